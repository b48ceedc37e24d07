/*
 * Gives a projectile a rotating ring of coloured redstone particles that steps through a fixed
 * 27-colour palette. Each launch advances a shared static index and starts a repeating task seeded
 * from it, so consecutive projectiles begin on consecutive colours. The task keeps its own colour
 * index and ring angle, advances both after every draw, and cancels itself once the entity dies,
 * lands or has lived more than 500 ticks. Other trails also read the public palette to pick random
 * colours.
 */
package net.syneren.minigames.jartexcosmetics.trails.seasonal.summer;

import net.fenvolix.minigames.api.cosmetic.CosmeticType;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.AbstractIngameCosmetic;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.ProjectileTrail;
import net.fenvolix.minigames.ingamecosmetics.utils.cosmetic.DisplayColouredParticle;
import net.fenvolix.minigames.ingamecosmetics.utils.cosmetic.RotationSpeed;
import net.fenvolix.minigames.ingamecosmetics.utils.cosmetic.TrailUtils;
import net.fenvolix.minigames.util.particle.ParticleEffect;

import org.bukkit.entity.Entity;

public class RainbowProjectileTrail extends AbstractIngameCosmetic implements ProjectileTrail {

    /**
     * Index of the colour the latest launch started on; it is shared by every user and projectile,
     * and each task reads it only once, when the task is created.
     */
    public static int current = 0;

    /**
     * Ordered red through yellow, green, cyan and blue to magenta; 27 entries, so valid indices
     * run from 0 to 26.
     */
    public static final ParticleEffect.OrdinaryColor[] rainbow = {
            new ParticleEffect.OrdinaryColor(255, 0, 0),
            new ParticleEffect.OrdinaryColor(255, 32, 0),
            new ParticleEffect.OrdinaryColor(255, 64, 0),
            new ParticleEffect.OrdinaryColor(255, 96, 0),
            new ParticleEffect.OrdinaryColor(255, 128, 0),
            new ParticleEffect.OrdinaryColor(255, 170, 0),
            new ParticleEffect.OrdinaryColor(255, 192, 0),
            new ParticleEffect.OrdinaryColor(255, 224, 0),
            new ParticleEffect.OrdinaryColor(255, 255, 0),
            new ParticleEffect.OrdinaryColor(192, 255, 0),
            new ParticleEffect.OrdinaryColor(127, 255, 0),
            new ParticleEffect.OrdinaryColor(64, 255, 0),
            new ParticleEffect.OrdinaryColor(0, 255, 0),
            new ParticleEffect.OrdinaryColor(0, 255, 64),
            new ParticleEffect.OrdinaryColor(0, 255, 128),
            new ParticleEffect.OrdinaryColor(0, 255, 192),
            new ParticleEffect.OrdinaryColor(0, 255, 255),
            new ParticleEffect.OrdinaryColor(0, 192, 255),
            new ParticleEffect.OrdinaryColor(0, 128, 255),
            new ParticleEffect.OrdinaryColor(0, 64, 255),
            new ParticleEffect.OrdinaryColor(0, 0, 255),
            new ParticleEffect.OrdinaryColor(32, 0, 255),
            new ParticleEffect.OrdinaryColor(64, 0, 255),
            new ParticleEffect.OrdinaryColor(96, 0, 255),
            new ParticleEffect.OrdinaryColor(128, 0, 255),
            new ParticleEffect.OrdinaryColor(160, 0, 224),
            new ParticleEffect.OrdinaryColor(192, 0, 192),
    };

    public String getName() {
        return "Rainbow";
    }

    public int getId() {
        return 125;
    }

    public void run(GameUser user, Entity entity) {
        // Pre-increments, then wraps: from 26 it becomes 27 % 27 = 0, so the shared index stays in
        // range.
        current = ++current % rainbow.length;
        new SynerenRunnable() {
            double angle = 0.0D;
            final double radius = 0.22D;
            // Copies the shared start colour into the task, so later launches that move the static
            // index do not shift this trail's sequence.
            int current = RainbowProjectileTrail.current;

            public void run() {
                // The 500-tick age cap ends the trail even when the projectile stays airborne.
                if (!entity.isDead() && entity.getTicksLived() <= 500 && !entity.isOnGround()) {
                    // Both particle arguments get the same colour, so the ring drawn at this step
                    // is a single hue.
                    TrailUtils.displayInACircle(this.angle, entity.getLocation(), radius, entity.getVelocity(), new DisplayColouredParticle(ParticleEffect.REDSTONE, RainbowProjectileTrail.rainbow[this.current]), new DisplayColouredParticle(ParticleEffect.REDSTONE, RainbowProjectileTrail.rainbow[this.current]));
                    // Wraps after the last palette entry, e.g. index 26 increments to 27 and
                    // resets to 0.
                    if (++this.current >= RainbowProjectileTrail.rainbow.length) {
                        this.current = 0;
                    }

                    this.angle = RotationSpeed.DEFAULT.next(this.angle);
                } else {
                    this.cancel();
                }

            }
        }.runTaskTimer(0L, 2L);
    }

    public CosmeticType getType() {
        return CosmeticType.PROJECTILE_PARTICLES;
    }

}
