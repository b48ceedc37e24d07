/*
 * Drops a nether star from above a bed and, when it lands, replaces it with a firework burst, a
 * huge explosion particle and an explosion sound. The item serves only for display, and a
 * repeating task polls it and fires the effects once.
 */
package net.syneren.minigames.jartexcosmetics.beddestroy;

import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.core.utils.FireworkUtils;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractBedDestroy;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.particle.ParticleEffect;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Item;
import org.bukkit.util.Vector;

public class CrystalBombDestroyEffect extends AbstractBedDestroy {

    @Override
    public Rank getRank() {
        return Rank.RANK_4;
    }

    @Override
    public void run(Location bedLocation) {
        // Spawned three blocks above the bed, with the name "cosmetic" set through ItemBuilder.
        Item item = bedLocation.getWorld().dropItem(
                bedLocation.clone().add(0, 3, 0),
                new ItemBuilder(Material.NETHER_STAR).setName("cosmetic").toItemStack()
        );
        // The maximum pickup delay keeps players from picking up the star.
        item.setPickupDelay(2147483647);
        // A small downward push starts the fall.
        item.setVelocity(new Vector(0, -0.25, 0));

        new SynerenRunnable() {

            @Override
            public void run() {
                // The state is polled on each run of runTaskTimer(4, 4). A star that was removed
                // or has become invalid also triggers the burst, at its last location.
                if (!item.isValid() || item.isOnGround()) {
                    item.remove();

                    // A star-shaped firework with a trail and no flicker, fading from two bright
                    // colours to two darker ones.
                    FireworkUtils.playFirework(
                            item.getLocation(),
                            FireworkEffect.builder()
                                    .with(FireworkEffect.Type.STAR)
                                    .withColor(
                                            Color.fromRGB(255, 0, 220),
                                            Color.fromRGB(135, 0, 255)
                                    )
                                    .withFade(
                                            Color.fromRGB(120, 0, 105),
                                            Color.fromRGB(60, 0, 120)
                                    )
                                    .trail(true)
                                    .flicker(false)
                                    .build()
                    );


                    ParticleEffect.EXPLOSION_HUGE.display(0, 0, 0, 0, 1, item.getLocation());
                    item.getWorld().playSound(item.getLocation(), Sound.EXPLODE, 0.5f, 2f);

                    // Cancelling here keeps the burst to a single play.
                    cancel();
                }
            }
        }.runTaskTimer( 4, 4);
    }


    @Override
    public int getId() {
        return 608;
    }

    @Override
    public String getName() {
        return "Crystal Bomb";
    }
}
