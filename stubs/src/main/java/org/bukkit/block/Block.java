// Stand-in for the Bukkit server: one block of a world; a chest block keeps its inventory.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.inventory.Inventory;

public class Block {
	private final World world;
	private final int x, y, z;
	private final Inventory inventory = new Inventory();
	private Material type = Material.AIR;

	public Block(World world, int x, int y, int z) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
	}

	public Material getType() {
		return type;
	}

	public void setType(Material type) {
		this.type = type;
	}

	public Block getRelative(BlockFace face) {
		return world.getBlockAt(x, y + face.getModY(), z);
	}

	public Location getLocation() {
		return new Location(x, y, z);
	}

	public World getWorld() {
		return world;
	}

	public BlockState getState() {
		// Non-chest blocks give a bare BlockState here; Bukkit gives type-specific states such as
		// Sign.
		return type == Material.CHEST ? new Chest(inventory) : new BlockState();
	}
}
