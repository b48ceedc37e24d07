package net.fenvolix.minigames.skywars.game.chests.type.lunatic;

import net.fenvolix.minigames.skywars.game.chests.ChestType;
import net.fenvolix.minigames.skywars.game.chests.GameChest;
import net.fenvolix.minigames.skywars.game.chests.items.GameChestItem;
import net.fenvolix.minigames.skywars.mode.lunatic.item.usable.LunaticCoinBombItem;
import net.fenvolix.minigames.skywars.mode.lunatic.item.usable.LunaticLauncherItem;
import net.fenvolix.minigames.skywars.mode.lunatic.item.usable.LunaticLuckyShard;
import net.fenvolix.minigames.skywars.mode.lunatic.item.usable.LunaticStinkyBombItem;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

/**
 * Refill loot table for island chests in the lunatic mode (ISLAND_FILL, and the second island
 * refill too): fighting supplies and the special items, Shard of Fortune and Coin Bomb included.
 */
public class LunaticNormalIslandFilled extends GameChest {

    /**
     * Tags the table with ChestType.ISLAND_FILL, the only value the constructor passes on.
     */
    public LunaticNormalIslandFilled() {
        super(ChestType.ISLAND_FILL);
    }

    /**
     * nextInt(3) yields 0, 1 or 2 and is redrawn per call, so a roll of 0 gives 3 entries.
     */
    @Override
    public int getItemAmount() {
        // Inferred: 3 to 5 entries.
        return random.nextInt(3) + 3;
    }

    /**
     * The Protection II diamond chestplate, at weight 6, is the rarest entry. The Lucky Shard and
     * Coin Bomb follow at 8 each. Each special item is wrapped from the item stack of a newly
     * created instance, so every build makes new stacks. The Explosive Creeper is defined exactly
     * as in LunaticNormalIsland, a glowing SNOW_BALL with the same name. An edit to either copy
     * has to be repeated in the other, or the two chests will hand out different items.
     */
    @Override
    public GameChestItem[] getPossibleItems() {
        // Inferred table: fewer blocks than at the start, more special items.
        return new GameChestItem[]{
                new GameChestItem(GameChestItem.ItemType.BLOCKS, 30D, 16, 32, new ItemBuilder(Material.STONE)),
                new GameChestItem(GameChestItem.ItemType.FOOD, 25D, 2, 3, new ItemBuilder(Material.GOLDEN_APPLE)),
                new GameChestItem(GameChestItem.ItemType.MISC, 25D, 2, 3, new ItemBuilder(Material.ENDER_PEARL)),
                new GameChestItem(GameChestItem.ItemType.MISC, 20D, 16, 32, new ItemBuilder(Material.ARROW)),
                new GameChestItem(GameChestItem.ItemType.SWORD, 10D, new ItemBuilder(Material.DIAMOND_SWORD)
                        .addEnchant(Enchantment.DAMAGE_ALL, 1)),
                new GameChestItem(GameChestItem.ItemType.CHESTPLATE, 6D, new ItemBuilder(Material.DIAMOND_CHESTPLATE)
                        .addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 2)),
                new GameChestItem(GameChestItem.ItemType.MISC, 12D, new ItemBuilder(new LunaticLauncherItem().getItemStack())),
                new GameChestItem(GameChestItem.ItemType.MISC, 12D, 1, 2,
                        new ItemBuilder(new LunaticStinkyBombItem().getItemStack())),
                new GameChestItem(GameChestItem.ItemType.MISC, 8D, new ItemBuilder(new LunaticLuckyShard().getItemStack())),
                new GameChestItem(GameChestItem.ItemType.MISC, 8D, new ItemBuilder(new LunaticCoinBombItem().getItemStack())),
                new GameChestItem(GameChestItem.ItemType.MISC, 12D, 1, 2, new ItemBuilder(Material.SNOW_BALL)
                        .addEnchantGlow(Enchantment.DURABILITY, 1)
                        .setName("&aExplosive Creeper"))
        };
    }
}
