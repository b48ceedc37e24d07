// Stand-in for CraftBukkit 1.8.8's org.bukkit.craftbukkit.v1_8_R3.block.CraftBanner: a snapshot of a banner's base
// colour and pattern layers, written back with the block by update().
package org.bukkit.craftbukkit.v1_8_R3.block;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.DyeColor;
import org.bukkit.Material;
import org.bukkit.block.Banner;
import org.bukkit.block.banner.Pattern;

public class CraftBanner extends CraftBlockState implements Banner {
    private DyeColor base;
    private List<Pattern> patterns;

    public CraftBanner(CraftBlock block) {
        super(block);
        this.base = block.getWorld().getBannerBase(block.getX(), block.getY(), block.getZ());
        this.patterns = block.getWorld().getBannerPatterns(block.getX(), block.getY(), block.getZ());
    }

    @Override
    public void setBaseColor(DyeColor color) {
        this.base = color;
    }

    @Override
    public void setPatterns(List<Pattern> patterns) {
        this.patterns = new ArrayList<>(patterns);
    }

    @Override
    public boolean update(boolean force, boolean applyPhysics) {
        boolean result = super.update(force, applyPhysics);
        // Only standing banners get their base and layers written back here; CraftBukkit also
        // writes them for wall banners.
        if (result && getType() == Material.STANDING_BANNER) {
            ((CraftBlock) getBlock()).getWorld().setBanner(getX(), getY(), getZ(), base, patterns);
        }
        return result;
    }
}
