/*
 * Throws a stream of wool confetti from the user's head as a win effect. An outer task fires every
 * 3 ticks while the user is online and drops one wool item of a random dye colour with a small
 * random upward toss. Each item gets its own task, started 2 ticks later, that trails gold dust
 * behind it until it lands or ages past 12 ticks, then deletes it.
 */
package net.syneren.minigames.jartexcosmetics.wineffects;

import java.util.Random;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.core.utils.RandomUtils;
import net.fenvolix.minigames.core.utils.VectorUtils;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractWinEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.WinEffect;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.particle.ParticleEffect;

import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

public class PartyPopperWinEffect extends AbstractWinEffect implements WinEffect {

    @Override
    public String getName() {
        return "Party Popper";
    }

    @Override
    public int getId() {
        return 26;
    }

    @Override
    public void run(GameUser user) {
        DyeColor[] values = DyeColor.values();

        new SynerenRunnable() {
            @Override
            public void run() {
                if (user == null || !user.isOnline()) {
                    cancel();
                    return;
                }

                // A random 16-character name keeps each confetti stack distinct from the others on
                // the ground.
                ItemStack stack = new ItemBuilder(Material.WOOL, 1, values[new Random()
                        .nextInt(values.length)].getWoolData()).setName(RandomUtils.randomString(16))
                        .toItemStack();

                Item item = user.getWorld().dropItem(user.getEyeLocation().clone().add(0, 0.2D, 0), stack);
                // Sideways speed is a random direction scaled by 0.15, and upward speed is picked
                // between 0.275 and 0.475.
                item.setVelocity(VectorUtils.randomVector().multiply(0.15D).setY(new Random().nextDouble() * 0.2D + 0.275D));
                // An unreachable pickup delay stops players from collecting the confetti.
                item.setPickupDelay(Integer.MAX_VALUE);
                item.getWorld().playSound(item.getLocation(), Sound.CHICKEN_EGG_POP, 1F, 2F);

                new SynerenRunnable() {
                    @Override
                    public void run() {
                        if (!item.isValid()) {
                            cancel();
                            return;
                        }

                        // Touching the ground or living more than 12 ticks ends the trail and
                        // removes the item, so no confetti is left lying around.
                        if (item.isOnGround() || item.getTicksLived() > 12) {
                            cancel();
                            item.remove();
                            return;
                        }

                        ParticleEffect.REDSTONE.display(new ParticleEffect.OrdinaryColor(255, 200, 40), item.getLocation(), 120D);
                    }
                }.runTaskTimer(2L, 0L);
            }
        }.runTaskTimer(0L, 3L);
    }
}
