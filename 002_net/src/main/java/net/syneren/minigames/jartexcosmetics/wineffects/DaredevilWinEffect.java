/*
 * Win effect that mounts the winner on a tamed adult skeleton horse and drives it along their view
 * direction, with flame and lava particles around it. One repeating task re-seats the player if
 * they leave the saddle, clears the horse's target, sets its velocity and moves it to the player.
 * The task removes the horse when the player goes offline.
 */
package net.syneren.minigames.jartexcosmetics.wineffects;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.BlocksUtil;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractWinEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.WinEffect;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.particle.ParticleEffect;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.entity.Horse;
import org.bukkit.metadata.FixedMetadataValue;

public class DaredevilWinEffect extends AbstractWinEffect implements WinEffect {
    
    @Override
    public Rank getRank() {
        return Rank.RANK_3;
    }
    
    /**
     * Returns the name of the WinEffect
     *
     * @return Name of the WinEffect
     */
    @Override
    public String getName() {
        return "Daredevil";
    }
    
    /**
     * Returns the unique ID of the WinEffect
     *
     * @return ID of the WinEffect
     */
    @Override
    public int getId() {
        return 21;
    }
    
    @Override
    public void run(GameUser user) {
        Horse horse = user.getWorld().spawn(user.getLocation(), Horse.class);
        horse.setAdult();
        horse.setVariant(Horse.Variant.SKELETON_HORSE);
        horse.setTamed(true);
        horse.setMetadata("bedwars.permvehicle", new FixedMetadataValue(API.getJavaPlugin(), true));
        // Mounting waits a delay of 2, and the task below starts at 3; if both count the same
        // ticks, the first riding check comes after this first mount attempt.
        Schedulers.runTaskLater(() -> horse.setPassenger(user.getPlayer()),2);
        
        new SynerenRunnable() {
            
            @Override
            public void run() {
                if (!user.isOnline()) {
                    cancel();
                    horse.remove();
                    return;
                }
    
                // Covers both no vehicle and a different vehicle: the player is moved to the horse
                // and seated again one delay later.
                if (user.getVehicle() == null || !user.getVehicle().equals(horse)) {
                    user.teleport(horse.getLocation());
                    Schedulers.runTaskLater(() -> horse.setPassenger(user.getPlayer()),1);
                }
    
                // Five flame bursts of rising speed; the count is 7 minus floor(speed * 40),
                // giving 7, 6, 5, 4 and 3 particles from speed 0 up to 0.1.
                for (float speeds : new float[]{0, 0.025f, 0.05f, 0.075f, 0.1f}) {
                    ParticleEffect.FLAME.display(.2f, .1f, .2f, speeds, (7 - (int) (Math.floor(speeds * 40))), horse.getLocation());
                }
    
                ParticleEffect.LAVA.display(0.2f, 0.1f, 0.2f, 0.1f, 3, horse.getLocation());
                BlocksUtil.removeAround(horse, 3);
    
                if (horse.getTarget() != null) {
                    horse.setTarget(null);
                }
                horse.setVelocity(user.getPlayer().getLocation().getDirection().multiply(.4));
                
                // Exceptions from teleportEntity are swallowed, so a failed move leaves the horse
                // where its velocity put it.
                try {
                    teleportEntity(horse, user.getLocation());
                } catch (Exception ignored) {
                }
            }
        }.runTaskTimer(3, 0);
    }
}
