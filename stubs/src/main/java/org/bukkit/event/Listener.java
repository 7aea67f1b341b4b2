// Stand-in for the Bukkit server: what a plugin registers for events.
package org.bukkit.event;

public interface Listener {
}
