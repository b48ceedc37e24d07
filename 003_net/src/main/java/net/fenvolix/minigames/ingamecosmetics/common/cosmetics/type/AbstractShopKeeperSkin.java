package net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type;

import net.fenvolix.minigames.api.cosmetic.CosmeticType;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.AbstractIngameCosmetic;
import net.fenvolix.minigames.util.AIUtils;

import org.bukkit.Location;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Villager;

public abstract class AbstractShopKeeperSkin extends AbstractIngameCosmetic implements ShopKeeperSkin {

    /**
     * Hook to finish the spawned shopkeeper's look; does nothing by default.
     */
    @Override
    public void afterSpawn(LivingEntity entity) {
    }

    /**
     * Spawns the entity of {@link #getShopEntity()} as a still, silent shopkeeper, then lets the
     * skin finish it.
     */
    @Override
    public LivingEntity spawnShopKeeper(Location location) {
        // getShopEntity must name a living entity class, or the cast fails after the entity has
        // already spawned.
        LivingEntity entity = (LivingEntity) location.getWorld().spawn(location, getShopEntity());
        handleEntity(entity);
        // Gets the same settings as the default villager below.
        AIUtils.handleNBT(entity, true, true);
        // Runs last, so the skin's changes are not overwritten by the steps above.
        afterSpawn(entity);
        return entity;
    }

    @Override
    public LivingEntity spawnDefaultShopKeeper(Location location) {
        // The plain villager gets the same settings but no afterSpawn hook.
        Villager villager = location.getWorld().spawn(location, Villager.class);
        handleEntity(villager);
        AIUtils.handleNBT(villager, true, true);
        return villager;
    }

    /**
     * Keeps a shop entity, or a helper entity of a shop, in the world and its hands empty: it is
     * never despawned and picks nothing up.
     */
    public static void handleEntity(LivingEntity entity) {
        // Public and static so code outside the skins can keep helper entities the same way.
        entity.setRemoveWhenFarAway(false);
        entity.setCanPickupItems(false);
    }

    @Override
    public CosmeticType getType() {
        return CosmeticType.SHOPKEEPER_SKIN;
    }
}
