// Stand-in for Bukkit 1.8.8's org.bukkit.event.entity.EntityDeathEvent: a living entity died, with its drops and
// the experience it drops.
package org.bukkit.event.entity;

import java.util.List;

import org.bukkit.entity.LivingEntity;
import org.bukkit.event.HandlerList;
import org.bukkit.inventory.ItemStack;

public class EntityDeathEvent extends EntityEvent {
    private static final HandlerList handlers = new HandlerList();
    private final List<ItemStack> drops;
    private int dropExp;

    public EntityDeathEvent(final LivingEntity what, final List<ItemStack> drops, final int droppedExp) {
        super(what);
        this.drops = drops;
        this.dropExp = droppedExp;
    }

    @Override
    public LivingEntity getEntity() {
        return (LivingEntity) entity;
    }

    /**
     * There is no getDroppedExp here, unlike Bukkit, so the set value cannot be read back.
     */
    public void setDroppedExp(int exp) {
        this.dropExp = exp;
    }

    /**
     * The items dropped where the entity died; changes to the list change the drops.
     */
    public List<ItemStack> getDrops() {
        return drops;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
