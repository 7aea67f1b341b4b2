// Stand-in for the Bukkit server: a player; an operator holds every permission, another none.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	/** What this player has been told, for the host to read. */
	public final List<String> messages = new ArrayList<String>();
	private final String name;
	private final boolean op;

	public Player(String name, boolean op) {
		this.name = name;
		this.op = op;
	}

	public String getName() {
		return name;
	}

	/**
	 * This answers op for any permission, unlike Bukkit's per-permission defaults.
	 */
	public boolean hasPermission(String permission) {
		return op;
	}

	public void sendMessage(String message) {
		messages.add(message);
		System.out.println(name + " sees: " + message);
	}
}
