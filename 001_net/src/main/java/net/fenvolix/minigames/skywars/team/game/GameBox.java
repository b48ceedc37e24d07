package net.fenvolix.minigames.skywars.team.game;

import java.util.ArrayList;
import java.util.List;

import net.fenvolix.minigames.core.items.box.skywars.SkyWarsBox;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.material.MaterialData;

/**
 * The cage around a team's spawn, built of the chosen box's block until the game starts: a floor
 * and a roof of 3x3 and walls around the two blocks the player stands in (size inferred).
 */
public class GameBox {

    private final List<Block> blocks = new ArrayList<>();

    public GameBox(Location spawn) {
        for (int x = -1; x <= 1; x++) {
            for (int y = -1; y <= 2; y++) {
                for (int z = -1; z <= 1; z++) {
                    // The two blocks the player stands in stay free
                    if (x == 0 && z == 0 && y >= 0 && y <= 1) continue;
                    blocks.add(spawn.getWorld().getBlockAt(spawn.getBlockX() + x, spawn.getBlockY() + y, spawn.getBlockZ() + z));
                }
            }
        }
    }

    public void setBox(SkyWarsBox box) {
        setBox(box.getMaterialData());
    }

    public void setBox(MaterialData data) {
        for (Block block : blocks) {
            block.setType(data.getItemType());
            block.setData(data.getData());
        }
    }

    public void remove() {
        for (Block block : blocks) {
            block.setType(Material.AIR);
        }
    }
}
