// Stand-in for the Bukkit server: block and item types with their numeric ids.
package org.bukkit;

public enum Material {
	AIR(0), STONE(1), DIRT(3), COBBLESTONE(4), CHEST(54);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public int getId() {
		return id;
	}

	public static Material getMaterial(int id) {
		for (Material material : values())
			if (material.id == id)
				return material;
		return null;
	}

	public static Material getMaterial(String name) {
		for (Material material : values())
			if (material.name().equals(name))
				return material;
		return null;
	}
}
