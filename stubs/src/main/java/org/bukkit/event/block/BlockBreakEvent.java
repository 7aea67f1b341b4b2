// Stand-in for the Bukkit server: a player breaking a block.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.Listener;

public class BlockBreakEvent extends Event {
	private final Block block;

	public BlockBreakEvent(Block block, Player player) {
		super(Type.BLOCK_BREAK, player);
		this.block = block;
	}

	public Block getBlock() {
		return block;
	}

	@Override
	public void callListener(Listener listener) {
		((BlockListener) listener).onBlockBreak(this);
	}
}
