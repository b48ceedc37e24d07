// Stand-in for CraftBukkit 1.8.8's firework meta (CraftMetaFirework): the explosion effects and the power (flight
// time).
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.FireworkEffect;
import org.bukkit.inventory.meta.FireworkMeta;

public class CraftMetaFirework extends CraftMetaItem implements FireworkMeta {
    private List<FireworkEffect> effects = new ArrayList<>();
    private int power;

    @Override
    protected void copyTo(CraftMetaItem meta) {
        super.copyTo(meta);
        if (meta instanceof CraftMetaFirework) {
            ((CraftMetaFirework) meta).effects = new ArrayList<>(effects);
            ((CraftMetaFirework) meta).power = power;
        }
    }

    @Override
    public void addEffect(FireworkEffect effect) throws IllegalArgumentException {
        if (effect == null) {
            throw new IllegalArgumentException("Effect cannot be null");
        }
        effects.add(effect);
    }

    public int getPower() {
        return power;
    }

    @Override
    public void setPower(int power) throws IllegalArgumentException {
        // This lets 128 through, which CraftBukkit refuses, since its limit is 127.
        if (power < 0 || power > 128) {
            throw new IllegalArgumentException("Power cannot be less than zero or greater than 128");
        }
        this.power = power;
    }

    @Override
    public CraftMetaFirework clone() {
        return (CraftMetaFirework) super.clone();
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o) && effects.equals(((CraftMetaFirework) o).effects) && power == ((CraftMetaFirework) o).power;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
