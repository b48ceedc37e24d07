/*
 * Shopkeeper skin at RANK_3 that spawns a Creeper and, once the entity exists, marks it powered so
 * it shows as a charged creeper; its id is 707.
 */
package net.syneren.minigames.jartexcosmetics.shopkeeper;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractShopKeeperSkin;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.entity.Creeper;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;

public class ChargedCreeperShopKeeperSkin extends AbstractShopKeeperSkin {

    @Override
    public Rank getRank() {
        return Rank.RANK_3;
    }

    @Override
    public Class<? extends Entity> getShopEntity() {
        return Creeper.class;
    }

    @Override
    public void afterSpawn(LivingEntity e)
    {
        // The instanceof guard leaves any non-Creeper entity untouched instead of failing the
        // cast.
        if(e instanceof Creeper){
            ((Creeper) e).setPowered(true);
        }
    }

    @Override
    public int getId() {
        return 707;
    }

    @Override
    public String getName() {
        return "Charged Creeper";
    }
}
