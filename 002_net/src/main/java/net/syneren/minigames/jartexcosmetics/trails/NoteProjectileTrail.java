/*
 * Note-particle trail that implements ProjectileTrail itself instead of extending
 * AbstractProjectileTrail. Its run method starts a repeating task that follows the projectile and
 * puts one randomly coloured note near it every two ticks, until the entity dies or lands.
 */
package net.syneren.minigames.jartexcosmetics.trails;

import java.util.Random;

import net.fenvolix.minigames.api.cosmetic.CosmeticType;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.AbstractIngameCosmetic;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.ProjectileTrail;
import net.fenvolix.minigames.util.particle.ParticleEffect;

import org.bukkit.entity.Entity;

public class NoteProjectileTrail extends AbstractIngameCosmetic implements ProjectileTrail {

    /**
     * One Random shared by every instance, used for both note colours and position jitter.
     */
    private static final Random random = new Random();

    @Override
    public String getName() {
        return "Note";
    }

    @Override
    public int getId() {
        return 111;
    }

    @Override
    public void run(GameUser user, Entity entity) {
        // Runs with no initial delay and a 2-tick period, and the task cancels itself.
        new SynerenRunnable() {
            @Override
            public void run() {
                if (entity.isDead() || entity.isOnGround()) {
                    cancel();
                } else {
                    // nextInt(22) + 2 gives a note colour from 2 to 23. Each offset is
                    // nextDouble() times about 0.01, so a note sits at most 0.01 blocks from the
                    // entity and only on the positive side of each axis.
                    ParticleEffect.NOTE.display(new ParticleEffect.NoteColor(random.nextInt(22) + 2),
                            entity.getLocation().add(
                                    random.nextDouble() * 0.01f,
                                    random.nextDouble() * 0.01f,
                                    random.nextDouble() * 0.01f), 64.0f);
                }
            }
        }.runTaskTimer(0L, 2L);
    }

    @Override
    public CosmeticType getType() {
        return CosmeticType.PROJECTILE_PARTICLES;
    }
}
