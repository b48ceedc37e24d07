/*
 * Plays a ghast moan at the victim's eye height, then shows two water drips there on each tick for
 * about two seconds.
 */
package net.syneren.minigames.jartexcosmetics.killeffects;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractKillEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.KillEffect;
import net.fenvolix.minigames.util.particle.ParticleEffect;

import org.bukkit.Location;
import org.bukkit.Sound;

/**
 * Kill effect that lets tears drip where the victim died, for two seconds.
 */
public class CryingKillEffect extends AbstractKillEffect implements KillEffect {

    @Override
    public String getName() {
        return "Crying";
    }

    @Override
    public int getId() {
        return 201;
    }

    @Override
    public void run(GameUser user) {
        // The eye location is taken once, so the drips stay where the victim died even if the user
        // moves or respawns.
        Location eyes = user.getEyeLocation();
        user.getWorld().playSound(eyes, Sound.GHAST_MOAN, 1, 1);

        new SynerenRunnable() {
            int ticks = 0;

            @Override
            public void run() {
                // The post-increment tests the old value: runs with ticks 0 to 39 show drips and
                // the 41st run cancels, which gives 40 bursts.
                if (ticks++ >= 40) {
                    cancel();
                    return;
                }
                ParticleEffect.DRIP_WATER.display(0.2F, 0.1F, 0.2F, 0, 2, eyes, 64);
            }
        }.runTaskTimer(0, 1);
    }
}
