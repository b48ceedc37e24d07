/*
 * Every two ticks, while the winner is online, shows large smoke five blocks above them and a ring
 * of radius 2.5 around that point. The ring is made of four portal entries and two witch-spell
 * entries and is turned by RotationSpeed.FAST on each run. The centre is read from the winner's
 * location on every run, so the hole follows them. The task stops only when the user is null or
 * goes offline.
 */
package net.syneren.minigames.jartexcosmetics.wineffects;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractWinEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.WinEffect;
import net.fenvolix.minigames.ingamecosmetics.utils.cosmetic.DisplayParticle;
import net.fenvolix.minigames.ingamecosmetics.utils.cosmetic.RotationSpeed;
import net.fenvolix.minigames.ingamecosmetics.utils.cosmetic.TrailUtils;
import net.fenvolix.minigames.util.particle.ParticleEffect;

import org.bukkit.Location;

/**
 * Win effect that opens a black hole above the winner: a dark core with a turning ring of portal
 * particles, until the winner goes offline.
 */
public class BlackholeWinEffect extends AbstractWinEffect implements WinEffect {

    @Override
    public String getName() {
        return "Blackhole";
    }

    @Override
    public int getId() {
        return 20;
    }

    @Override
    public void run(GameUser user) {
        new SynerenRunnable() {
            // Carries the ring's rotation from one run to the next.
            double angle = 0;

            @Override
            public void run() {
                // The null check sits inside the task, so a null user still starts it, and it
                // cancels on its first run.
                if (user == null || !user.isOnline()) {
                    cancel();
                    return;
                }
                Location center = user.getLocation().add(0, 5, 0);
                ParticleEffect.SMOKE_LARGE.display(0.3F, 0.3F, 0.3F, 0, 10, center, 128);
                // Four of the six entries on the circle are portal and two are witch spell.
                TrailUtils.displayInACircle(angle, center, 2.5,
                        new DisplayParticle(ParticleEffect.PORTAL, 3), new DisplayParticle(ParticleEffect.PORTAL, 3),
                        new DisplayParticle(ParticleEffect.PORTAL, 3), new DisplayParticle(ParticleEffect.PORTAL, 3),
                        new DisplayParticle(ParticleEffect.SPELL_WITCH, 2), new DisplayParticle(ParticleEffect.SPELL_WITCH, 2));
                angle = RotationSpeed.FAST.next(angle);
            }
        }.runTaskTimer(0, 2);
    }
}
