// Stand-in for the Bukkit server: an event of the old API, with its Type and Priority.
package org.bukkit.event;

import org.bukkit.entity.Player;

public abstract class Event {
	public enum Type {
		PLAYER_JOIN, SIGN_CHANGE, PLAYER_PICKUP_ITEM, BLOCK_BREAK, PLAYER_INTERACT
	}

	public enum Priority {
		Normal
	}

	private final Type type;
	private final Player player;
	private boolean cancelled;

	protected Event(Type type, Player player) {
		this.type = type;
		this.player = player;
	}

	public Type getType() {
		return type;
	}

	public Player getPlayer() {
		return player;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}

	/** Hands this event to the listener method of its type. */
	public abstract void callListener(Listener listener);
}
