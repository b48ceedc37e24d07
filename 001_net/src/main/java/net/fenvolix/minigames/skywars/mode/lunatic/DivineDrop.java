/*
 * Fills a 27-slot chest view titled "Divine Drop" with one or two random picks from a fixed pool
 * of Lunatic loot and opens it for the player. openCrate first credits the crate-loot job, then
 * asks getItems for a fresh pool. It draws from that pool without replacement, so one opening
 * never holds the same entry twice. Each pick goes into a random empty slot found by getFreeSlot,
 * and a bow pick also places a stack of arrows in another empty slot.
 */
package net.fenvolix.minigames.skywars.mode.lunatic;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import net.fenvolix.minigames.core.jobs.TypedJob;
import net.fenvolix.minigames.skywars.core.users.SkyUser;
import net.fenvolix.minigames.skywars.mode.lunatic.item.effect.HerculesBoots;
import net.fenvolix.minigames.skywars.mode.lunatic.item.usable.LunaticCoinBombItem;
import net.fenvolix.minigames.skywars.mode.lunatic.item.usable.LunaticLauncherItem;
import net.fenvolix.minigames.skywars.mode.lunatic.item.usable.LunaticVulcansWrath;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class DivineDrop {

    /**
     * Shared by every instance; it drives the pick count, the pool indexes, the arrow counts, the
     * Hades Tears stack size and the slot choice.
     */
    private static final Random random = new Random();

    public void openCrate(SkyUser user) {
        // The job progress is credited before any item is chosen, so every opening counts once,
        // whatever is drawn.
        user.addProgress(TypedJob.SKYWARS_LOOT_SKYCRATES, 1);
        List<ItemStack> items = this.getItems();
        Inventory inventory = Bukkit.createInventory(null, 27, "Divine Drop");
        // nextInt(2) gives 0 or 1, so each crate holds one or two pool items, not counting arrows.
        int amount = random.nextInt(2) + 1;
        for (int i = 0; i < amount; ++i) {
            // The bound is the current list size, which shrinks after each removal, so the index
            // always points at an entry that is still present.
            int r = random.nextInt(items.size());
            inventory.setItem(this.getFreeSlot(inventory), items.get(r));
            // Only plain BOW material triggers arrows, and all five named bows match it. The roll
            // nextInt(12) + 4 gives 4 to 15 arrows; for example, a roll of 7 gives 11.
            if (items.get(r).getType() == Material.BOW) {
                inventory.setItem((this.getFreeSlot(inventory)), new ItemStack(Material.ARROW, random.nextInt(12) + 4));
            }
            // Removing the drawn entry keeps a second pick from repeating it. getItems builds a
            // new list on every call, so this removal never affects later crates.
            items.remove(r);
        }
        user.openInventory(inventory);
    }

    /**
     * Builds a new list on every call, so callers may change it freely. Hades Tears rolls its
     * stack size of 1 to 3 once per call. The last three entries are added after the fixed pool: a
     * stack of three coin bombs, a launcher and a Vulcan's Wrath item, which gives 17 entries in
     * all.
     */
    public List<ItemStack> getItems() {
        List<ItemStack> items = new ArrayList<>(Arrays.asList(
                new ItemBuilder(Material.GOLDEN_APPLE, 1, (byte) 1).setName("&dAmbrosia").toItemStack(),
                new ItemBuilder(Material.POTION, 1).setPotionEffect(new PotionEffect(PotionEffectType.SPEED, 1800, 2)).createPotion(true).setName("&bPotion of Agility").toItemStack(),
                new ItemBuilder(Material.POTION, 1).setPotionEffect(new PotionEffect(PotionEffectType.HARM, 20, 1)).setAmount(1 + random.nextInt(3)).createPotion(true).setName("&4Hades Tears").toItemStack(),
                new ItemBuilder(Material.DIAMOND_HELMET).setName("&6Diamond helmet (Protection IV)").addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 4).toItemStack(),
                new ItemBuilder(Material.DIAMOND_CHESTPLATE).setName("&6Diamond chestplate (Protection IV)").addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 4).toItemStack(),
                new ItemBuilder(Material.DIAMOND_LEGGINGS).setName("&6Diamond leggings (Protection IV)").addEnchant(Enchantment.PROTECTION_ENVIRONMENTAL, 4).toItemStack(),
                HerculesBoots.item().toItemStack(),
                new ItemBuilder(Material.DIAMOND_SWORD).setName("&b&lSword of Ares").addEnchant(Enchantment.DAMAGE_ALL, 4).toItemStack(),
                new ItemBuilder(Material.GOLD_SPADE).setName("&3&lLoki's Staff").addEnchant(Enchantment.KNOCKBACK, 3).addEnchant(Enchantment.DURABILITY, 2).toItemStack(),
                new ItemBuilder(Material.BOW).setName("&5&lMedusa's Long Bow").addEnchant(Enchantment.ARROW_DAMAGE, 2)
                        .addLoreLines("&7Special Effect Bow", "", "&7This bow will give your arrows:", " &8▪ &2Poison 1", "", "&eShoot to activate").toItemStack(),
                new ItemBuilder(Material.BOW).setName("&c&lVulcan's Bow").addEnchantGlow(Enchantment.LUCK, 1).addEnchant(Enchantment.ARROW_DAMAGE, 1)
                        .addLoreLines("&7Special Effect Bow", "", "&7This bow will give your arrows:", " &8▪ &cExplosion when landed", "", "&eShoot to activate").toItemStack(),
                new ItemBuilder(Material.BOW).setName("&9&lThor's Bow").addEnchantGlow(Enchantment.LUCK, 1)
                        .addLoreLines("&7Special Effect Bow", "", "&7This bow will give your arrows:", " &8▪ &9Lightning when landed", "  &cEffect: Stun nearby players", "", "&eShoot to activate").toItemStack(),
                new ItemBuilder(Material.BOW).setName("&d&lHermes Bow").setDurability((short) (Material.BOW.getMaxDurability() - 3))
                        .addLoreLines("&7Special Effect Bow", "", "&7This bow will give your arrows:", " &8▪ &dTeleport to landed place", "", "&eShoot to activate").addEnchant(Enchantment.ARROW_KNOCKBACK, 1).toItemStack(),
                new ItemBuilder(Material.BOW).setName("&2&lArtemis Bow").addEnchant(Enchantment.ARROW_DAMAGE, 6).toItemStack()
        ));

        items.add(new ItemBuilder(new LunaticCoinBombItem().getItemStack()).setAmount(3).toItemStack());
        items.add(new LunaticLauncherItem().getItemStack());
        items.add(new LunaticVulcansWrath().getItemStack());
        return items;
    }

    /**
     * Keeps rolling random slot indexes across the whole inventory size until it hits one whose
     * item is null, then returns it. The -1 value is only the loop's "not found yet" marker.
     */
    private int getFreeSlot(Inventory inventory) {
        int slot = -1;
        while (slot == -1) {
            int s = random.nextInt(inventory.getSize());
            if (inventory.getItem(s) == null) {
                slot = s;
            }
        }
        return slot;
    }

}
