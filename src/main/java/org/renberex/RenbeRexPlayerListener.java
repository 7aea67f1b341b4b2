/*
 * Applies the plugin's rules to players. On join it reports the enable flag and greets
 * apparatchiks. It stops non-apparatchiks from interacting with registered chests. While the
 * plugin is enabled, it diverts non-apparatchiks' pickups of a combo's item into that combo's
 * chest, counting each fully absorbed pickup in stats.
 */
package org.renberex;

import java.util.HashMap;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Chest;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerListener;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;

public class RenbeRexPlayerListener extends PlayerListener {
	private final RenbeRex plugin;

	public RenbeRexPlayerListener(final RenbeRex instance) {
		this.plugin = instance;
	}

	@Override
	public void onPlayerJoin(PlayerJoinEvent event) {
		Player player = event.getPlayer();
		this.plugin.isEnabledMessage(player);
		
		if (this.plugin.config.getBoolean("apparatchiks." + player.getName().toLowerCase())) {
			player.sendMessage(ChatColor.GOLD + "Welcome! You seem to be reeeally communist!");
		}
	}
	
	@Override
	public void onPlayerInteract(PlayerInteractEvent event) {
		Player player = event.getPlayer();
		Block block = event.getClickedBlock();

		if (block != null) {
			Material type = block.getType();
			// Set if any combo's chest is the clicked block; this chest lock applies whether or
			// not the enable flag is on.
			boolean found = false;
			
			if (type == Material.CHEST) {
				for (SovietCombo tmpCombo : this.plugin.combosList) {
					Block tmpChest = tmpCombo.getChest(plugin);
					if(tmpChest.equals(block)) found = true;
				}
				if (found && !this.plugin.config.getBoolean("apparatchiks." + player.getName().toLowerCase()))
					event.setCancelled(true);				
			}
		}
	}

	@Override
	public void onPlayerPickupItem(PlayerPickupItemEvent event) {

		if (this.plugin.config.getBoolean("enable")) {

			Player player = event.getPlayer();

			Item drop = event.getItem();

			if (!this.plugin.config.getBoolean("apparatchiks."
					+ player.getName().toLowerCase())) {
				Material material = Material.getMaterial(drop.getItemStack()
						.getTypeId());
				// If several combos absorb the same item, the last one in the list supplies the
				// chest.
				Chest chest = null;
				for (SovietCombo tmpCombo : this.plugin.combosList) {
					if (tmpCombo.getAbsorbItem() == material.getId())
						chest = (Chest) tmpCombo.getChest(plugin).getState();
				}
				if (chest != null) {
					ItemStack item = drop.getItemStack();
					// A zero amount is raised to one so the chest receives at least one item.
					if (item.getAmount() == 0)
						item.setAmount(1);
					// addItem returns leftovers keyed by argument index, so key 0 holds whatever
					// part of this single stack did not fit.
					HashMap<Integer, ItemStack> result = chest
							.getInventory().addItem(item);

					if (result.size() > 0) {
						// On a partial fit the ground stack shrinks to the leftover and the pickup
						// goes ahead. For example, 10 items with room for 4 leaves 6 for the
						// player, and stats is not incremented.
						item.setAmount(result.get(0).getAmount());
						player.sendMessage(ChatColor.DARK_BLUE
								+ "GOOD JOB COMRADE !");
					} else {
						player.sendMessage(ChatColor.RED + "COMMUNISM !");
						// Counts one per absorbed pickup, not one per item in the stack.
						int score = 0;
						if (this.plugin.stats.containsKey(player.getName())) score = this.plugin.stats.get(player.getName()) ;
						this.plugin.stats.put(player.getName(), score + 1);
						
						// Removing the entity and cancelling the event together keep the item out
						// of the player's inventory.
						event.getItem().remove();
						event.setCancelled(true);
					}
				}
			}
		}
	}

}
