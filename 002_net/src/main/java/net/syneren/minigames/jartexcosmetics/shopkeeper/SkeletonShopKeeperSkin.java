/*
 * Shopkeeper skin with id 702 at RANK_1 that spawns a Skeleton, then forces it to the normal
 * variant holding a bow.
 */
package net.syneren.minigames.jartexcosmetics.shopkeeper;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractShopKeeperSkin;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Skeleton;
import org.bukkit.inventory.ItemStack;

public class SkeletonShopKeeperSkin extends AbstractShopKeeperSkin {

    @Override
    public Rank getRank() {
        return Rank.RANK_1;
    }

    @Override
    public Class<? extends Entity> getShopEntity() {
        return Skeleton.class;
    }

    @Override
    public int getId() {
        return 702;
    }

    @Override
    public void afterSpawn(LivingEntity e) {
        // Only a Skeleton is changed; its type is set to NORMAL whatever variant spawned, and
        // other entity types pass through unmodified.
        if(e instanceof Skeleton) {
            ((Skeleton) e).setSkeletonType(Skeleton.SkeletonType.NORMAL);
            // Replaces whatever the skeleton holds with a new single BOW stack.
            e.getEquipment().setItemInHand(new ItemStack(Material.BOW));
        }
    }

    @Override
    public String getName() {
        return "Skeleton";
    }
}
