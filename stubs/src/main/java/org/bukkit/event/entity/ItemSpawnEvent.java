// Stand-in for Bukkit 1.8.8's org.bukkit.event.entity.ItemSpawnEvent: an item stack about to lie in the world.
package org.bukkit.event.entity;

import org.bukkit.entity.Item;
import org.bukkit.event.HandlerList;

public class ItemSpawnEvent extends EntitySpawnEvent {
    private static final HandlerList handlers = new HandlerList();

    public ItemSpawnEvent(final Item spawnee) {
        super(spawnee);
    }

    @Override
    public Item getEntity() {
        return (Item) entity;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
