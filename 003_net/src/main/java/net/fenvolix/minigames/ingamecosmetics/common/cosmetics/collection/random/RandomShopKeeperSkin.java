package net.fenvolix.minigames.ingamecosmetics.common.cosmetics.collection.random;

import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractShopKeeperSkin;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.ShopKeeperSkin;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;

/**
 * Spawns the shopkeeper in one of the skins, picked anew each spawn. The team is not known here,
 * so any skin may come up.
 */
public class RandomShopKeeperSkin extends AbstractShopKeeperSkin {

    @Override
    public int getId() {
        return 799;
    }

    @Override
    public String getName() {
        return "Random";
    }

    @Override
    public boolean alwaysUnlocked() {
        return true;
    }

    /**
     * Null: the entity depends on the skin picked at spawn.
     */
    @Override
    public Class<? extends Entity> getShopEntity() {
        return null;
    }

    /**
     * Falls back to the plain villager when no other skin is registered.
     */
    @Override
    public LivingEntity spawnShopKeeper(Location location) {
        // Picked with no user, so any registered skin may come up, the villager skin with id 700
        // included.
        ShopKeeperSkin skin = MinigameCore.getIngameCosmeticsManager().getRandomCosmetic(ShopKeeperSkin.class, this, null);
        // The picked skin spawns itself with its own entity class and afterSpawn. This override
        // keeps the null entity class of this class from reaching the world spawn.
        return skin == null ? spawnDefaultShopKeeper(location) : skin.spawnShopKeeper(location);
    }
}
