/*
 * Puts a black standing banner with a layered pattern on top of the block under the killed player
 * and removes it 300 ticks later. The block is tagged with cosmetic.block metadata.
 */
package net.syneren.minigames.jartexcosmetics.killeffects.seasonal.clan;

import java.util.ArrayList;
import java.util.List;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.BlocksUtil;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractKillEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.KillEffect;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.DyeColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Banner;
import org.bukkit.block.Block;
import org.bukkit.block.banner.Pattern;
import org.bukkit.block.banner.PatternType;
import org.bukkit.metadata.FixedMetadataValue;

public class RoseBannerKillEffect extends AbstractKillEffect implements KillEffect{

    @Override
    public Rank getRank() {
        return Rank.RANK_1;
    }

    @Override
    public String getName() {
        return "Rose Banner";
    }

    @Override
    public int getId() {
        return 216;
    }

    @Override
    public void run(GameUser user) {
        Location loc = BlocksUtil.getBlockUnder(user.getLocation());
        // No banner is placed when getBlockUnder returns null.
        if(loc == null) return;

        loc.add(0D, 1D, 0D);
        Block block = loc.getBlock();

        // The type must be set first, because the cast to Banner below needs the block's state to
        // already be a banner.
        block.setType(Material.STANDING_BANNER);

        Banner banner = (Banner) block.getState();
        banner.setBaseColor(DyeColor.BLACK);

        // Banner patterns are layered in list order, each drawn over the earlier ones, so
        // reordering this list changes the look.
        List<Pattern> patterns = new ArrayList<>();
        patterns.add(new Pattern(DyeColor.GREEN, PatternType.FLOWER));
        patterns.add(new Pattern(DyeColor.LIME, PatternType.MOJANG));
        patterns.add(new Pattern(DyeColor.BLACK, PatternType.DIAGONAL_LEFT_MIRROR));
        patterns.add(new Pattern(DyeColor.RED, PatternType.SQUARE_TOP_LEFT));
        patterns.add(new Pattern(DyeColor.BLACK, PatternType.TRIANGLES_TOP));
        patterns.add(new Pattern(DyeColor.BLACK, PatternType.CURLY_BORDER));

        banner.setPatterns(patterns);
        // update() writes the changed base colour and patterns back to the block; without it they
        // stay only on the state copy.
        banner.update();

        new SynerenRunnable() {
            @Override
            public void run() {
                // After 300 ticks the block is set to air whatever it holds by then.
                block.setType(Material.AIR);
            }
        }.runTaskLater(300);

        // The tag is set right after scheduling, long before the 300-tick removal, so it is in
        // place for the banner's whole life.
        block.setMetadata("cosmetic.block", new FixedMetadataValue(API.getJavaPlugin(), true));
    }

}
