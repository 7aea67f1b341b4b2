/*
 * Keeps combosList in step with the world. A sign whose first line is [SovietChest], placed on a
 * chest, registers that chest together with an item to absorb. Breaking the chest, its sign or the
 * block above it unregisters the combo. Both paths require the renberex.chest.add permission:
 * without it, breaks are cancelled and sign registration is refused.
 */
package org.renberex;

import java.util.Iterator;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.entity.Player;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockListener;
import org.bukkit.event.block.SignChangeEvent;

public class RenbeRexBlockListener extends BlockListener {
	
	private final RenbeRex plugin;

    public RenbeRexBlockListener(final RenbeRex instance) {
        this.plugin = instance;
    }
    
    @Override
    public void onBlockBreak(BlockBreakEvent event) {
    	
    	Player player = event.getPlayer();
    	Block block = event.getBlock();
    	Block under = event.getBlock().getRelative(BlockFace.DOWN);
    	
    	// An explicit iterator allows removal while scanning, and the loop continues after a
    	// removal, so every combo matching this block is dropped.
    	Iterator<SovietCombo> iterator = this.plugin.combosList.iterator();
    	while (iterator.hasNext()) {
    		SovietCombo tmpCombo = iterator.next();
    		Block tmpChest = tmpCombo.getChest(plugin);
    		Block tmpSign = tmpCombo.getSign(plugin);
    		
    		// Breaking the chest, the sign, or the block resting on the chest all count as
    		// touching a combo. A player lacking the permission is stopped before any entry is
    		// removed. Otherwise the entry is dropped.
    		if (tmpChest.equals(block) || tmpChest.equals(under) || tmpSign.equals(block)) {
    			if (!player.hasPermission("renberex.chest.add")) {
    				player.sendMessage(ChatColor.RED + "Trying to steal my resources, camarade ?");
    				event.setCancelled(true);
    				return;
    			}
    			iterator.remove();
    		}
    		
    	}

    }
    

    @Override
    public void onSignChange(SignChangeEvent event) {
    	
    	Player player = event.getPlayer();
    	Block under = event.getBlock().getRelative(BlockFace.DOWN);
 
    
    	// If the sign sits on a chest
    	if (under.getType() == Material.CHEST) {
    		// Built before the first line is checked but added to combosList only once the second
    		// line names a valid material; it stores the chest's location, not the sign's.
    		SovietCombo combo = new SovietCombo (under.getLocation(), under.getWorld());
    		
    		// Requires a case-sensitive exact match on the first sign line.
    		if (event.getLine(0).equals("[SovietChest]")) {
    			if (player.hasPermission("renberex.chest.add")) {
        			Material checkMat = null ;
        			
        			// At most nine digits keeps parseInt within int range: 999999999 is below
        			// 2147483647.
        			if (event.getLine(1).trim().matches("[0-9]{1,9}")) {
        				int id = Integer.parseInt(event.getLine(1).trim());
        				checkMat = Material.getMaterial(id);
        				if (checkMat == null) player.sendMessage(ChatColor.RED + "Invalid ID");
    					
        				else {
        					combo.setAbsorbItem(id);
        					this.plugin.combosList.add(combo);
        				}
        			}
        			
        			else if (event.getLine(1).trim().matches("[a-zA-Z]+")) {
        				// Names must be letters only, so a name with an underscore such as
        				// iron_ore falls through to Bad syntax; stone is uppercased to STONE
        				// before the lookup.
        				String matName = event.getLine(1).trim().toUpperCase();
        				checkMat = Material.getMaterial(matName);
        				if (checkMat == null) player.sendMessage(ChatColor.RED + "Invalid ID");
        				
        				else {
        					combo.setAbsorbItem(checkMat.getId());
        					this.plugin.combosList.add(combo);
        				}
        			}
        			
        			else player.sendMessage(ChatColor.RED + "Bad syntax");
    			}
    			
    			else player.sendMessage(ChatColor.RED + "Trying to steal my resources, camarade ?");

    		} 

    }
    
    }


    
}
