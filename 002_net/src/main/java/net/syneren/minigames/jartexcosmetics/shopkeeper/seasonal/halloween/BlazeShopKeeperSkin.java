/*
 * Halloween shopkeeper skin named "Blaze" with id 718 whose shop entity is a Blaze.
 */
package net.syneren.minigames.jartexcosmetics.shopkeeper.seasonal.halloween;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractShopKeeperSkin;

import org.bukkit.entity.Blaze;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;

public class BlazeShopKeeperSkin extends AbstractShopKeeperSkin {
    /**
     * There is no getRank override here, unlike the bat, spider and wither skeleton skins, so the
     * rank is whatever AbstractShopKeeperSkin provides.
     */
    @Override
    public Class<? extends Entity> getShopEntity() {
        return Blaze.class;
    }

    @Override
    public int getId() {
        return 718;
    }

    @Override
    public void afterSpawn(LivingEntity e) {
        if (e instanceof Blaze) {
        }
    }

    @Override
    public String getName() {
        return "Blaze";
    }
}
