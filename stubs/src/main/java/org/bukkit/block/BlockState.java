// Stand-in for the Bukkit server: the state of a block.
package org.bukkit.block;

public class BlockState {
}
