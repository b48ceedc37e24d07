package net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type;

import net.fenvolix.minigames.api.cosmetic.CosmeticType;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.AbstractIngameCosmetic;

import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;
import org.bukkit.entity.Entity;

/**
 * Base for win effects. It fixes the type to WIN_EFFECT and gives subclasses a teleport that goes
 * through the server entity.
 */
public abstract class AbstractWinEffect extends AbstractIngameCosmetic implements WinEffect {

    @Override
    public CosmeticType getType() {
        return CosmeticType.WIN_EFFECT;
    }

    /**
     * Moves the entity through its server handle, which also works while it carries a passenger,
     * where Bukkit's teleport refuses.
     */
    protected void teleportEntity(Entity entity, Location location) {
        ((CraftEntity) entity).getHandle().setLocation(location.getX(), location.getY(), location.getZ(),
                location.getYaw(), location.getPitch());
    }
}
