/*
 * Win effect that turns the winner's world to a midnight thunderstorm and, for a fixed number of
 * runs, sprays water splash particles around them and strikes lightning nearby. The world changes
 * are made once before the task starts, and the task clears storm and thunder when it stops.
 */
package net.syneren.minigames.jartexcosmetics.wineffects;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.core.utils.VectorUtils;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractWinEffect;
import net.fenvolix.minigames.util.particle.ParticleEffect;
import net.fenvolix.minigames.util.rank.Rank;

public class FloodWinEffect extends AbstractWinEffect {
    
    @Override
    public Rank getRank() {
        return Rank.RANK_4;
    }
    
    @Override
    public void run(GameUser user) {
        user.getWorld().setTime(18000L);
        user.getWorld().setThundering(true);
        user.getWorld().setStorm(true);
        user.getWorld().setWeatherDuration(Integer.MAX_VALUE);
        new SynerenRunnable() {
            
            int ticks = 0;
            
            @Override
            public void run() {
                // ticks counts runs and is checked before it rises, so runs that see 0 through 150
                // play and the 152nd run stops; logout or an invalid state stops it sooner.
                if (!user.isOnline() || !user.isValid() || ticks > 150) {
                    cancel();
                    user.getWorld().setThundering(false);
                    user.getWorld().setStorm(false);
                    return;
                }
                
                // Water splash particle effect
                ParticleEffect.WATER_SPLASH.display(6, 6, 6, 0.4f, 80, user.getLocation());
                
                // Every eighth run (counts 0, 8, up to 144, so 19 strikes) adds a visual-only
                // lightning strike on the highest block at a random offset scaled by 16.
                if (ticks++ % 8 == 0) {
                    user.getWorld().strikeLightningEffect(user.getWorld().getHighestBlockAt(user.getLocation().add(VectorUtils.randomVector().multiply(16))).getLocation());
                }
            }
        }.runTaskTimer(10, 2);
    }
    
    /**
     * Returns the name of the WinEffect
     *
     * @return Name of the WinEffect
     */
    @Override
    public String getName() {
        return "Flood";
    }
    
    /**
     * Returns the unique ID of the WinEffect
     *
     * @return ID of the WinEffect
     */
    @Override
    public int getId() {
        return 45;
    }
}
