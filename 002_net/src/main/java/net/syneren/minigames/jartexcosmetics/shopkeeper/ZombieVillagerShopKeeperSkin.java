/*
 * Shopkeeper skin with id 705 that spawns a Zombie entity, then sets its villager flag to give a
 * zombie villager; there is no rank override.
 */
package net.syneren.minigames.jartexcosmetics.shopkeeper;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractShopKeeperSkin;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Zombie;

public class ZombieVillagerShopKeeperSkin extends AbstractShopKeeperSkin {

    @Override
    public Class<? extends Entity> getShopEntity() {
        return Zombie.class;
    }
    
    @Override
    public void afterSpawn(LivingEntity e)
    {
        // Guarded cast: a spawned entity that is not a Zombie is left as it is.
        if(e instanceof Zombie){
            ((Zombie) e).setVillager(true);
        }
    }

    @Override
    public int getId() {
        return 705;
    }

    @Override
    public String getName() {
        return "Zombie Villager";
    }
}
