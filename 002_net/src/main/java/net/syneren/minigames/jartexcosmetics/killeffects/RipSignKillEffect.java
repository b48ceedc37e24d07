/*
 * Places a sign post on the block above the ground under the victim, with a bold RIP and the
 * victim's name on its middle lines. After 100 ticks the block becomes air if it is still a sign
 * post.
 */
package net.syneren.minigames.jartexcosmetics.killeffects;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.BlocksUtil;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractKillEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.KillEffect;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.block.Sign;

/**
 * Kill effect that puts up a grave sign with the victim's name for five seconds.
 */
public class RipSignKillEffect extends AbstractKillEffect implements KillEffect {

    @Override
    public String getName() {
        return "RIP Sign";
    }

    @Override
    public int getId() {
        return 209;
    }

    @Override
    public void run(GameUser user) {
        Location loc = BlocksUtil.getBlockUnder(user.getLocation());
        // When no ground is found under the victim, no sign is placed and nothing is scheduled.
        if (loc == null) return;

        // add moves loc itself one block up, and whatever block stood there is replaced by the
        // sign.
        Block block = loc.add(0, 1, 0).getBlock();
        block.setType(Material.SIGN_POST);
        // The state is read after the type is set, so the cast to Sign holds; the lines reach the
        // world only through update.
        Sign sign = (Sign) block.getState();
        sign.setLine(1, ChatColor.BOLD + "RIP");
        sign.setLine(2, user.getName());
        sign.update();

        new SynerenRunnable() {
            @Override
            public void run() {
                // Only the sign is cleared; a block placed there since stays.
                if (block.getType() == Material.SIGN_POST) {
                    block.setType(Material.AIR);
                }
            }
        }.runTaskLater(100);
    }
}
