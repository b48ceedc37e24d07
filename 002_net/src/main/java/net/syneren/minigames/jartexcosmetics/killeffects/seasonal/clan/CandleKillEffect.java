/*
 * Places a torch on top of the block under the killed player, with two floating text lines above
 * it: "RIP" and the player's displayed name. After 100 ticks the torch is cleared and cloud
 * particles puff where it stood.
 */
package net.syneren.minigames.jartexcosmetics.killeffects.seasonal.clan;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.BlocksUtil;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractKillEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.KillEffect;
import net.fenvolix.minigames.ingamecosmetics.utils.cosmetic.HologramUtil;
import net.fenvolix.minigames.util.particle.ParticleEffect;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;

public class CandleKillEffect extends AbstractKillEffect implements KillEffect{

    @Override
    public Rank getRank() {
        return Rank.RANK_2;
    }

    @Override
    public String getName() {
        return "Candle";
    }

    @Override
    public int getId() {
        return 224;
    }

    @Override
    public void run(GameUser user) {
        Location loc = BlocksUtil.getBlockUnder(user.getLocation());
        // If getBlockUnder gives null, nothing is placed or spawned.
        if(loc == null) return;

        loc.add(0D, 1D, 0D);
        // X and Z snap to the block corner so that the 0.5 offsets below centre the labels; for
        // example, x 10.7 becomes 10, and the labels sit at 10.5.
        loc.setX(loc.getBlockX());
        loc.setZ(loc.getBlockZ());

        Block block = loc.getBlock();

        block.setType(Material.TORCH);

        // Both labels get 100, the same value as the torch removal delay. The name line sits 0.25
        // below the RIP line.
        HologramUtil.spawnTemporarily("&6RIP", loc.clone().add(0.5D, 1.45D, 0.5D), 100);
        HologramUtil.spawnTemporarily(user.getDisplayedName(), loc.clone().add(0.5D, 1.2D, 0.5D), 100);

        new SynerenRunnable() {
            @Override
            public void run() {
                // The block is cleared only if it is still a torch, so a block changed in the
                // meantime is left alone.
                if(block.getType() == Material.TORCH) {
                    block.setType(Material.AIR);
                }

                // The cloud puff plays whether or not the torch was still there.
                ParticleEffect.CLOUD.display(0.1F, 0.2F, 0.1F, 0.01F, 10, loc, 120);
            }
        }.runTaskLater(100);
    }

}
