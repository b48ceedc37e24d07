package net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type;

import net.fenvolix.minigames.api.cosmetic.ingame.IngameCosmetic;

import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;

/**
 * The look of a team's shopkeeper.
 */
public interface ShopKeeperSkin extends IngameCosmetic {

    /**
     * The entity class spawned as the shopkeeper.
     */
    Class<? extends Entity> getShopEntity();

    /**
     * Called with the spawned shopkeeper to finish its look.
     */
    void afterSpawn(LivingEntity entity);

    /**
     * Spawns this skin's shopkeeper at the location. The human skin calls afterSpawn with the
     * entity before returning it.
     */
    LivingEntity spawnShopKeeper(Location location);

    /**
     * Spawns the plain villager shopkeeper.
     */
    LivingEntity spawnDefaultShopKeeper(Location location);
}
