// Stand-in for Bukkit 1.8.8's org.bukkit.EntityEffect: the effects the project plays on entities.
package org.bukkit;

public enum EntityEffect {

    /**
     * The entity flashes red and plays its hurt sound.
     */
    HURT
}
