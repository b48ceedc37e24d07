/*
 * Declares a shopkeeper skin whose shop entity is a snow golem. It has no afterSpawn override, so
 * the spawned entity gets only whatever afterSpawn the base class provides.
 */
package net.syneren.minigames.jartexcosmetics.shopkeeper.seasonal.christmas;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractShopKeeperSkin;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Snowman;

public class SnowmanShopKeeperSkin extends AbstractShopKeeperSkin {

    @Override
    public Rank getRank() {
        return Rank.RANK_2;
    }

    @Override
    public Class<? extends Entity> getShopEntity() {
        return Snowman.class;
    }

    @Override
    public int getId() {
        return 708;
    }

    @Override
    public String getName() {
        return "Snowman";
    }
}
