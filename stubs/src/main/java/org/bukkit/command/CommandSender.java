// Stand-in for the Bukkit server: who sends a command.
package org.bukkit.command;

public interface CommandSender {
}
