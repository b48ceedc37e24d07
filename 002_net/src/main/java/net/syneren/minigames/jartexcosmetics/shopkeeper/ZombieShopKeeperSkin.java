/*
 * Shopkeeper skin with id 703 at RANK_1 that spawns a Zombie and clears its villager flag so it
 * appears as a plain zombie.
 */
package net.syneren.minigames.jartexcosmetics.shopkeeper;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractShopKeeperSkin;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Zombie;

public class ZombieShopKeeperSkin extends AbstractShopKeeperSkin {

    @Override
    public Rank getRank() {
        return Rank.RANK_1;
    }

    @Override
    public Class<? extends Entity> getShopEntity() {
        return Zombie.class;
    }

    @Override
    public void afterSpawn(LivingEntity e)
    {
        // Zombie villagers share the Zombie class, so setVillager(false) is what separates this
        // skin from the Zombie Villager one with id 705.
        if(e instanceof Zombie){
            ((Zombie) e).setVillager(false);
        }
    }

    @Override
    public int getId() {
        return 703;
    }

    @Override
    public String getName() {
        return "Zombie";
    }
}
