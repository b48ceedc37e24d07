/*
 * Drops three invisible, sword-holding armour stands onto a bed one after another, then bursts the
 * bed into wool pieces once they have landed and a pause has passed. One repeating task spawns the
 * stands, lowers them and detects their landing. When it ends, it removes the stands and passes
 * the block to the onFinish consumer. onFinish drops five wool items, and each item gets its own
 * task that removes it when a player comes near or after 200 ticks of life.
 */
package net.syneren.minigames.jartexcosmetics.beddestroy;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.function.Consumer;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.core.utils.VectorUtils;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractBedDestroy;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.particle.ParticleEffect;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.EulerAngle;

public class BedSlicerDestroyEffect extends AbstractBedDestroy {

    @Override
    public void run(Location startLocation) {
        Block itemBlock = startLocation.getBlock();
        // Landing height is half a block below the block's base, and every stand is lowered to
        // this Y and held there.
        double blockY = (itemBlock.getY() - 0.5);

        // Called once, by the descent task just before it cancels.
        Consumer<Block> onFinish = block -> {
            Location location = block.getLocation().add(0.5, 1, 0.5);

            for (int i = 0; i < 5; i++) {
                ItemStack stack = new ItemBuilder(Material.WOOL, 1, (byte) 14).toItemStack();
                ItemMeta meta = stack.getItemMeta();
                meta.setDisplayName(Double.toHexString(new Random().nextDouble()) /* Make item unstackable */);
                stack.setItemMeta(meta);

                ParticleEffect.CLOUD.display(0, 0, 0, .05f, 2, location);

                Item item = location.getWorld().dropItem(location, stack);
                // The Integer.MAX_VALUE pickup delay stops normal pickup, so only the proximity
                // check below takes the item away.
                item.setPickupDelay(2147483647);

                // The Y velocity ranges from 0.1 up to just under 0.1 + 1/7.4325, about 0.235,
                // which gives each piece a small upward hop.
                item.setVelocity(VectorUtils.randomVector().multiply(0.35).setY(0 + ((new Random().nextDouble()) / 7.4325) + 0.1));

                new SynerenRunnable() {

                    @Override
                    public void run() {
                        if (item.getItemStack() == null) {
                            cancel();
                            return;
                        }

                        // Items that no player walks into are removed after 200 ticks of life.
                        if (item.getTicksLived() > 200) {
                            item.remove();
                            cancel();
                            return;
                        }

                        // Any player within half a block on each axis collects the piece: the item
                        // is removed with a sound and a cloud puff, and its task is cancelled.
                        for (Entity players : item.getNearbyEntities(0.5, 0.5, 0.5)) {
                            try {
                                if (players instanceof Player) {
                                    item.remove();
                                    item.getWorld().playSound(item.getLocation(), Sound.BURP, 1F, 1.4F);
                                    ParticleEffect.CLOUD.display(0, 0, 0, .05f, 2, item.getLocation());
                                    cancel();
                                }
                            } catch (Exception ignored) {
                            }
                        }
                    }

                }.runTaskTimer( 0, 2);
            }
        };

        new SynerenRunnable() {
            // Holds the stands spawned so far; once the list reaches max, the task switches from
            // spawning to waiting.
            final List<ArmorStand> stands = new ArrayList<>();
            final int max = 3 /* Iterations */;

            int nextSpawn = 0;
            // Countdown after the last spawn. The check sees 20 down to 0 without firing, so the
            // finish comes on the 22nd run after the third stand appears. Example: stands spawn on
            // runs 0, 12 and 24, the third has landed by about run 40, and the finish comes at run
            // 46.
            int waitTicks = 20;

            @Override
            public void run() {
                if (stands.size() >= max) {
                    if (waitTicks-- < 0) {
                        for (ArmorStand stand : stands)
                            stand.remove();

                        itemBlock.getWorld().playSound(itemBlock.getLocation(), Sound.DIG_WOOD, 2f, 0f);
                        onFinish.accept(itemBlock);

                        cancel();
                        return;
                    }
                } else {
                    // An empty list spawns the first stand at once. After that, nextSpawn is
                    // tested at 0 through 10 without firing and fires on the 12th run, so stands
                    // appear 12 runs apart.
                    if (nextSpawn++ > 10 || stands.isEmpty()) {
                        nextSpawn = 0;

                        // The stand spawns 5 blocks above the block's base, which is 5.5 above
                        // blockY. It is offset by (0.9, 1.1) plus a random horizontal jitter
                        // scaled by 0.4.
                        ArmorStand stand = itemBlock.getWorld().spawn(itemBlock.getLocation().add(0.9, 5, 1.1).add(VectorUtils.randomVector().multiply(0.4).setY(0)), ArmorStand.class);
                        stand.setVisible(false);
                        stand.setGravity(false);
                        stand.setMarker(true);
                        stand.setMetadata("armorstandmodification", new FixedMetadataValue(API.getJavaPlugin(), true));
                        stand.setItemInHand(new ItemStack(Material.DIAMOND_SWORD));

                        // Tilts the right arm 80 degrees about the X axis, which sets the angle of
                        // the held sword.
                        stand.setRightArmPose(new EulerAngle(Math.toRadians(80), 0, 0));

                        stands.add(stand);
                    }
                }

                // Every stand moves in the same run, including one spawned earlier in this run.
                for (ArmorStand stand : stands) {
                    // A stand held exactly at blockY has landed. The SPEED effect works only as a
                    // flag, so the sound and the bed-crack particles play once per stand.
                    if (stand.getLocation().getY() == blockY) {
                        if (!stand.hasPotionEffect(PotionEffectType.SPEED)) {
                            stand.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, Integer.MAX_VALUE, 0, true, false));

                            stand.getWorld().playSound(stand.getLocation(), Sound.DIG_WOOD, 2f, 1f);

                            ParticleEffect.BLOCK_CRACK.display(
                                    new ParticleEffect.BlockData(Material.BED_BLOCK), .3f, .05f, .3f, 0.3f, 12,
                                    stand.getLocation().add(-.3, 1, -.6), 128);
                        }
                        continue;
                    }

                    Location location = stand.getLocation();
                    // A stand that overshoots is snapped to blockY so that the exact equality
                    // check above can match. Trace: starting 5.5 above, thirteen steps of 0.4
                    // leave it 0.3 above, the fourteenth puts it 0.1 below, and the next run snaps
                    // it.
                    if (stand.getLocation().getY() < blockY) {
                        location.setY(blockY);
                        stand.teleport(location);
                        continue;
                    }
                    location.subtract(0, .4, 0);
                    stand.teleport(location);
                }
            }

        }.runTaskTimer(10, 0);
    }

    @Override
    public int getId() {
        return 602;
    }

    @Override
    public String getName() {
        return "Bed Slicer";
    }
}
