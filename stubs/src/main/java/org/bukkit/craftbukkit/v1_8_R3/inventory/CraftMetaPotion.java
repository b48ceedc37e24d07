// Stand-in for CraftBukkit 1.8.8's potion meta: the custom effects.
package org.bukkit.craftbukkit.v1_8_R3.inventory;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.potion.PotionEffect;

public class CraftMetaPotion extends CraftMetaItem implements PotionMeta {
    private List<PotionEffect> customEffects = new ArrayList<>();

    @Override
    protected void copyTo(CraftMetaItem meta) {
        super.copyTo(meta);
        if (meta instanceof CraftMetaPotion) {
            ((CraftMetaPotion) meta).customEffects = new ArrayList<>(customEffects);
        }
    }

    @Override
    public boolean addCustomEffect(PotionEffect effect, boolean overwrite) {
        // Null is not checked here (an empty list takes it, otherwise a NullPointerException
        // follows), unlike CraftBukkit, which throws IllegalArgumentException.
        for (int i = 0; i < customEffects.size(); i++) {
            if (customEffects.get(i).getType() == effect.getType()) {
                if (!overwrite) return false;
                customEffects.set(i, effect);
                return true;
            }
        }
        return customEffects.add(effect);
    }

    @Override
    public CraftMetaPotion clone() {
        return (CraftMetaPotion) super.clone();
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o) && customEffects.equals(((CraftMetaPotion) o).customEffects);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
