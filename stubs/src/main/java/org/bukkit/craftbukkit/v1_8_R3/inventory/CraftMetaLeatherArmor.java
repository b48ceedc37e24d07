// Stand-in for CraftBukkit 1.8.8's leather armour meta: the dyed colour.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.Objects;

import org.bukkit.Color;
import org.bukkit.inventory.meta.LeatherArmorMeta;

public class CraftMetaLeatherArmor extends CraftMetaItem implements LeatherArmorMeta {
    private Color color;

    @Override
    protected void copyTo(CraftMetaItem meta) {
        super.copyTo(meta);
        if (meta instanceof CraftMetaLeatherArmor) {
            ((CraftMetaLeatherArmor) meta).color = color;
        }
    }

    @Override
    public Color getColor() {
        // The colour starts as null here and setColor(null) keeps null, unlike CraftBukkit, which
        // gives the default leather colour in both cases.
        return color;
    }

    @Override
    public void setColor(Color color) {
        this.color = color;
    }

    @Override
    public CraftMetaLeatherArmor clone() {
        return (CraftMetaLeatherArmor) super.clone();
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o) && Objects.equals(color, ((CraftMetaLeatherArmor) o).color);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
