package net.fenvolix.minigames.skywars.game.chests.type.lunatic;

import java.util.Random;

import net.fenvolix.minigames.skywars.game.chests.ChestType;
import net.fenvolix.minigames.skywars.game.chests.GameChest;
import net.fenvolix.minigames.skywars.game.chests.items.GameChestItem;
import net.fenvolix.minigames.skywars.mode.lunatic.item.usable.LunaticLauncherItem;
import net.fenvolix.minigames.skywars.mode.lunatic.item.usable.LunaticStinkyBombItem;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;

/**
 * Loot table for the lunatic mode's DEFAULT island chests: island supplies in bigger stacks plus
 * the lighter special items (Pegasus Feather, Stinky Bomb, Explosive Creeper).
 */
public class LunaticNormalIsland extends GameChest {

    /**
     * Binds the table to ChestType.DEFAULT; this is the only state the class sets.
     */
    public LunaticNormalIsland() {
        super(ChestType.DEFAULT);
    }

    /**
     * Redrawn on each call, so two calls for the same chest can disagree; a roll of 2 gives 6.
     */
    @Override
    public int getItemAmount() {
        // Inferred: 4 to 6 entries, as in the spooky island chest.
        return random.nextInt(3) + 4;
    }

    /**
     * The Explosive Creeper is a plain SNOW_BALL whose only markers are the Unbreaking glow and
     * its colour-coded name. Changing the material, the glow or the exact name string therefore
     * changes what identifies it. The plain bow rolls its arrows with new Random().nextInt(8) + 8
     * when the array is built, giving 8 to 15. The two BLOCKS entries share weight 50 and the ints
     * 24 and 48, the heaviest weight in the table.
     */
    @Override
    public GameChestItem[] getPossibleItems() {
        // Inferred table. The creeper snowball is named "Explosive Creeper" so GameListener tags it.
        return new GameChestItem[]{
                new GameChestItem(GameChestItem.ItemType.BLOCKS, 50D, 24, 48, new ItemBuilder(Material.STONE)),
                new GameChestItem(GameChestItem.ItemType.BLOCKS, 50D, 24, 48, new ItemBuilder(Material.WOOD)),
                new GameChestItem(GameChestItem.ItemType.FOOD, 30D, 4, 8, new ItemBuilder(Material.COOKED_BEEF)),
                new GameChestItem(GameChestItem.ItemType.FOOD, 20D, 1, 2, new ItemBuilder(Material.GOLDEN_APPLE)),
                new GameChestItem(GameChestItem.ItemType.PICKAXE, 20D, new ItemBuilder(Material.DIAMOND_PICKAXE)
                        .addEnchant(Enchantment.DIG_SPEED, 2)),
                new GameChestItem(GameChestItem.ItemType.MISC, 15D, 1, 2, new ItemBuilder(Material.ENDER_PEARL)),
                new GameChestItem(GameChestItem.ItemType.MISC, 20D, new ItemBuilder(Material.WATER_BUCKET)),
                new GameChestItem(GameChestItem.ItemType.MISC, 15D, new ItemBuilder(Material.LAVA_BUCKET)),
                new GameChestItem(GameChestItem.ItemType.BOW, 10D, new ItemBuilder[]{
                        new ItemBuilder(Material.BOW).addEnchant(Enchantment.ARROW_DAMAGE, 1),
                        new ItemBuilder(Material.ARROW).setAmount(new Random().nextInt(8) + 8)
                }),
                new GameChestItem(GameChestItem.ItemType.PROJECTILES, 20D, 8, 16, new ItemBuilder(Material.EGG)),
                new GameChestItem(GameChestItem.ItemType.MISC, 15D, 16, 32, new ItemBuilder(Material.EXP_BOTTLE)),
                new GameChestItem(GameChestItem.ItemType.MISC, 10D, new ItemBuilder(new LunaticLauncherItem().getItemStack())),
                new GameChestItem(GameChestItem.ItemType.MISC, 10D, 1, 2,
                        new ItemBuilder(new LunaticStinkyBombItem().getItemStack())),
                new GameChestItem(GameChestItem.ItemType.MISC, 10D, 1, 2, new ItemBuilder(Material.SNOW_BALL)
                        .addEnchantGlow(Enchantment.DURABILITY, 1)
                        .setName("&aExplosive Creeper"))
        };
    }
}
