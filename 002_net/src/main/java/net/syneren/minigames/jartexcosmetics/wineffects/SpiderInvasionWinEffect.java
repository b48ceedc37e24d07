/*
 * Stages a spider invasion around the user as a win effect. It builds five fake cobweb threads.
 * Each thread starts 15 to 19 blocks above a random spot near the user and climbs down as
 * client-side web blocks sent to every online player, stepping sideways at random. Each thread
 * gets a task running every 35 ticks that drops two spiders at its top; each spider follows the
 * thread's blocks down, hunts a random online player and bursts into cobweb items when it gets
 * within one block. The thread's task removes its remaining spiders on its seventh run.
 */
package net.syneren.minigames.jartexcosmetics.wineffects;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.core.utils.VectorUtils;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractWinEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.WinEffect;
import net.fenvolix.minigames.util.Utils;
import net.fenvolix.minigames.util.particle.ParticleEffect;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.entity.Spider;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.util.Vector;

public class SpiderInvasionWinEffect extends AbstractWinEffect implements WinEffect {

    /**
     * Returns length random characters from chars. With color set, each character is preceded by a
     * random colour code passed through Utils.color as an ampersand code.
     */
    private static String getRandomString(int length, boolean color) {
        StringBuilder b = new StringBuilder(length);
        for (int j = 0; j< length; j++) {
            if (color) {
                b.append(Utils.color("&" +
                        colors.charAt(new Random().nextInt(colors.length()))));
            }

            b.append(chars.charAt(new Random().nextInt(chars.length())));
        }
        return b.toString();
    }

    private static final String colors = "0123456789ABCDEF";
    private static final String chars = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZ_";

    @Override
    public String getName() {
        return "Spider Invasion";
    }

    @Override
    public int getId() {
        return 27;
    }

