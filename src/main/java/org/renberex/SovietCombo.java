/*
 * Keeps a chest's world name and block coordinates plus an item id in serializable form, and finds
 * the live chest and sign blocks again through the plugin's server on each call.
 */
package org.renberex;

import java.io.Serializable;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;

/**
 * A registered chest and the sign on it, saved as the world name, the chest position and the item.
 */
public class SovietCombo implements Serializable {
	private static final long serialVersionUID = 1L;
	private final String world;
	private final int x, y, z;
	private int absorbItem;

	public SovietCombo(Location location, World world) {
		this.world = world.getName();
		this.x = location.getBlockX();
		this.y = location.getBlockY();
		this.z = location.getBlockZ();
	}

	public Block getChest(RenbeRex plugin) {
		// A world name the server does not know gives null from getWorld, and this call then
		// throws.
		return plugin.getServer().getWorld(world).getBlockAt(x, y, z);
	}

	public Block getSign(RenbeRex plugin) {
		return getChest(plugin).getRelative(BlockFace.UP);
	}

	public int getAbsorbItem() {
		return absorbItem;
	}

	public void setAbsorbItem(int absorbItem) {
		this.absorbItem = absorbItem;
	}

	@Override
	public String toString() {
		return "chest at " + world + " " + x + "," + y + "," + z + " absorbing " + absorbItem;
	}
}
