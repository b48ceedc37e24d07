// Stand-in for Bukkit 1.8.8's org.bukkit.block.Banner: a banner's base colour and pattern layers, written back by
// update().
package org.bukkit.block;

import java.util.List;

import org.bukkit.DyeColor;
import org.bukkit.block.banner.Pattern;

public interface Banner extends BlockState {
    void setBaseColor(DyeColor color);

    void setPatterns(List<Pattern> patterns);
}
