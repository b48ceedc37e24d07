/*
 * Gives a snow golem shopkeeper the custom name the client flips upside down, and keeps that
 * name's tag hidden.
 */
package net.syneren.minigames.jartexcosmetics.shopkeeper.seasonal.clan;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractShopKeeperSkin;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Snowman;

public class UpsideDownSnowmanShopKeeperSkin extends AbstractShopKeeperSkin {

    @Override
    public Rank getRank() {
        return Rank.RANK_1;
    }

    @Override
    public Class<? extends Entity> getShopEntity() {
        return Snowman.class;
    }

    /**
     * There is no type check here. Any living entity passed in gets the name, since setCustomName
     * and setCustomNameVisible exist on every entity.
     */
    @Override
    public void afterSpawn(LivingEntity e) {
        // The client renders entities with this name upside down
        e.setCustomName("Dinnerbone");
        // Hiding the name tag keeps the flipped rendering without showing a label above the
        // shopkeeper.
        e.setCustomNameVisible(false);
    }

    @Override
    public int getId() {
        return 709;
    }

    @Override
    public String getName() {
        return "Upside-Down Snowman";
    }
}
