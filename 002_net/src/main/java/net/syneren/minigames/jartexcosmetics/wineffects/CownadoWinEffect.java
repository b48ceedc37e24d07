/*
 * Win effect that sets seven cows circling the winner at rising heights and widening radii, with
 * one repeating task per cow. Each task keeps its own step counter. It spawns its cow on the first
 * run and afterwards steers the cow by setting its velocity toward the next point on its ring. The
 * task ends and removes its cow when the player goes offline.
 */
package net.syneren.minigames.jartexcosmetics.wineffects;

import java.util.Random;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractWinEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.WinEffect;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.Location;
import org.bukkit.entity.Cow;
import org.bukkit.util.Vector;

public class CownadoWinEffect extends AbstractWinEffect implements WinEffect {
    
    @Override
    public Rank getRank() {
        return Rank.RANK_2;
    }
    
    /**
     * Returns the name of the WinEffect
     *
     * @return Name of the WinEffect
     */
    @Override
    public String getName() {
        return "Cownado";
    }
    
    /**
     * Returns the unique ID of the WinEffect
     *
     * @return ID of the WinEffect
     */
    @Override
    public int getId() {
        return 31;
    }
    
    @Override
    public void run(GameUser user) {
        for (int i = 1; i < 8; i++) {
            // Ring i sits about 2.4*i above the player plus up to 0.375 of random lift, so ring 1
            // sits 2.4 to 2.775 up.
            final double v = (2.4 * i) + (new Random().nextDouble() * 0.375);
            // 14 / (i * 7) is integer division: it adds 2 for i = 1, 1 for i = 2 and 0 from i = 3
            // on, giving 18, 33, 48, then 16*i steps per lap.
            final double maxradial = (i * 16D) + 14 / (i * 7);
            
            new SynerenRunnable() {
                
                // Radius is the height divided by 1.945, so higher rings are also wider; ring 1
                // comes out near 1.23 to 1.43.
                final double radius = v / 1.945;
                double radial = new Random().nextInt(Math.round((float) maxradial)), x, z, angle;
                final Location loc = user.getEyeLocation();
                final Random random = new Random();
                
                Cow cow = null;
                
                @Override
                public void run() {
                    if (!user.isOnline()) {
                        cancel(); //If User is offline, cancel the task
                        if (cow != null) {
                            cow.remove();
                        }
                        return;
                    }
                    
                    radial += 1;
                    if (radial > maxradial) {
                        radial -= maxradial; // Should prevent overflowing. :)
                    }
                    // Maps the step onto one full turn per maxradial steps; on ring 1, step 9
                    // gives angle π, the far side of the circle.
                    angle = radial * Math.PI / (maxradial / 2);  //times PI so you don't have to Math.toRadians(i)
                    x = Math.cos(angle) * radius;
                    z = Math.sin(angle) * radius;
                    
                    Location location = user.getLocation().add(x, v, z);
                    
                    if (cow == null) {
                        cow = location.getWorld().spawn(location, Cow.class);
                        cow.setVelocity(new Vector());
                    } else {
                        // Velocity is the whole gap from the cow to its moving target point;
                        // vertical gaps smaller than 0.1 are zeroed so the cow does not bob.
                        Vector vel = location.toVector().subtract(cow.getLocation().toVector());
                        if (Math.abs(vel.getY()) < .1) {
                            vel.setY(0);
                        }
                        
                        cow.setVelocity(vel);
                        
                    }
                    
                }
            }.runTaskTimer(0, 0);
        }
    }
}
