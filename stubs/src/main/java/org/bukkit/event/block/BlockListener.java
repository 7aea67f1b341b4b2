// Stand-in for the Bukkit server: the old API's listener of block events.
package org.bukkit.event.block;

import org.bukkit.event.Listener;

public class BlockListener implements Listener {
	public void onBlockBreak(BlockBreakEvent event) {
	}

	public void onSignChange(SignChangeEvent event) {
	}
}
