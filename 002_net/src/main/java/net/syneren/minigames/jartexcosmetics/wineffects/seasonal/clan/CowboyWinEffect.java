/*
 * Gives the winner a tamed, saddled adult horse with white dots and seats them on it 2 ticks
 * later. From tick 2 on, each run re-seats the player if they left the horse, clears its target
 * and shows flame particles beside it. Unlike the flying rides, nothing here sets velocity, so the
 * player rides the horse as usual. The horse is removed once the user goes offline.
 */
package net.syneren.minigames.jartexcosmetics.wineffects.seasonal.clan;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractWinEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.WinEffect;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.particle.ParticleEffect;

import org.bukkit.Material;
import org.bukkit.entity.Horse;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;

public class CowboyWinEffect extends AbstractWinEffect implements WinEffect {

    @Override
    public String getName() {
        return "Cowboy";
    }

    @Override
    public int getId() {
        return 53;
    }

    @Override
    public void run(GameUser user) {

        Horse horse = user.getWorld().spawn(user.getLocation(), Horse.class);
        horse.setAdult();
        horse.setVariant(Horse.Variant.HORSE);
        horse.setStyle(Horse.Style.WHITE_DOTS);
        // In vanilla, a horse must be tamed and saddled before a seated player can control it.
        horse.setTamed(true);
        horse.getInventory().setSaddle(new ItemStack(Material.SADDLE));
        horse.setMetadata("bedwars.permvehicle", new FixedMetadataValue(API.getJavaPlugin(), true));

        Schedulers.runTaskLater(() -> horse.setPassenger(user.getPlayer()), 2);

        new SynerenRunnable() {
            @Override
            public void run() {
                if (!user.isOnline()) {
                    cancel();
                    horse.remove();
                    return;
                }

                if (user.getVehicle() == null || !user.getVehicle().equals(horse)) {
                    user.teleport(horse.getLocation());
                    Schedulers.runTaskLater(() -> horse.setPassenger(user.getPlayer()), 1);
                }

                if (horse.getTarget() != null) {
                    horse.setTarget(null);
                }

                // The flames are centered about a third of a block off the horse's position on x
                // and z.
                ParticleEffect.FLAME
                    .display(0.2f, 0.00f, 0.2f, 0.05f, 4, horse.getLocation().add(0.3332, 0.000, 0.3332));
            }
        }.runTaskTimer(2L, 1L);

    }
}
