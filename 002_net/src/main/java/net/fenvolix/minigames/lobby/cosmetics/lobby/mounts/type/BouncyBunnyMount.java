package net.fenvolix.minigames.lobby.cosmetics.lobby.mounts.type;

import net.fenvolix.minigames.lobby.cosmetics.lobby.mounts.entity.MountRabbitEntity;
import net.minecraft.server.v1_8_R3.EntityInsentient;

import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Rabbit;

/**
 * The Bouncy Bunny: a rabbit that leaps up now and then, with its rider.
 */
public class BouncyBunnyMount extends AbstractMount<Rabbit> {

    @Override
    public Class<? extends EntityInsentient> getEntityClass() {
        // The goal-less rabbit class, so the mount never hops off on its own.
        return MountRabbitEntity.class;
    }

    /**
     * A plain rabbit: nothing to set up.
     */
    @Override
    public void setupEntity(Rabbit rabbit) {
    }

    /**
     * One leap a second (inferred).
     */
    @Override
    public long effectDelay() {
        return 1000L;
    }

    /**
     * Leaps from the ground; in the air it waits for the next time.
     */
    @Override
    public void displayEffect(LivingEntity entity) {
        if (entity.isOnGround()) {
            // Only Y is replaced, so horizontal motion carries on; 0.6 is the upward speed in
            // blocks per tick.
            entity.setVelocity(entity.getVelocity().setY(0.6));
        }
    }
}
