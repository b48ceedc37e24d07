/*
 * Halloween shopkeeper for RANK_3 that spawns a Skeleton. In afterSpawn it becomes the wither
 * variant, holds a diamond sword and carries a blindness effect that never runs out.
 */
package net.syneren.minigames.jartexcosmetics.shopkeeper.seasonal.halloween;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractShopKeeperSkin;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Skeleton;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class WitherSkeletonShopKeeperSkin extends AbstractShopKeeperSkin {
    @Override
    public Rank getRank() {
        return Rank.RANK_3;
    }

    @Override
    public Class<? extends Entity> getShopEntity() {
        return Skeleton.class;
    }

    @Override
    public int getId() {
        return 712;
    }

    @Override
    public void afterSpawn(LivingEntity e) {
        // Skipped unless the spawned entity is a Skeleton, so the cast below cannot fail.
        if (e instanceof Skeleton) {
            ((Skeleton) e).setSkeletonType(Skeleton.SkeletonType.WITHER);
            e.getEquipment().setItemInHand(new ItemStack(Material.DIAMOND_SWORD));

            // Lasts Integer.MAX_VALUE ticks at amplifier 0. Unlike the villager helpers in the
            // other skins, this effect is marked ambient and shows its particles.
            e.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, Integer.MAX_VALUE, 0, true, true));
        }
    }

    @Override
    public String getName() {
        return "Wither Skeleton";
    }
}
