// Stand-in for CraftBukkit 1.8.8's org.bukkit.craftbukkit.v1_8_R3.entity.CraftHorse: a horse of a kind and markings,
// maybe tamed, with its saddle and armour.
package org.bukkit.craftbukkit.v1_8_R3.entity;

import net.minecraft.server.v1_8_R3.EntityHorse;

import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventoryHorse;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Horse;
import org.bukkit.inventory.ItemStack;

/**
 * Keeps the variant, style and tamed flag only in this wrapper's own fields, unlike CraftBukkit,
 * which stores them on the EntityHorse handle.
 */
public class CraftHorse extends CraftAnimals implements Horse {
    private final CraftInventoryHorse inventory = new CraftInventoryHorse(this);
    private Variant variant = Variant.HORSE;
    private Style style = Style.WHITE;
    private boolean tamed;

    public CraftHorse(CraftServer server, EntityHorse entity) {
        super(server, entity);
    }

    @Override
    public EntityHorse getHandle() {
        return (EntityHorse) entity;
    }

    @Override
    public EntityType getType() {
        return EntityType.HORSE;
    }

    @Override
    public void setVariant(Variant variant) {
        this.variant = variant;
    }

    @Override
    public void setStyle(Style style) {
        this.style = style;
    }

    @Override
    public void setTamed(boolean tame) {
        this.tamed = tame;
    }

    @Override
    public CraftInventoryHorse getInventory() {
        return inventory;
    }

    @Override
    public double getEyeHeight() {
        return isAdult() ? 1.52 : 0.76;
    }

    @Override
    public String describeInWorld() {
        ItemStack saddle = inventory.getItem(0);
        return super.describeInWorld() + ", " + variant + " " + style + (tamed ? ", tamed" : "")
                + (saddle != null ? ", saddled" : "");
    }
}
