// Stand-in for the Bukkit server: a player joining.
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public class PlayerJoinEvent extends Event {
	public PlayerJoinEvent(Player player) {
		super(Type.PLAYER_JOIN, player);
	}

	@Override
	public void callListener(Listener listener) {
		((PlayerListener) listener).onPlayerJoin(this);
	}
}
