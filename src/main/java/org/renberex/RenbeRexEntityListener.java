/*
 * Stores a plugin reference but overrides no player event handler.
 */
package org.renberex;

import org.bukkit.event.player.PlayerListener;

public class RenbeRexEntityListener extends PlayerListener {
    private final RenbeRex plugin;
    

    public RenbeRexEntityListener(final RenbeRex instance) {
        this.plugin = instance;
    }

}
