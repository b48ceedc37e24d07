/*
 * Win effect that seats the winner on a blaze they steer with their view direction and keeps three
 * smaller blazes beside it. The big blaze's task re-seats the player if they leave, clears its
 * target and sets its velocity. Each small blaze has its own task that teleports it next to the
 * big blaze on every run. Every task removes its blaze and stops when the player goes offline.
 */
package net.syneren.minigames.jartexcosmetics.wineffects;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.BlocksUtil;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractWinEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.WinEffect;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.entity.Blaze;
import org.bukkit.metadata.FixedMetadataValue;

public class NetherKingWinEffect extends AbstractWinEffect implements WinEffect {
    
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
        return "NetherKing";
    }
    
    /**
     * Returns the unique ID of the WinEffect
     *
     * @return ID of the WinEffect
     */
    @Override
    public int getId() {
        return 29;
    }
    
    @Override
    public void run(GameUser user) {
        Blaze blaze = user.getWorld().spawn(user.getLocation(), Blaze.class);
        blaze.setMetadata("bedwars.permvehicle", new FixedMetadataValue(API.getJavaPlugin(), true));
        blaze.setPassenger(user.getPlayer());
        
        // i takes 0, 10 and 20, so three small blazes sit at angles 0, 2π/3 and 4π/3, 120 degrees
        // apart on a circle of radius 2.1.
        for (int i = 0; i < 30; i += 10) {
            final double size = 2.1;
            final double angle = i * Math.PI / 15;
            
            double x = Math.cos(angle) * size;
            double z = Math.sin(angle) * size;
            
            Blaze small = user.getWorld().spawn(user.getLocation(), Blaze.class);
            
            // Copy of i, because the anonymous class can capture only effectively final locals and
            // i changes in the loop.
            int finalRadial = i;
            new SynerenRunnable() {
                @Override
                public void run() {
                    if (!user.isOnline()) {
                        cancel();
                        small.remove();
                        return;
                    }
                    
                    if (small.getTarget() != null) {
                        small.setTarget(null);
                    }
                    
                    // Computed from the fixed finalRadial, so the offset never changes: each small
                    // blaze holds one spot 1 block above the big blaze and 2.1 out from it.
                    final double angle = finalRadial * Math.PI / 15;
                    
                    final double x = Math.cos(angle) * size;
                    final double z = Math.sin(angle) * size;
                    
                    small.teleport(blaze.getLocation().add(x, 1, z));
                }
            }.runTaskTimer(0, 0);
        }
        
        new SynerenRunnable() {
            
            @Override
            public void run() {
                if (!user.isOnline()) {
                    cancel();
                    blaze.remove();
                    return;
                }
                
                BlocksUtil.removeAround(blaze, 4);
                
                if (blaze.getTarget() != null) {
                    blaze.setTarget(null);
                }
                
                // Covers both no passenger and a different passenger: the player is moved to the
                // blaze and seated again one delay later.
                if (blaze.getPassenger() == null || !blaze.getPassenger().equals(user.getPlayer())) {
                    user.teleport(blaze.getLocation());
                    Schedulers.runTaskLater(() -> blaze.setPassenger(user.getPlayer()),
                                            1);
                }
                // Velocity is the player's look direction scaled to 0.4, so the blaze flies where
                // the rider looks.
                blaze.setVelocity(user.getLocation().getDirection().multiply(0.4));
            }
        }.runTaskTimer(0, 0);
    }
}
