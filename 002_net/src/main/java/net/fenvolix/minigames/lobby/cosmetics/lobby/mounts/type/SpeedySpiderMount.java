package net.fenvolix.minigames.lobby.cosmetics.lobby.mounts.type;

import net.fenvolix.minigames.lobby.cosmetics.lobby.mounts.entity.MountSpiderEntity;
import net.minecraft.server.v1_8_R3.EntityInsentient;
import net.minecraft.server.v1_8_R3.GenericAttributes;

import org.bukkit.craftbukkit.v1_8_R3.entity.CraftLivingEntity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Spider;

/**
 * The Speedy Spider: a spider with a raised movement speed, so it runs after its owner faster.
 */
public class SpeedySpiderMount extends AbstractMount<Spider> {

    /**
     * Movement speed attribute of the spider; vanilla's is 0.3 (inferred).
     */
    private static final double SPEED = 0.5;

    @Override
    public Class<? extends EntityInsentient> getEntityClass() {
        return MountSpiderEntity.class;
    }

    /**
     * Set on the server entity's attribute, since the Bukkit API of this server version has no
     * movement speed setter.
     */
    @Override
    public void setupEntity(Spider spider) {
        ((CraftLivingEntity) spider).getHandle().getAttributeInstance(GenericAttributes.MOVEMENT_SPEED).setValue(SPEED);
    }

    /**
     * No effect: its speed is the spider's feature.
     */
    @Override
    public long effectDelay() {
        return 0L;
    }

    /**
     * Never called, since {@link #effectDelay()} is 0: the spider shows nothing.
     */
    @Override
    public void displayEffect(LivingEntity entity) {
    }
}
