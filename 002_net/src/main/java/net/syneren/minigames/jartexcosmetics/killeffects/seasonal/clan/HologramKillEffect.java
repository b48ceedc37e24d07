/*
 * Shows a floating kill message just below the killed player's eyes one tick after the kill, with
 * a burst of green particles. It then lifts the message upward during the last few ticks of its
 * 40-tick life. The text reads as a final kill when the core API reports the Bedwars game mode,
 * and as a plain kill otherwise.
 */
package net.syneren.minigames.jartexcosmetics.killeffects.seasonal.clan;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.game.GameType;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractKillEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.KillEffect;
import net.fenvolix.minigames.ingamecosmetics.utils.cosmetic.HologramUtil;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.particle.ParticleEffect;

import org.bukkit.Location;
import org.bukkit.entity.ArmorStand;
import org.bukkit.scheduler.BukkitTask;
import org.bukkit.util.Vector;

public class HologramKillEffect extends AbstractKillEffect implements KillEffect{

    private static final int duration = 40;

    @Override
    public String getName() {
        return "Hologram";
    }

    @Override
    public int getId() {
        return 234;
    }

    @Override
    public void run(GameUser user) {
        Location copy = user.getLocation();
        // The location is used only for this check: users below Y 1 get no hologram.
        if(copy.getY() < 1D) return;

        Schedulers.runTaskLater(() -> {

            // The null check on getCoreAPI() comes before reading its game mode; with no core API
            // the plain kill text is used.
            ArmorStand holo =  HologramUtil.spawnTemporarily(
                    (API.getCoreAPI() != null && API.getCoreAPI().getGamemode() == GameType.BEDWARS ?
                            "&9+1 Final Kill"
                            : "&b+ 1 Kill"),
                    user.getEyeLocation().subtract(0, 0.3D, 0), duration);

            ParticleEffect.VILLAGER_HAPPY.display(0.2F, 0.3F, 0.2F, 0.05F, 8,
                    holo.getLocation(), 100);

            Vector velo = new Vector(0D, 0.07D, 0D);

            // The lift starts at tick 36 (duration - 4) and moves the stand up 0.07 per run until
            // the cancel below fires at tick 40.
            BukkitTask task1 = Schedulers.runTaskTimer(() -> {
                holo.teleport(holo.getLocation().add(velo));
            }, duration - 4, 0);

            Schedulers.runTaskLater(task1::cancel, duration);
        }, 1);

    }

}
