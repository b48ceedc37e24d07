/*
 * Shopkeeper skin with id 701 that uses a plain Creeper entity and needs RANK_2. It overrides no
 * afterSpawn, unlike the charged variant, which powers the same entity type.
 */
package net.syneren.minigames.jartexcosmetics.shopkeeper;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractShopKeeperSkin;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.entity.Creeper;
import org.bukkit.entity.Entity;

public class CreeperShopKeeperSkin extends AbstractShopKeeperSkin {

    @Override
    public Rank getRank() {
        return Rank.RANK_2;
    }

    @Override
    public Class<? extends Entity> getShopEntity() {
        return Creeper.class;
    }

    @Override
    public int getId() {
        return 701;
    }

    @Override
    public String getName() {
        return "Creeper";
    }
}
