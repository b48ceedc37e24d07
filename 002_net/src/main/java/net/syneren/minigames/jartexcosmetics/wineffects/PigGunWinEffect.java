/*
 * Fires pigs from the user as a win effect. An outer task runs every 25 ticks while the user is
 * online, spawns a pig at the user's feet and pushes it along the look direction. Each pig gets
 * its own task that, once the pig has lived more than 60 ticks, blows it up with a power-3
 * explosion and scatters three pork items with random coloured names. Each pork item then has a
 * further task that removes it after 80 ticks or once it is no longer valid.
 */
package net.syneren.minigames.jartexcosmetics.wineffects;

import java.util.Random;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.core.utils.VectorUtils;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractWinEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.WinEffect;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Item;
import org.bukkit.entity.Pig;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class PigGunWinEffect extends AbstractWinEffect implements WinEffect {

    @Override
    public String getName() {
        return "Pig Gun";
    }

    @Override
    public int getId() {
        return 30;
    }

    @Override
    public void run(GameUser user) {
        new SynerenRunnable() {
            @Override
            public void run() {
                if (user == null || !user.isOnline()) {
                    cancel();
                    return;
                }

                Pig pig = user.getWorld().spawn(user.getLocation(), Pig.class);
                // The launch speed is the unit look direction, so the pig moves one block per tick
                // in the direction the user faces.
                pig.setVelocity(user.getLocation().getDirection().multiply(1));

                new SynerenRunnable() {
                    final String colors = "0123456789ABCDEF";
                    final String chars = "0123456789ABCDEFFGHIJKLMNOPQRSTUVWXYZ_";

                    // Builds a name of length characters picked from chars. When color is true,
                    // each character is preceded by a translated random colour code, which gives
                    // three characters of text per requested character.
                    String getRandomString(int length, boolean color) {
                        StringBuilder b = new StringBuilder(length);
                        for (int j = 0; j< length; j++) {
                            if (color) {
                                b.append(ChatColor.translateAlternateColorCodes('&', "&" +
                                        colors.charAt(new Random().nextInt(colors.length()))));
                            }

                            b.append(chars.charAt(new Random().nextInt(chars.length())));
                        }
                        return b.toString();
                    }

                    @Override
                    public void run() {
                        if (!user.isOnline()) {
                            cancel();
                            return;
                        }

                        // The pig flies for just over 60 ticks, about three seconds, before it
                        // explodes.
                        if (pig.getTicksLived() > 60) {
                            cancel();

                            // Power 3 at the pig's block coordinates, with the two true flags
                            // asking for fire and block damage.
                            pig.getWorld().createExplosion(pig.getLocation().getBlockX(), pig.getLocation().getBlockY(), pig.getLocation().getBlockZ(), 3F, true, true);
                            pig.remove();

                            for (int d = 0; d < 3; d++) {
                                ItemStack stack = new ItemStack(Material.PORK);
                                ItemMeta meta = stack.getItemMeta();
                                // Each name is 1 to 15 random characters, each one coloured.
                                meta.setDisplayName(getRandomString(new Random().nextInt(15) + 1, true));
                                stack.setItemMeta(meta);
                                Item item = pig.getWorld().dropItem(pig.getLocation(), stack);
                                // Pork cannot be picked up and is thrown outward at 0.35 with a
                                // small 0.12 lift.
                                item.setPickupDelay(Integer.MAX_VALUE);
                                item.setVelocity(VectorUtils.randomVector().multiply(0.35D).setY(0.12D));

                                new SynerenRunnable() {
                                    @Override
                                    public void run() {
                                        // Removes each pork item after 80 ticks, or stops once the
                                        // item is no longer valid.
                                        if (item.getTicksLived() > 80 || !item.isValid()) {
                                            item.remove();
                                            cancel();
                                        }
                                    }
                                }.runTaskTimer(0, 0);

                            }
                        }
                    }
                }.runTaskTimer(0, 0L);
            }
        }.runTaskTimer(0, 25L);
    }
}
