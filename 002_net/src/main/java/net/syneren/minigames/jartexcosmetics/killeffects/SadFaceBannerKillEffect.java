/*
 * Places a standing banner on the block above the ground under the victim: yellow, with a black
 * creeper face and a yellow border. After 300 ticks the block becomes air if it is still a banner.
 * When no ground is found under the victim, nothing is placed and nothing is scheduled.
 */
package net.syneren.minigames.jartexcosmetics.killeffects;

import java.util.ArrayList;
import java.util.List;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.BlocksUtil;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractKillEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.KillEffect;

import org.bukkit.DyeColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Banner;
import org.bukkit.block.Block;
import org.bukkit.block.banner.Pattern;
import org.bukkit.block.banner.PatternType;

/**
 * Kill effect that puts up a yellow banner with a sad face where the victim died, for fifteen
 * seconds.
 */
public class SadFaceBannerKillEffect extends AbstractKillEffect implements KillEffect {

    @Override
    public String getName() {
        return "Sad Face Banner";
    }

    @Override
    public int getId() {
        return 210;
    }

    @Override
    public void run(GameUser user) {
        Location loc = BlocksUtil.getBlockUnder(user.getLocation());
        if (loc == null) return;

        // add moves loc itself one block up, and whatever block stood there is overwritten by the
        // banner.
        Block block = loc.add(0, 1, 0).getBlock();
        block.setType(Material.STANDING_BANNER);

        // The state is read after setType, so the cast to Banner holds; colour and patterns reach
        // the world only through update.
        Banner banner = (Banner) block.getState();
        banner.setBaseColor(DyeColor.YELLOW);
        // Patterns are drawn in list order, so the yellow border is laid over the black face and
        // frames its edge.
        List<Pattern> patterns = new ArrayList<>();
        patterns.add(new Pattern(DyeColor.BLACK, PatternType.CREEPER));
        patterns.add(new Pattern(DyeColor.YELLOW, PatternType.BORDER));
        banner.setPatterns(patterns);
        banner.update();

        // 300 ticks is fifteen seconds at 20 ticks a second.
        new SynerenRunnable() {
            @Override
            public void run() {
                // Only the banner is cleared; a block placed there since stays.
                if (block.getType() == Material.STANDING_BANNER) {
                    block.setType(Material.AIR);
                }
            }
        }.runTaskLater(300);
    }
}
