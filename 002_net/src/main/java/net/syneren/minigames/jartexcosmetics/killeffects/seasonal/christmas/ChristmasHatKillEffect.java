/*
 * Draws a particle hat above a player's head once per tick for up to 100 ticks after the effect
 * fires. The repeating task's fields keep the player, the last seen location and a tick counter
 * between runs. On any tick where the player's location differs from the previous tick, no hat is
 * drawn, so the hat shows only while they stand still.
 */
package net.syneren.minigames.jartexcosmetics.killeffects.seasonal.christmas;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractKillEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.KillEffect;
import net.fenvolix.minigames.util.particle.ParticleEffect;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.Location;
import org.bukkit.entity.Player;

public class ChristmasHatKillEffect extends AbstractKillEffect implements KillEffect {

    @Override
    public Rank getRank() {
        return Rank.RANK_2;
    }

    @Override
    public String getName() {
        return "Christmas Hat";
    }

    @Override
    public int getId() {
        return 215;
    }

    @Override
    public void run(GameUser user) {
        new SynerenRunnable() {
            // Assigning the GameUser to a Player field compiles only because GameUser is a Player
            // type.
            final Player player = user;
            Location prevLoc = null;
            int ticks = 0;

            @Override
            public void run() {
                // The counter is bumped before the check, so drawing can happen on ticks 1 to 100
                // and the task cancels on the 101st run.
                ticks++;

                if (player == null || !player.isOnline() || ticks > 100) {
                    this.cancel();
                    return;
                }

                Location playerLoc = player.getLocation();

                // Yaw and pitch are zeroed so that turning the head alone does not count as moving
                // in the equals check below.
                playerLoc.setYaw(0f);
                playerLoc.setPitch(0f);

                // On the first tick prevLoc is seeded with the current location, so a player
                // standing still gets the hat right away.
                if (prevLoc == null) {
                    prevLoc = playerLoc;
                }

                // only draw the hat while the player stands still
                if (!prevLoc.equals(playerLoc)) {
                    prevLoc = playerLoc;
                    return;
                }

                Location loc = player.getEyeLocation().add(0, 0.3D, 0);

                int max = 8;
                for (int i = 0; i < max; i++) {
                    // Eight points per ring at 45 degree steps; for example, i = 2 gives 90
                    // degrees, cos 0 and sin 1, so the point lies on the +Z side.
                    double cos = Math.cos(Math.toRadians((360D / max) * i));
                    double sin = Math.sin(Math.toRadians((360D / max) * i));

                    //top part of the hat
                    ParticleEffect.REDSTONE.display(0f, 0f, 0f, 0f, 1, loc.clone().add(0.25 * cos, 0.1, 0.25 * sin));
                    // Radii shrink from 0.25 at height 0.1 to 0.07 at heights 0.3 and 0.4,
                    // tapering the rings into a cone.
                    ParticleEffect.REDSTONE.display(0f, 0f, 0f, 0f, 1, loc.clone().add(0.16 * cos, 0.20, 0.16 * sin));
                    ParticleEffect.REDSTONE.display(0f, 0f, 0f, 0f, 1, loc.clone().add(0.07 * cos, 0.30, 0.07 * sin));
                    ParticleEffect.REDSTONE.display(0f, 0f, 0f, 0f, 1, loc.clone().add(0.07 * cos, 0.40, 0.07 * sin));

                    //border
                    ParticleEffect.REDSTONE.display(new ParticleEffect.OrdinaryColor(255, 255, 255),
                            loc.clone().add(0.35 * cos, 0, 0.35 * sin), 120);

                }

                // Math.random() - 0.5 spans -0.5 to 0.5, and dividing by 10 jitters each of the
                // seven white tuft particles by up to 0.05 on X and Z.
                for (int i = 0; i < 7; i++) {
                    ParticleEffect.REDSTONE.display(new ParticleEffect.OrdinaryColor(255, 255, 255),
                            loc.clone().add((Math.random() - 0.5) / 10, 0.6, (Math.random() - 0.5) / 10), 120);
                }
            }
        }.runTaskTimer(0, 1);
    }

}
