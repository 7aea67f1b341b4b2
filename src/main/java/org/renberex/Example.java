/*
 * Deletes saved data, places a chest, loads the plugin and drives an operator and a non-operator
 * through commands and sign, pickup, interact and break events, printing each outcome. It then
 * disables the plugin and loads it again on the same World and data folder, so the second load
 * starts from the files the first one left.
 */
package org.renberex;

import java.io.File;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Plays a server with this plugin on the stand-in of stubs/. Not packed into the plugin jar.
 */
public class Example {
	public static void main(String[] args) throws Exception {
		// A new install, with nothing saved yet.
		new File("plugins/RenbeRex/chests.bin").delete();
		new File("plugins/RenbeRex/config.yml").delete();
		World world = new World("world");
		// The sign block is directly above the chest, where SovietCombo.getSign looks for it.
		Block chest = world.getBlockAt(0, 64, 0), sign = world.getBlockAt(0, 65, 0);
		chest.setType(Material.CHEST);
		Server server = new Server(world);
		server.loadPlugin();
		Player ivan = new Player("Ivan", true), bob = new Player("Bob", false);
		server.join(ivan);
		server.join(bob);
		server.dispatchCommand(ivan, "/soviet");
		server.dispatchCommand(ivan, "/sovietadd");
		server.dispatchCommand(bob, "/sovietdel Ivan");
		fire(server, new SignChangeEvent(sign, ivan, new String[] { "[SovietChest]", "stone", "", "" }));
		fire(server, new PlayerPickupItemEvent(bob, new Item(new ItemStack(Material.STONE, 1))));
		server.dispatchCommand(bob, "/sovietstate");
		fire(server, new PlayerInteractEvent(bob, chest));
		fire(server, new BlockBreakEvent(chest, bob));
		server.getScheduler().advance(2400);
		server.disablePlugin();

		System.out.println("-- the server restarts");
		// The new Server reuses the same World object, so the chest block placed earlier is still
		// there.
		server = new Server(world);
		server.loadPlugin();
		server.join(bob);
		server.getScheduler().advance(72000);
	}

	/**
	 * Runs every listener registered for the event's type, then prints the player, the type and
	 * whether the event ended cancelled.
	 */
	private static void fire(Server server, Event event) {
		server.getPluginManager().callEvent(event);
		System.out.println(event.getPlayer().getName() + " " + event.getType() + (event.isCancelled() ? ": cancelled" : ": allowed"));
	}
}
