/*
 * Schedules three heart bursts at rising heights above the victim, four ticks apart. All three are
 * placed around the location taken when the effect starts.
 */
package net.syneren.minigames.jartexcosmetics.killeffects;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractKillEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.KillEffect;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.particle.ParticleEffect;

import org.bukkit.Location;

/**
 * Kill effect that sends hearts up from the victim in three bursts.
 */
public class LoveKillEffect extends AbstractKillEffect implements KillEffect {

    @Override
    public String getName() {
        return "Love";
    }

    @Override
    public int getId() {
        return 203;
    }

    @Override
    public void run(GameUser user) {
        Location location = user.getLocation();
        for (int i = 0; i < 3; i++) {
            // The bursts sit at 0.7, 1.2 and 1.7 blocks up, with delays of 0, 4 and 8 ticks.
            double height = 0.7 + i * 0.5;
            // Each task clones the shared location, so the offsets do not stack on one object;
            // height is a fresh local on each loop pass, as the lambda needs.
            Schedulers.runTaskLater(() -> ParticleEffect.HEART.display(0.4F, 0.2F, 0.4F, 0.1F, 6,
                    location.clone().add(0, height, 0), 64), i * 4L);
        }
    }
}
