/*
 * Shows a 7 by 7 patch of ground around the winner as grass with scattered flowers. A repeating
 * task, started with runTaskTimer(0, 5), sends fake block changes to all online players and stops
 * once the user is offline or invalid. The world's real blocks are never modified; only what
 * clients display changes.
 */
package net.syneren.minigames.jartexcosmetics.wineffects.seasonal.summer;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.BlocksUtil;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractWinEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.WinEffect;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Player;

public class MeadowsWinEffect extends AbstractWinEffect implements WinEffect {

    @Override
    public String getName() {
        return "Meadows";
    }

    @Override
    public int getId() {
        return 52;
    }

    @Override
    public void run(GameUser user) {
        new SynerenRunnable() {
            @Override
            public void run() {
                if (!(user.isOnline() && user.isValid())) {
                    cancel();
                    return;
                }

                for (int x = -3; x <= 3; x++) {
                    for (int z = -3; z <= 3; z++) {
                        // Offsets from -3 to 3 on X and Z give 49 columns. For each column, the
                        // block under that position is looked up and skipped if none is found.
                        Location nearbyBlock = BlocksUtil.getBlockUnder(user.getLocation().add(x, 0, z));
                        if (nearbyBlock != null) {
                            Material current = nearbyBlock.getBlock().getType();
                            // Only solid blocks with air directly above are changed, so a flower
                            // has room and walls or overhangs are left alone.
                            if (current.isBlock() && current.isSolid() && nearbyBlock.clone().add(0, 1, 0).getBlock().getType() == Material.AIR) {
                                // Show the ground as grass, sometimes with a flower on top
                                Location flowerLocation = null;
                                // nextInt(5) == 1 gives a one-in-five chance of a flower above the
                                // grass.
                                if (random.nextInt(5) == 1) {
                                    flowerLocation = nearbyBlock.clone().add(0, 1, 0);
                                }
                                for (Player onlinePlayer : Bukkit.getOnlinePlayers()) {
                                    onlinePlayer.sendBlockChange(nearbyBlock, Material.GRASS, (byte) 0);
                                    if (flowerLocation != null) {
                                        // nextInt(9) is drawn again for each player, so the data
                                        // value 0 to 8 can pick a different RED_ROSE variant for
                                        // each viewer.
                                        onlinePlayer.sendBlockChange(flowerLocation, Material.RED_ROSE, (byte) random.nextInt(9));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }.runTaskTimer(0, 5);
    }

}
