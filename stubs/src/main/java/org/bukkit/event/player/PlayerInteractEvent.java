// Stand-in for the Bukkit server: a player clicking a block.
package org.bukkit.event.player;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public class PlayerInteractEvent extends Event {
	private final Block clicked;

	/**
	 * Carries no action or item, unlike Bukkit's event.
	 */
	public PlayerInteractEvent(Player player, Block clicked) {
		super(Type.PLAYER_INTERACT, player);
		this.clicked = clicked;
	}

	public Block getClickedBlock() {
		return clicked;
	}

	@Override
	public void callListener(Listener listener) {
		((PlayerListener) listener).onPlayerInteract(this);
	}
}
