/*
 * Win effect that gives the winner a long speed boost and, while they stand on the ground, draws
 * fire and smoke around them. Each run shows a fake fire block at their feet to every online
 * player. It also places two flame and smoke points on opposite sides of a unit circle whose angle
 * steps by 10 degrees per run. Airborne runs are skipped, and the task stops when the player goes
 * offline or invalid.
 */
package net.syneren.minigames.jartexcosmetics.wineffects;

import java.util.Random;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractWinEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.WinEffect;
import net.fenvolix.minigames.util.particle.ParticleEffect;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class FireDanceWinEffect extends AbstractWinEffect implements WinEffect {
    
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
        return "Fire Dance";
    }
    
    /**
     * Returns the unique ID of the WinEffect
     *
     * @return ID of the WinEffect
     */
    @Override
    public int getId() {
        return 22;
    }
    
    @Override
    public void run(GameUser user) {
        // Amplifier 4 is Speed V, the duration is the largest an int allows, ambient is on and
        // particles are hidden.
        user.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, Integer.MAX_VALUE, 4, true, false));
        
        new SynerenRunnable() {
            
            int radial = 0;
            
            final int maxRadial = 36;
            
            @Override
            public void run() {
                if (!user.isOnline() || !user.isValid()) {
                    cancel();
                    return;
                }
                
                if (!user.isOnGround()) {
                    return;
                }
                
                Block block = user.getLocation().getBlock();
                
                // sendBlockChange alters only what each client sees; the world block is unchanged,
                // so nothing actually burns.
                Bukkit.getOnlinePlayers().forEach(players -> players.sendBlockChange(block.getLocation(), Material.FIRE, (byte) 0));
                
                // The points sit at (cos, sin) of 10 * radial degrees at distance 1; radial 9 puts
                // them at (0, 1) and (0, -1) from the player.
                double x = Math.cos(Math.toRadians(10 * radial));
                double z = Math.sin(Math.toRadians(10 * radial));
                
                Location location = user.getLocation().add(x, 0, z);
                ParticleEffect.SMOKE_NORMAL.display(0.1f, 0.1f, 0.1f, 0.025f, 1, location);
                if (new Random().nextBoolean()) {
                    ParticleEffect.SMOKE_LARGE.display(0.1f, 0.1f, 0.1f, 0.025f, 1, location);
                }
                ParticleEffect.FLAME.display(0.1f, 0.1f, 0.1f, 0.015f, 2, location);
                
                // Subtracting the same offset mirrors the first point through the player, so the
                // two flames always face each other.
                location = user.getLocation().subtract(x, 0, z);
                ParticleEffect.SMOKE_NORMAL.display(0.1f, 0.1f, 0.1f, 0.025f, 1, location);
                if (new Random().nextBoolean()) {
                    ParticleEffect.SMOKE_LARGE.display(0.1f, 0.1f, 0.1f, 0.025f, 1, location);
                }
                ParticleEffect.FLAME.display(0.1f, 0.1f, 0.1f, 0.015f, 2, location);
                
                ParticleEffect.FLAME.display(0.1f, 0.1f, 0.1f, 0.15f, 5, user.getLocation());
                
                radial++;
                
                // radial runs 0 to 36 and then drops to 1; 36 steps of 10 degrees close the
                // circle, with 36 and 0 on the same angle.
                if (radial > maxRadial) {
                    radial -= maxRadial;
                }
            }
        }.runTaskTimer(0, 0);
    }
}
