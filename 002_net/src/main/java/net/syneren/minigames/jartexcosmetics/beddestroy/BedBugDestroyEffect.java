/*
 * Spawns ten endermites around a bed and keeps them passive until a repeating task removes each
 * one. The list filled in the spawn loop is shared with that task, which prunes it on every run
 * and stops itself once the list is empty.
 */
package net.syneren.minigames.jartexcosmetics.beddestroy;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.core.utils.VectorUtils;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractBedDestroy;
import net.fenvolix.minigames.util.AIUtils;

import org.bukkit.Location;
import org.bukkit.entity.Endermite;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class BedBugDestroyEffect extends AbstractBedDestroy {

    @Override
    public void run(Location bedLocation) {
        List<Endermite> mites = new ArrayList<>();

        for (int i = 0; i < 10; i++) {
            // The random vector is scaled by 1.5 and its Y is zeroed, so each mite appears at the
            // bed's own height, at a random horizontal offset.
            Location miteLocation = bedLocation.clone().add(VectorUtils.randomVector().multiply(1.5).setY(0));
            miteLocation.setYaw(
                random.nextInt(360)
            );

            Endermite mite = bedLocation.getWorld().spawn(miteLocation, Endermite.class);
            // Starting ages of 5 to 14 stagger the removals: a mite that starts at 14 passes the
            // 80 cutoff after 67 more ticks of life, and one that starts at 5 after 76.
            mite.setTicksLived(new Random().nextInt(10) + 5);
            mites.add(mite);
            // Weakness at amplifier 99 for Integer.MAX_VALUE ticks never wears off before the mite
            // is removed.
            mite.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, Integer.MAX_VALUE, 99, true, false));
            AIUtils.handleNBT(mite, true, false);
        }

        new SynerenRunnable() {

            @Override
            public void run() {
                // Checking before removeIf lets the task stop on the run after the last mite is
                // gone.
                if (mites.isEmpty()) {
                    cancel();
                    return;
                }

                mites.removeIf(mite -> {
                    // A mite is removed once it is older than 80 ticks or no longer valid. Clearing
                    // its target every tick stops it from chasing players until then.
                    if (!mite.isValid() || mite.getTicksLived() > 80) {
                        mite.remove();
                        return true;
                    }

                    if (mite.getTarget() != null)
                        mite.setTarget(null);

                    return false;
                });
            }

        }.runTaskTimer(0, 0);
    }

    @Override
    public int getId() {
        return 605;
    }

    @Override
    public String getName() {
        return "Bed Bug";
    }
}
