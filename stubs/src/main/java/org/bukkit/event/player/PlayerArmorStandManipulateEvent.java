// Stand-in for Bukkit 1.8.8's org.bukkit.event.player.PlayerArmorStandManipulateEvent: a player's right-click is about
// to swap the held item with the armour stand's; cancelling it leaves both.
package org.bukkit.event.player;

import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Player;
import org.bukkit.event.HandlerList;

public class PlayerArmorStandManipulateEvent extends PlayerInteractEntityEvent {
    private static final HandlerList handlers = new HandlerList();

    /**
     * Bukkit also gives both items and the slot.
     */
    public PlayerArmorStandManipulateEvent(final Player who, final ArmorStand clickedEntity) {
        super(who, clickedEntity);
    }

    @Override
    public ArmorStand getRightClicked() {
        return (ArmorStand) clickedEntity;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
