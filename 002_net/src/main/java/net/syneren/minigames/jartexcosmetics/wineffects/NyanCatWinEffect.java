/*
 * Draws a rainbow trail behind the user as a win effect, using a repeating task that starts at
 * once and runs until the user is null or offline. Each run draws seven coloured bands in a column
 * just behind the player. It then uses the location saved on the run before to fill the gap
 * between the old and new positions with more columns, so fast movement still leaves an unbroken
 * ribbon.
 */
package net.syneren.minigames.jartexcosmetics.wineffects;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.core.utils.VectorUtils;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractWinEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.WinEffect;
import net.fenvolix.minigames.util.particle.ParticleEffect;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.Location;
import org.bukkit.util.Vector;

public class NyanCatWinEffect extends AbstractWinEffect implements WinEffect {

    @Override
    public Rank getRank() {
        return Rank.RANK_1;
    }

    @Override
    public String getName() {
        return "Nyan Cat";
    }

    @Override
    public int getId() {
        return 25;
    }

    @Override
    public void run(GameUser user) {
        new SynerenRunnable() {
            // Position from the previous run, null until the first run finishes, so the first run
            // draws only the column at the current spot.
            Location lastLoc = null;

            @Override
            public void run() {
                if (user == null || !user.isOnline()) {
                    cancel();
                    return;
                }

                Location currentLoc = user.getLocation();
                // Rainbow trail colours as r:g:b
                String[] color = "146:65:146 1:37:184 0:162:232 126:213:40 254:203:1 255:127:89 250:11:17".split(" ");

                for (int i = 0; i < 7; i++) {
                    // Band height: i / 3.888889 runs from 0 for the first colour to about 1.54
                    // blocks for the seventh, so the seven bands span roughly a player's height.
                    double y = i / 3.888889D;

                    for (int n = 0; n < 6; n++) {
                        // Six dust particles per band, each lifted by a random amount scaled by
                        // 0.15 and moved half a block against the horizontal look direction (Y
                        // cleared) so the column sits behind the player.
                        ParticleEffect.REDSTONE.display(new ParticleEffect.OrdinaryColor(
                                Integer.parseInt(color[i].split(":")[0]),
                                Integer.parseInt(color[i].split(":")[1]),
                                Integer.parseInt(color[i].split(":")[2])
                        ), currentLoc.clone().add(0, y + VectorUtils.randomDouble() * 0.15D, 0)
                                .subtract(currentLoc.getDirection().clone().multiply(0.5D).setY(0D)), 120D);
                    }
                }

                if (lastLoc != null) {
                    // Unit vector from the current position back toward the previous one, used to
                    // step through the gap.
                    Vector vec = lastLoc.toVector().subtract(currentLoc.toVector()).normalize();

                    if (vec.length() < 0.2D) {
                        lastLoc = currentLoc;
                        return;
                    }

                    // Fills the gap every 0.2 blocks along vec, drawing a full seven-band column
                    // at each step; a move of 1 block gives about five extra columns.
                    for (double j = 0.2D; j <= lastLoc.distance(currentLoc); j += 0.2D) {
                        for (int i = 0; i < 7; i++) {
                            double y = i / 3.888889D;

                            for (int n = 0; n < 6; n++) {
                                ParticleEffect.REDSTONE.display(new ParticleEffect.OrdinaryColor(
                                        Integer.parseInt(color[i].split(":")[0]),
                                        Integer.parseInt(color[i].split(":")[1]),
                                        Integer.parseInt(color[i].split(":")[2])
                                ), currentLoc.clone().add(vec.getX() * j, vec.getY() * j, vec.getZ() * j)
                                        .clone().add(0, y + VectorUtils.randomDouble() * 0.15D, 0).subtract
                                        (currentLoc.clone().add(vec.getX() * j, vec.getY() * j, vec.getZ() * j)
                                                .getDirection().clone().multiply(0.5D).setY(0D)), 120D);
                            }
                        }
                    }
                }
                // Saved after drawing so the next run can bridge from here.
                lastLoc = currentLoc;
            }
        }.runTaskTimer(0, 0);
    }
}
