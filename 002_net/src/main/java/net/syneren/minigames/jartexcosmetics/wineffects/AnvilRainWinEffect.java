/*
 * Win effect that drops falling anvil blocks around the winner, two per timer run, until a run
 * counter passes 60 or the player goes offline.
 */
package net.syneren.minigames.jartexcosmetics.wineffects;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.core.utils.VectorUtils;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractWinEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.WinEffect;

import org.bukkit.Location;
import org.bukkit.Material;

public class AnvilRainWinEffect extends AbstractWinEffect implements WinEffect {
    
    
    /**
     * Returns the name of the WinEffect
     *
     * @return Name of the WinEffect
     */
    @Override
    public String getName() {
        return "Anvil Rain";
    }
    
    /**
     * Returns the unique ID of the WinEffect
     *
     * @return ID of the WinEffect
     */
    @Override
    public int getId() {
        return 18;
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
                
                // The counter is read before it rises, so runs that see 0 through 60 continue and
                // the run that sees 61 cancels; that run still drops its pair, for 62 runs and 124
                // anvils.
                if (times++ > 60) {
                    cancel();
                }
                
                for (int i = 0; i < 2; i++) {
                    // The random offset is scaled by 5 and its Y replaced by 20, so each anvil
                    // starts 20 blocks above the player.
                    Location location = user.getLocation().add(VectorUtils.randomVector().multiply(5).setY(20));
                    location.getWorld().spawnFallingBlock(location, Material.ANVIL, (byte) 0);
                }
                
                
            }
        }.runTaskTimer(0, 4);
    }
}
