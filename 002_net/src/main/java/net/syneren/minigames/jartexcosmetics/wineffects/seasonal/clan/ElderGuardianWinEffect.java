/*
 * Seats the winner on an elder guardian 2 ticks after it spawns and plays a wither spawn sound to
 * them at that moment. From tick 3, each run re-seats a dismounted player, drops the guardian's
 * target and calls BlocksUtil.removeAround with 3. It then pushes the guardian along the player's
 * look at 0.9 and calls teleportEntity with the player's location. The guardian is removed when
 * the user goes offline.
 */
package net.syneren.minigames.jartexcosmetics.wineffects.seasonal.clan;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.BlocksUtil;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractWinEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.WinEffect;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.Sound;
import org.bukkit.entity.Guardian;
import org.bukkit.metadata.FixedMetadataValue;

public class ElderGuardianWinEffect extends AbstractWinEffect implements WinEffect {

    @Override
    public Rank getRank() {
        return Rank.RANK_2;
    }

    @Override
    public String getName() {
        return "Elder Guardian Rider";
    }

    @Override
    public int getId() {
        return 55;
    }

    @Override
    public void run(GameUser user) {
        Guardian guardian = user.getWorld().spawn(user.getLocation(), Guardian.class);
        guardian.setElder(true);
        guardian.setMetadata("bedwars.permvehicle", new FixedMetadataValue(API.getJavaPlugin(), true));

        // Seating and the sound share one delayed task, so the sound plays exactly as the ride
        // begins.
        Schedulers.runTaskLater(() -> {
            guardian.setPassenger(user.getPlayer());
            user.playSound(Sound.WITHER_SPAWN, 1f, 1f);
        }, 2);

        new SynerenRunnable() {
            @Override
            public void run() {
                if (!user.isOnline()) {
                    cancel();
                    guardian.remove();
                    return;
                }

                if (user.getVehicle() == null || !user.getVehicle().equals(guardian)) {
                    user.teleport(guardian.getLocation());
                    Schedulers.runTaskLater(() -> guardian.setPassenger(user.getPlayer()), 1);
                }

                if (guardian.getTarget() != null) {
                    guardian.setTarget(null);
                }

                BlocksUtil.removeAround(guardian, 3);

                guardian.setVelocity(user.getPlayer().getLocation().getDirection().multiply(0.9));

                // Exceptions from teleportEntity are ignored, so the velocity set just above still
                // holds for that run.
                try {
                    teleportEntity(guardian, user.getLocation());
                } catch (Exception ignored) {

                }
            }
        }.runTaskTimer(3, 0);
    }
}
