// Stand-in for the Bukkit server: a player picking an item up.
package org.bukkit.event.player;

import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public class PlayerPickupItemEvent extends Event {
	private final Item item;

	public PlayerPickupItemEvent(Player player, Item item) {
		super(Type.PLAYER_PICKUP_ITEM, player);
		this.item = item;
	}

	public Item getItem() {
		return item;
	}

	@Override
	public void callListener(Listener listener) {
		((PlayerListener) listener).onPlayerPickupItem(this);
	}
}
