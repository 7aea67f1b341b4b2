// Stand-in for the Bukkit server: a command handed to a plugin.
package org.bukkit.command;

public class Command {
}
