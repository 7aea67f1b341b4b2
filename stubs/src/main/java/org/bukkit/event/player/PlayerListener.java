// Stand-in for the Bukkit server: the old API's listener of player events.
package org.bukkit.event.player;

import org.bukkit.event.Listener;

public class PlayerListener implements Listener {
	public void onPlayerJoin(PlayerJoinEvent event) {
	}

	public void onPlayerInteract(PlayerInteractEvent event) {
	}

	public void onPlayerPickupItem(PlayerPickupItemEvent event) {
	}
}
