// Stand-in for the Bukkit server: a world of blocks, air until set, one object per position.
package org.bukkit;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.block.Block;

public class World {
	private final String name;
	private final Map<List<Integer>, Block> blocks = new HashMap<List<Integer>, Block>();

	public World(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	public Block getBlockAt(int x, int y, int z) {
		List<Integer> key = Arrays.asList(x, y, z);
		if (!blocks.containsKey(key))
			blocks.put(key, new Block(this, x, y, z));
		return blocks.get(key);
	}
}
