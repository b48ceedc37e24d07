// Stand-in for CraftBukkit 1.8.8's firework star meta (CraftMetaCharge): its explosion effect.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.Objects;

import org.bukkit.FireworkEffect;
import org.bukkit.inventory.meta.FireworkEffectMeta;

public class CraftMetaCharge extends CraftMetaItem implements FireworkEffectMeta {
    private FireworkEffect effect;

    @Override
    protected void copyTo(CraftMetaItem meta) {
        super.copyTo(meta);
        if (meta instanceof CraftMetaCharge) {
            ((CraftMetaCharge) meta).effect = effect;
        }
    }

    @Override
    public void setEffect(FireworkEffect effect) {
        this.effect = effect;
    }

    @Override
    public CraftMetaCharge clone() {
        return (CraftMetaCharge) super.clone();
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o) && Objects.equals(effect, ((CraftMetaCharge) o).effect);
    }

    @Override
    public int hashCode() {
        // Leaves the effect out; CraftBukkit's hash includes it.
        return super.hashCode();
    }
}
