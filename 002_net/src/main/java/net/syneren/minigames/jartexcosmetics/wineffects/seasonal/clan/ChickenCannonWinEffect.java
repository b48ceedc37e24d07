/*
 * Puts the winner on a chicken that follows their look direction and launches an egg tagged
 * "explosive-projectile" every sixth run. The player is seated after 2 ticks and the loop starts
 * at 3, so the seat is set before the first check. Each run re-seats a dismounted player, steers
 * the chicken and then calls teleportEntity with the user's location. The chicken is removed when
 * the user goes offline.
 */
package net.syneren.minigames.jartexcosmetics.wineffects.seasonal.clan;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractWinEffect;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.entity.Chicken;
import org.bukkit.entity.Egg;
import org.bukkit.metadata.FixedMetadataValue;

public class ChickenCannonWinEffect extends AbstractWinEffect {

    @Override
    public Rank getRank() {
        return Rank.RANK_2;
    }

    @Override
    public String getName() {
        return "Chicken Cannon";
    }

    @Override
    public int getId() {
        return 60;
    }

    @Override
    public void run(GameUser user) {
        Chicken chicken = user.getWorld().spawn(user.getLocation(), Chicken.class);
        chicken.setMetadata("bedwars.permvehicle", new FixedMetadataValue(API.getJavaPlugin(), true));
        Schedulers.runTaskLater(() -> chicken.setPassenger(user.getPlayer()), 2);
        // Turns off the player's entity collisions for the rest of the effect; nothing in this
        // class turns them back on.
        user.spigot().setCollidesWithEntities(false);

        new SynerenRunnable() {
            int shootingDelay = 5;

            @Override
            public void run() {
                if (!user.isOnline()) {
                    cancel();
                    chicken.remove();
                    return;
                }

                if (user.getVehicle() == null || !user.getVehicle().equals(chicken)) {
                    user.teleport(chicken.getLocation());
                    Schedulers.runTaskLater(() -> chicken.setPassenger(user.getPlayer()), 1);
                }

                // The post-decrement fires when the old value is 0 or below. Starting from 5, the
                // runs see 5, 4, 3, 2, 1 and 0, so the sixth run fires. Resetting to 5 then
                // repeats the cycle.
                if (shootingDelay-- <= 0) {
                    Egg egg = chicken.launchProjectile(Egg.class);
                    egg.setVelocity(user.getEyeLocation().getDirection().multiply(2.5));
                    egg.setMetadata("explosive-projectile", new FixedMetadataValue(API.getJavaPlugin(), true));
                    shootingDelay = 5;
                }

                chicken.setVelocity(user.getPlayer().getEyeLocation().getDirection().multiply(.4));

                // Any exception from teleportEntity is caught and ignored, which leaves the
                // chicken where its velocity put it.
                try {
                    teleportEntity(chicken, user.getLocation());
                } catch (Exception ignored) {

                }
            }
        }.runTaskTimer(3, 0);
    }
}