    @Override
    public void run(GameUser user) {
        for (int i =0; i < 5;i++) {
            List<Block> blocks = new ArrayList<>();
            // Top of the thread: a random horizontal offset scaled by 3 to 16, and a vertical
            // offset of 15 to 19 blocks above the user.
            Location loc = user.getLocation().add(VectorUtils.randomVector().multiply(new Random().nextInt(14) + 3).setY(new Random().nextInt(5) + 15));

            // Build a fake cobweb thread hanging down towards the ground
            int rand = 1;
            // Walks down at most 14 steps; setting y to 999 ends the walk as soon as the next spot
            // is not air.
            for (int y = 0; y < 14; y++) {
                // Only a block change is sent to each online player, so the web shows on clients
                // while the world block stays as it is.
                for (Player t : Bukkit.getOnlinePlayers()) t.sendBlockChange(loc, Material.WEB, (byte) 0);
                // The block at this spot is recorded so spiders can later follow the thread in
                // order from top to bottom.
                blocks.add(loc.getBlock());
                loc.subtract(0, 1, 0);
                if (loc.getBlock().getType() != Material.AIR) y = 999;

                // The chance of a sideways step is 1 in rand. Since rand starts at 1, the first
                // step always branches; after each branch taken the odds drop to 1 in 2, then 1 in
                // 3, and stay at 1 in 4.
                if (new Random().nextInt(rand) == 0) {
                    // Y is cleared so the sideways step is purely horizontal.
                    Vector v = VectorUtils.randomVector().setY(0);

                    if (loc.getBlock().getType() != Material.AIR){
                        y = 999;
                    } else {
                        loc.add(v);
                        for (Player t : Bukkit.getOnlinePlayers()) t.sendBlockChange(loc, Material.WEB, (byte) 0);
                        blocks.add(loc.getBlock());

                        if (rand < 4) rand++;
                    }
                }
            }

            if (blocks.isEmpty()) continue;
            // Spiders spawn at the topmost block of the thread.
            Location spawnLoc = blocks.get(0).getLocation();

            new SynerenRunnable() {
                // Counts runs of this thread's task: spawning happens on runs 0 and 1, and cleanup
                // on run 6.
                int i = 0;
                // Spiders spawned from this thread, all removed together when the task ends.
                final List<Spider> spiders = new ArrayList<>();

                @Override
                public void run() throws IndexOutOfBoundsException {
                    if (!user.isOnline()) {
                        cancel();
                        return;
                    }

                    if (i < 2) {
                        Spider s = spawnLoc.getWorld().spawn(spawnLoc, Spider.class);

                        // Removes any rider the spider spawned with.
                        if (s.getPassenger() != null) s.getPassenger().remove();
                        List<Player> players = new ArrayList<>();
                        players.addAll(Bukkit.getOnlinePlayers());
                        // Each spider picks its own target at random from all players online when
                        // it spawns.
                        Player target = players.get(new Random().nextInt(players.size()));

                        spiders.add(s);
                        // A huge negative fall distance keeps the spider from taking fall damage
                        // on the way down.
                        s.setFallDistance(-Integer.MAX_VALUE);

                        new SynerenRunnable() {
                            // Index in blocks of the thread point the spider is heading for.
                            int j = 0;

                            @Override
                            public void run() throws IndexOutOfBoundsException {
                                if (target == null || !target.isOnline()) {
                                    cancel();
                                    return;
                                }

                                // Moves on to the next thread block on every third tick of the
                                // spider's life.
                                if (s.getTicksLived() % 3 == 0) j++;

                                if (j < blocks.size()) {
                                    Block cobweb = blocks.get(j);
                                    // Velocity is the full offset to the current thread block, and
                                    // the spider is turned to face it; clearing the target keeps
                                    // it on the thread.
                                    s.setVelocity(cobweb.getLocation().toVector().subtract(s.getLocation().toVector()));
                                    Location telLoc = s.getLocation();
                                    telLoc.setDirection(cobweb.getLocation().toVector().subtract(s.getLocation().toVector()));
                                    s.teleport(telLoc);
                                    s.setTarget(null);
                                }

                                // Aims the spider at its chosen player whenever it has no target.
                                if (s.getTarget() == null) {
                                    s.setTarget(target);
                                }

                                if (!s.isValid()) {
                                    cancel();
                                    return;
                                }

                                // Once it is within one block of its player, the spider is removed
                                // and replaced by three cobweb items and a cloud puff.
                                if (target.getLocation().distance(s.getLocation()) <= 1D) {
                                    s.remove();
                                    cancel();

                                    for (int j = 0; j < 3; j++) {
                                        ItemStack stack = new ItemStack(Material.WEB);
                                        ItemMeta meta = stack.getItemMeta();
                                        // Each cobweb item gets a random coloured name of 1 to 15
                                        // characters and cannot be picked up.
                                        meta.setDisplayName(getRandomString(new Random().nextInt(15) + 1, true));
                                        stack.setItemMeta(meta);
                                        Item i = s.getWorld().dropItem(s.getLocation(), stack);
                                        i.setPickupDelay(Integer.MAX_VALUE);
                                        i.setVelocity(VectorUtils.randomVector().multiply(0.25D).setY(0.17D));

                                        // Draws near-white dust at the item on each run while it
                                        // is in the air.
                                        new SynerenRunnable() {
                                            @Override
                                            public void run() {
                                                if (!i.isValid()) cancel();
                                                if (!i.isOnGround()) {
                                                    ParticleEffect.REDSTONE.display(new ParticleEffect.OrdinaryColor(230,
                                                            230, 230), i.getLocation(), 999D);
                                                }
                                            }
                                        }.runTaskTimer(0, 1);

                                        // Removes the item 10 ticks after it drops, separately
                                        // from the particle task.
                                        new SynerenRunnable() {
                                            @Override
                                            public void run() {
                                                i.remove();
                                            }
                                        }.runTaskLater(10);
                                    }

                                    ParticleEffect.CLOUD.display(0.1F, 0.1F, 0.1F, 0.0005F, 2, s.getLocation());
                                }
                            }
                        }.runTaskTimer(0,0);
                    }


                    // On the seventh run, after the two spawns and four idle runs (about 210 ticks
                    // after start), every spider from this thread is removed and the task stops.
                    if (i >= 6) {
                        for (Spider spider : spiders) {
                            spider.remove();
                        }
                        cancel();
                        return;
                    }
                    i++;
                }
            }.runTaskTimer(0, 35L);

        }
    }
}
