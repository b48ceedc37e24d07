/*
 * Shopkeeper skin with id 700 that spawns a Villager, with no rank override and no afterSpawn
 * changes.
 */
package net.syneren.minigames.jartexcosmetics.shopkeeper;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractShopKeeperSkin;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Villager;

public class VillagerShopKeeperSkin extends AbstractShopKeeperSkin {

    @Override
    public Class<? extends Entity> getShopEntity() {
        return Villager.class;
    }

    @Override
    public int getId() {
        return 700;
    }

    @Override
    public String getName() {
        return "Villager";
    }

    @Override
    public boolean alwaysUnlocked() {
        // Reports this skin as always unlocked; the other shopkeeper skins here leave this to the
        // base class.
        return true;
    }
}
