/*
 * Win effect that drops fireballs straight down around the winner, two per timer run, until a run
 * counter passes 60 or the player goes offline.
 */
package net.syneren.minigames.jartexcosmetics.wineffects;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.core.utils.VectorUtils;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractWinEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.WinEffect;

import org.bukkit.Location;
import org.bukkit.entity.Fireball;
import org.bukkit.util.Vector;

public class MeteorShowerWinEffect extends AbstractWinEffect implements WinEffect {
    
    
    /**
     * Returns the name of the WinEffect
     *
     * @return Name of the WinEffect
     */
    @Override
    public String getName() {
        return "Meteor Shower";
    }
    
    /**
     * Returns the unique ID of the WinEffect
     *
     * @return ID of the WinEffect
     */
    @Override
    public int getId() {
        return 24;
    }
    
    @Override
    public void run(GameUser user) {
        new SynerenRunnable() {
            
            int times = 0;
            
            @Override
            public void run() {
                if (user == null || !user.isOnline()) {
                    cancel();
                    return;
                }
                
                // The counter is read before it rises: the run that sees 61 cancels but still
                // spawns its pair, for 62 runs and 124 fireballs.
                if (times++ > 60) {
                    cancel();
                }
                
                for (int i = 0; i < 2; i++) {
                    // Each spawn point is 20 blocks up with a random horizontal offset scaled by
                    // 5.
                    Location location = user.getLocation().add(VectorUtils.randomVector().multiply(5).setY(20));
                    Fireball fireball = location.getWorld().spawn(location, Fireball.class);
                    // Fixed downward speed of 0.7 with no sideways motion.
                    fireball.setVelocity(new Vector(0, -0.7, 0));
                }
            }
        }.runTaskTimer(0, 4);
    }
}
