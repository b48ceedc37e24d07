package net.syneren.minigames.bedwars.core.util;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;
import java.util.function.Supplier;

import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.world.util.LocationSerializer;

import org.apache.commons.lang.WordUtils;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.configuration.ConfigurationSection;

/**
 * Block rules of a BedWars map: which map blocks may be broken, wood, the zones around spawns,
 * generators, shops and upgrade NPCs where nothing is built, and what explosions may break.
 */
public final class BlocksUtil {

    /**
     * Blocks of the map itself that players may break (plants); values inferred.
     */
    private static final Set<Material> BREAKABLE = EnumSet.of(Material.LONG_GRASS, Material.DOUBLE_PLANT,
            Material.YELLOW_FLOWER, Material.RED_ROSE, Material.DEAD_BUSH);
    /**
     * Nothing is built within this many blocks of a spawn, generator, shop or upgrade NPC
     * (inferred).
     */
    private static final int PROTECTION_RADIUS = 3;
    /**
     * The x and z offsets of the four blocks beside a block.
     */
    private static final int[][] SIDES = {{1, 0}, {-1, 0}, {0, 1}, {0, -1}};

    private BlocksUtil() {
    }

    /**
     * Whether breaking the block can only be a nuke (breaking through cover): neither its top nor
     * a side touches air. With bed, the bed's other half counts with it, so a bed stays breakable
     * while either half is open.
     */
    public static boolean isNuke(Location location, boolean bed) {
        Block block = location.getBlock();
        // A block open on top or on any side is never a nuke.
        if (isExposed(block)) return false;

        if (bed) {
            for (int[] side : SIDES) {
                // Only the four neighbours on the same level are searched. Any bed block there
                // counts as the other half.
                Block other = block.getWorld().getBlockAt(block.getX() + side[0], block.getY(), block.getZ() + side[1]);
                if (other.getType() == Material.BED_BLOCK && isExposed(other)) return false;
            }
        }
        return true;
    }

    private static boolean isExposed(Block block) {
        World world = block.getWorld();
        // Only Material.AIR opens a block. The block below is not checked.
        if (world.getBlockAt(block.getX(), block.getY() + 1, block.getZ()).getType() == Material.AIR) return true;

        for (int[] side : SIDES) {
            if (world.getBlockAt(block.getX() + side[0], block.getY(), block.getZ() + side[1]).getType() == Material.AIR) return true;
        }
        return false;
    }

    public static boolean isBreakable(Material material) {
        return BREAKABLE.contains(material);
    }

    /**
     * Planks and logs, the blocks a wood type cosmetic replaces.
     */
    public static boolean isWood(Material material) {
        return material == Material.WOOD || material == Material.LOG || material == Material.LOG_2;
    }

    /**
     * Whether the block lies in a protected zone of the map config: around a team spawn, a
     * generator, a shop or an upgrade NPC.
     */
    public static boolean preventBuilding(Location location) {
        // Distances run from the block's centre: the block at 53 99 0 is measured from 53.5, 99.5,
        // 0.5.
        Location center = location.getBlock().getLocation().add(0.5, 0.5, 0.5);
        World world = location.getWorld();

        // The points are read from the config again on every call, and checkExplosion calls this
        // once per block.
        for (Location point : getProtectedPoints()) {
            // Points without a world or in another world are skipped. Worlds are compared by name.
            if (point.getWorld() == null || !point.getWorld().getName().equals(world.getName())) continue;
            // With radius 3 the bound is 9. From the generator at 53, 99, 0, the block centre
            // 53.5, 99.5, 0.5 gives 0.75 and is protected. The centre 56.5, 99.5, 0.5 gives 12.75
            // and is not.
            if (point.distanceSquared(center) <= PROTECTION_RADIUS * PROTECTION_RADIUS) return true;
        }
        return false;
    }

    private static List<Location> getProtectedPoints() {
        List<Location> points = new ArrayList<>();
        // Spawns and generators keep their location one key deeper ("general", "location"). Shops
        // and upgrades store it straight under the key.
        addPoints(points, "teams.spawns", ".general");
        addPoints(points, "generators", ".location");
        addPoints(points, "shops", "");
        addPoints(points, "upgrades", "");
        return points;
    }

    private static void addPoints(List<Location> points, String section, String suffix) {
        ConfigurationSection keys = MinigameCore.getConfig().getConfigurationSection(section);
        // A missing section adds no points.
        if (keys == null) return;

        for (String key : keys.getKeys(false)) {
            String text = MinigameCore.getConfig().getString(section + "." + key + suffix);
            // A key without a string value at that path is skipped.
            if (text != null) points.add(LocationSerializer.deserialize(text));
        }
    }

    /**
     * Leaves in the explosion's block list only what it may break: beds only with breakBeds,
     * nothing in a protected zone, and with a list of placed blocks only those. Without that list
     * (break-all) map blocks below the explosion's level stay, so the ground under it holds
     * (inferred).
     */
    public static void checkExplosion(Supplier<List<Block>> blocks, boolean breakBeds, int explosionY, List<Block> placedBlocks) {
        // Removing a block from the list keeps it standing. removeIf changes the list the supplier
        // returns, so only a live list changes what the explosion breaks.
        blocks.get().removeIf(block -> (!breakBeds && block.getType() == Material.BED_BLOCK)
                || (placedBlocks == null ? block.getY() < explosionY : !placedBlocks.contains(block))
                || preventBuilding(block.getLocation()));
    }

    /**
     * The material's name as players read it, e.g. "Wool", or "Clay" for stained clay.
     */
    public static String getMaterialName(Material material) {
        // For example, STAINED_CLAY becomes "Clay" and RED_ROSE becomes "Red Rose".
        return WordUtils.capitalizeFully(material.name().replace("STAINED_", "").replace('_', ' '));
    }
}
