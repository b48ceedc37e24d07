/*
 * Mounts the winner on an ender dragon spawned through EntityManager and named after their display
 * name. One runnable calls c on the dragon for every user every 5 ticks. Another runs every tick:
 * it re-seats a dismounted player, turns the dragon to the player's view and pushes it forward at
 * 0.6. The packet loop stops only when the user goes offline. The steering loop also stops when
 * the user is no longer valid, and it removes the dragon.
 */
package net.syneren.minigames.jartexcosmetics.wineffects.seasonal.clan;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.utils.BlocksUtil;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.core.utils.EntityManager;
import net.fenvolix.minigames.core.utils.VectorUtils;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractWinEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.WinEffect;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.rank.Rank;
import net.minecraft.server.v1_8_R3.EntityEnderDragon;

import org.bukkit.Location;
import org.bukkit.entity.EnderDragon;
import org.bukkit.metadata.FixedMetadataValue;

public class ClanDragonRiderWinEffect extends AbstractWinEffect implements WinEffect {

    @Override
    public Rank getRank() {
        return Rank.RANK_2;
    }

    @Override
    public String getName() {
        return "Dragon Rider";
    }

    @Override
    public int getId() {
        return 48;
    }

    @Override
    public void run(GameUser user) {
        EntityEnderDragon dragonEntity = EntityManager
            .spawnEntity(user.getLocation(), EntityEnderDragon.class);

        new SynerenRunnable() {
            @Override
            public void run() {
                if (!user.isOnline()) {
                    cancel();
                    return;
                }

                for (User viewer : Users.getUserList(User.class)) {
                    dragonEntity.c(viewer.getCraftPlayer().getHandle());
                }
            }
        }.runTaskTimer(5L, 5L);

        EnderDragon dragon = (EnderDragon) dragonEntity.getBukkitEntity();
        dragon.setCustomName(user.getDisplayName() + "'s Ender Dragon");
        dragon.setMetadata("bedwars.permvehicle", new FixedMetadataValue(API.getJavaPlugin(), true));
        dragon.setPassenger(user.getPlayer());

        new SynerenRunnable() {
            @Override
            public void run() {
                if (!user.isOnline() || !user.isValid()) {
                    cancel();
                    dragon.remove();
                    return;
                }

                BlocksUtil.removeAround(dragon, 4);

                if (dragon.getPassenger() == null || !dragon.getPassenger().equals(user.getPlayer())) {
                    user.teleport(dragon.getLocation());
                    Schedulers.runTaskLater(() -> dragon.setPassenger(user.getPlayer()), 1);
                }

                // setDirection on the dragon's own location copies the player's yaw and pitch
                // while keeping the dragon's position.
                Location location = dragon.getLocation();
                location.setDirection(user.getLocation().getDirection());

                // Yaw is turned by 180 degrees and passed through normalizeYaw, and pitch is cut
                // to a tenth. For example, a player at yaw 30 and pitch 40 gives yaw -150 before
                // normalizing and pitch 4, so the dragon tilts only slightly.
                dragonEntity.setPositionRotation(location.getX(), location.getY(), location.getZ(),
                    VectorUtils.normalizeYaw(location.getYaw() - 180),
                    location.getPitch() / 10f);

                // Velocity supplies the movement; setPositionRotation above only sets the heading
                // at the current spot.
                dragon.setVelocity(user.getLocation().getDirection().multiply(0.6));
            }
        }.runTaskTimer(0, 1);
    }
}
