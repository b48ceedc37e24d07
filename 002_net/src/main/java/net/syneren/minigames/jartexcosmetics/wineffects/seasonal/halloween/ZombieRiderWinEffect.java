/*
 * Turns the winner into the rider of a tamed, adult undead horse that follows where the player
 * looks. run spawns the horse, tags it with bedwars.permvehicle metadata and mounts the player two
 * ticks later. A repeating task then puts the player back in the saddle when needed, draws
 * ink-sack, rotten-flesh and lava particles at the horse, clears its target, pushes it along the
 * look direction and calls the inherited teleportEntity. Once the user is offline the task stops
 * and removes the horse.
 */
package net.syneren.minigames.jartexcosmetics.wineffects.seasonal.halloween;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.BlocksUtil;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractWinEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.WinEffect;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.particle.ParticleEffect;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.Material;
import org.bukkit.entity.Horse;
import org.bukkit.metadata.FixedMetadataValue;

public class ZombieRiderWinEffect extends AbstractWinEffect implements WinEffect {

    @Override
    public Rank getRank() {
        return Rank.RANK_4;
    }

    @Override
    public String getName() {
        return "Zombie Rider";
    }

    @Override
    public int getId() {
        return 40;
    }

    @Override
    public void run(GameUser user) {
        Horse horse = user.getWorld().spawn(user.getLocation(), Horse.class);
        horse.setAdult();
        horse.setVariant(Horse.Variant.UNDEAD_HORSE);
        horse.setTamed(true);

        horse.setMetadata("bedwars.permvehicle", new FixedMetadataValue(API.getJavaPlugin(), true));

        // The first mount is deferred two ticks instead of happening on the spawn tick.
        Schedulers.runTaskLater(() -> horse.setPassenger(user.getPlayer()), 2L);
        new SynerenRunnable() {
            @Override
            public void run() {
                if (!user.isOnline()) {
                    cancel();
                    horse.remove();
                    return;
                }

                // If the player has dismounted or is riding something else, they are moved to the
                // horse and the passenger is set a tick later, after the teleport.
                if (user.getVehicle() == null || !user.getVehicle().equals(horse)) {
                    user.teleport(horse.getLocation());
                    Schedulers.runTaskLater(() -> horse.setPassenger(user.getPlayer()), 1L);
                }

                for (float speeds : new float[]{0.0F, 0.025F, 0.05F, 0.075F, 0.1F}) {
                    // speeds * 40 floors to 0, 1, 2, 3 and 4, so 7 minus it gives 7, 6, 5, 4 and
                    // 3. Integer division makes (x / 4) * 3 yield 3, 3, 3, 3 and 0 ink particles,
                    // and x / 4 yields 1, 1, 1, 1 and 0 flesh particles, so the fastest burst
                    // shows none.
                    ParticleEffect.ITEM_CRACK.display(new ParticleEffect.ItemData(Material.INK_SACK, (byte) 2), 0.2F, 0.1F, 0.2F, speeds, (7 - (int) Math.floor(speeds * 40)) / 4 * 3, horse.getLocation());
                    ParticleEffect.ITEM_CRACK.display(new ParticleEffect.ItemData(Material.ROTTEN_FLESH, (byte) 2), 0.2F, 0.1F, 0.2F, speeds, (7 - (int) Math.floor(speeds * 40)) / 4, horse.getLocation());
                }
                ParticleEffect.LAVA.display(0.2F, 0.1F, 0.2F, 0.1F, 3, horse.getLocation());

                BlocksUtil.removeAround(horse, 3);

                if (horse.getTarget() != null) {
                    horse.setTarget(null);
                }

                // The velocity is the player's look direction scaled to length 0.4 and is
                // reapplied on every run.
                horse.setVelocity(user.getPlayer().getLocation().getDirection().multiply(0.4D));

                try {
                    // Exceptions from teleportEntity are swallowed so they do not escape this run.
                    teleportEntity(horse, user.getLocation());
                } catch (Exception ignored) {
                }
            }
        }.runTaskTimer(3L, 0L);
    }

}
