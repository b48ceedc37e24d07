package net.fenvolix.minigames.skywars.game.chests;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.skywars.game.ChestState;
import net.fenvolix.minigames.skywars.game.chests.items.GameChestItem;
import net.syneren.minigames.skywars.common.settings.SpawnArmorSetting;

import org.bukkit.Material;
import org.bukkit.block.Chest;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/**
 * A loot table for one kind of chest: how many entries a chest draws and which entries it draws
 * from, by weight.
 */
public abstract class GameChest {

    /**
     * Refill stage of the running game; EventRefill advances it and fillRandomChest reads it.
     */
    public static ChestState CHEST_STATE = ChestState.START;

    /**
     * One Random per table object; subclasses draw getItemAmount from it as well.
     */
    protected final Random random = new Random();
    private final ChestType chestType;

    public GameChest(ChestType chestType) {
        this.chestType = chestType;
    }

    public abstract int getItemAmount();

    public abstract GameChestItem[] getPossibleItems();

    /**
     * Draws getItemAmount() entries by weight and puts their stacks into random empty slots, on top
     * of what the chest already holds. One fill gives at most one piece per armor slot; it stops
     * early when the chest is full.
     */
    public void fillChest(Chest chest) {
        Inventory inventory = chest.getInventory();
        // Only empty slots take loot, so whatever the chest already holds stays in place.
        List<Integer> freeSlots = new ArrayList<>();
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item == null || item.getType() == Material.AIR)
                freeSlots.add(slot);
        }
        // Shuffled once and then taken from the end, so each stack lands in a random free slot.
        Collections.shuffle(freeSlots, random);

        // A copy, since removeIf on the fixed-size list from Arrays.asList throws
        // UnsupportedOperationException.
        List<GameChestItem> pool = new ArrayList<>(Arrays.asList(getPossibleItems()));
        // With the private game's spawn armor on, an armor chest draws one piece for each slot.
        boolean fullSet = chestType == ChestType.ARMOR && API.getPrivateGameAPI().getSetting(SpawnArmorSetting.class).getValue();
        if (fullSet)
            pool.removeIf(item -> !item.getType().isArmor());
        // With fullSet the bound is the pool size. Each draw strips its slot type, so the pool
        // empties after at most four draws.
        for (int i = fullSet ? pool.size() : getItemAmount(); i > 0 && !pool.isEmpty(); i--) {
            GameChestItem item = roll(pool);
            // Every other entry of the same slot type leaves the pool, so after a helmet no second
            // helmet can come.
            if (item.getType().isArmor())
                pool.removeIf(other -> other.getType() == item.getType());

            for (ItemStack stack : item.createItems(random)) {
                // A full chest ends the whole fill, not just this entry.
                if (freeSlots.isEmpty())
                    return;
                inventory.setItem(freeSlots.remove(freeSlots.size() - 1), stack);
            }
        }
    }

    /**
     * Weighted pick; the pool must be non-empty, which the caller checks. Example: weights 20, 20
     * and 10 give a total of 50. A roll of 22.5 minus 20 leaves 2.5, minus 20 more goes below 0,
     * so the second entry wins.
     */
    private GameChestItem roll(List<GameChestItem> pool) {
        double total = 0;
        for (GameChestItem item : pool)
            total += item.getWeight();

        double roll = random.nextDouble() * total;
        for (GameChestItem item : pool) {
            roll -= item.getWeight();
            if (roll < 0)
                return item;
        }
        // Reached when rounding keeps the roll from going below 0, or when every weight is 0.
        return pool.get(pool.size() - 1);
    }
}
