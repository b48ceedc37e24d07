/*
 * Keeps a registry of loot drops keyed first by block type and then by each drop's own
 * LootDropType, and picks random drops from it. registerDrops fills the registry through addDrop,
 * and it must run before getRandomDrop or getAvailableDrops return anything useful. Until then
 * every type maps to an empty result and getRandomDrop returns null. getRandomDrop may first swap
 * the requested type to UNLUCKY, then choose a rarity (skipped for MYTHICAL) and make a uniform
 * pick within that rarity. getDrops flattens the whole registry into one list, and the single map
 * field is the only state the methods share.
 */
package net.fenvolix.minigames.skywars.mode.lucky.loot;

import com.google.common.collect.Maps;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDrop;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDropType;
import net.fenvolix.minigames.skywars.mode.lucky.drops.type.armor.common.CommonArmorFountain;
import net.fenvolix.minigames.skywars.mode.lucky.drops.type.armor.common.CommonArmorstand;
import net.fenvolix.minigames.skywars.mode.lucky.drops.type.food.common.CommonExplodingPigs;
import net.fenvolix.minigames.skywars.mode.lucky.drops.type.food.rare.RareGoldenCarrots;
import net.fenvolix.minigames.skywars.mode.lucky.drops.type.food.rare.RareTurkey;
import net.fenvolix.minigames.skywars.mode.lucky.drops.type.items.common.CommonElves;
import net.fenvolix.minigames.skywars.mode.lucky.drops.type.items.common.CommonLogs;
import net.fenvolix.minigames.skywars.mode.lucky.drops.type.items.common.CommonObsidian;
import net.fenvolix.minigames.skywars.mode.lucky.drops.type.items.common.CommonStone;
import net.fenvolix.minigames.skywars.mode.lucky.drops.type.items.common.CommonTnt;
import net.fenvolix.minigames.skywars.mode.lucky.drops.type.items.common.CommonWoodPlanks;
import net.fenvolix.minigames.skywars.mode.lucky.drops.type.items.legendary.LegendaryCannonball;
import net.fenvolix.minigames.skywars.mode.lucky.drops.type.items.legendary.LegendaryDiamondFountain;
import net.fenvolix.minigames.skywars.mode.lucky.drops.type.items.legendary.LegendaryEnchantmentTable;
import net.fenvolix.minigames.skywars.mode.lucky.drops.type.items.legendary.LegendaryEnderpearls;
import net.fenvolix.minigames.skywars.mode.lucky.drops.type.items.legendary.LegendaryExtraHP;
import net.fenvolix.minigames.skywars.mode.lucky.drops.type.items.legendary.LegendaryGrenade;
import net.fenvolix.minigames.skywars.mode.lucky.drops.type.items.legendary.LegendaryLightningBomb;
import net.fenvolix.minigames.skywars.mode.lucky.drops.type.items.legendary.LegendaryQuakeGun;
import net.fenvolix.minigames.skywars.mode.lucky.drops.type.items.legendary.LegendaryTornado;
import net.fenvolix.minigames.skywars.mode.lucky.drops.type.items.rare.RareGrenade;
import net.fenvolix.minigames.skywars.mode.lucky.drops.type.items.rare.RareIronFountain;
import net.fenvolix.minigames.skywars.mode.lucky.drops.type.items.rare.RareLaunchWish;
import net.fenvolix.minigames.skywars.mode.lucky.drops.type.items.rare.RarePlatformWish;
import net.fenvolix.minigames.skywars.mode.lucky.drops.type.items.rare.RarePotOfGold;
import net.fenvolix.minigames.skywars.mode.lucky.drops.type.items.rare.RareShieldWish;
import net.fenvolix.minigames.skywars.mode.lucky.drops.type.mythical.MythicalBoots;
import net.fenvolix.minigames.skywars.mode.lucky.drops.type.mythical.MythicalCannonball;
import net.fenvolix.minigames.skywars.mode.lucky.drops.type.mythical.MythicalChestplate;
import net.fenvolix.minigames.skywars.mode.lucky.drops.type.mythical.MythicalEnderpearls;
import net.fenvolix.minigames.skywars.mode.lucky.drops.type.mythical.MythicalFireSword;
import net.fenvolix.minigames.skywars.mode.lucky.drops.type.mythical.MythicalFireball;
import net.fenvolix.minigames.skywars.mode.lucky.drops.type.mythical.MythicalGoldenApples;
import net.fenvolix.minigames.skywars.mode.lucky.drops.type.mythical.MythicalHelmet;
import net.fenvolix.minigames.skywars.mode.lucky.drops.type.mythical.MythicalIceSkaterBoots;
import net.fenvolix.minigames.skywars.mode.lucky.drops.type.mythical.MythicalPowerBow;
import net.fenvolix.minigames.skywars.mode.lucky.drops.type.mythical.MythicalRudolphBoots;
import net.fenvolix.minigames.skywars.mode.lucky.drops.type.mythical.MythicalSantaStrengthBoots;
import net.fenvolix.minigames.skywars.mode.lucky.drops.type.unlucky.legendary.LegendaryBlackHole;
import net.fenvolix.minigames.skywars.mode.lucky.drops.type.unlucky.legendary.LegendaryMagma;
import net.fenvolix.minigames.skywars.mode.lucky.drops.type.unlucky.legendary.LegendarySilverfish;
import net.fenvolix.minigames.skywars.mode.lucky.drops.type.unlucky.rare.RareAnvil;
import net.fenvolix.minigames.skywars.mode.lucky.drops.type.unlucky.rare.RareGhast;
import net.fenvolix.minigames.skywars.mode.lucky.drops.type.unlucky.rare.RareLava;
import net.fenvolix.minigames.skywars.mode.lucky.drops.type.unlucky.rare.RareTNT;
import net.fenvolix.minigames.skywars.mode.lucky.drops.type.weapon.common.CommonIronAxe;
import net.fenvolix.minigames.skywars.mode.lucky.drops.type.weapon.common.CommonIronPickaxe;
import net.fenvolix.minigames.skywars.mode.lucky.drops.type.weapon.common.CommonIronSword;
import net.fenvolix.minigames.skywars.mode.lucky.drops.type.weapon.common.CommonMiner;
import net.fenvolix.minigames.skywars.mode.lucky.drops.type.weapon.rare.RareBowArrows;
import net.fenvolix.minigames.skywars.mode.lucky.drops.type.weapon.rare.RareEggs;

@Getter
@EqualsAndHashCode
@ToString
public class LootManager {

    /**
     * Maps block type to rarity to drop list; addDrop creates both inner levels lazily, and the
     * Lombok getter hands out this same mutable map rather than a copy.
     */
    private final Map<LuckyBlockType, Map<LootDropType, List<LootDrop>>> blockDrops = Maps.newHashMap();

    /**
     * Adds each built-in drop under its block type, as a new instance on every call. Calling it
     * twice puts each drop in its list twice, which keeps picks uniform but doubles what getDrops
     * returns. The rarity list a drop lands in comes from the drop's own getType, not from the
     * block type it is filed under.
     */
    public void registerDrops() {
        addDrop(LuckyBlockType.ARMOR, new CommonArmorstand());
        addDrop(LuckyBlockType.ARMOR, new CommonArmorFountain());

        addDrop(LuckyBlockType.FOOD, new CommonExplodingPigs());
        addDrop(LuckyBlockType.FOOD, new RareTurkey());
        addDrop(LuckyBlockType.FOOD, new RareGoldenCarrots());

        addDrop(LuckyBlockType.BLOCKS, new CommonStone());
        addDrop(LuckyBlockType.BLOCKS, new CommonWoodPlanks());
        addDrop(LuckyBlockType.BLOCKS, new CommonLogs());
        addDrop(LuckyBlockType.BLOCKS, new CommonObsidian());

        addDrop(LuckyBlockType.ITEMS, new CommonElves());
        addDrop(LuckyBlockType.ITEMS, new CommonTnt());
        addDrop(LuckyBlockType.ITEMS, new RareGrenade());
        addDrop(LuckyBlockType.ITEMS, new RareIronFountain());
        addDrop(LuckyBlockType.ITEMS, new RareLaunchWish());
        addDrop(LuckyBlockType.ITEMS, new RarePlatformWish());
        addDrop(LuckyBlockType.ITEMS, new RarePotOfGold());
        addDrop(LuckyBlockType.ITEMS, new RareShieldWish());
        addDrop(LuckyBlockType.ITEMS, new LegendaryCannonball());
        addDrop(LuckyBlockType.ITEMS, new LegendaryDiamondFountain());
        addDrop(LuckyBlockType.ITEMS, new LegendaryEnchantmentTable());
        addDrop(LuckyBlockType.ITEMS, new LegendaryEnderpearls());
        addDrop(LuckyBlockType.ITEMS, new LegendaryExtraHP());
        addDrop(LuckyBlockType.ITEMS, new LegendaryGrenade());
        addDrop(LuckyBlockType.ITEMS, new LegendaryLightningBomb());
        addDrop(LuckyBlockType.ITEMS, new LegendaryQuakeGun());
        addDrop(LuckyBlockType.ITEMS, new LegendaryTornado());

        addDrop(LuckyBlockType.UNLUCKY, new RareAnvil());
        addDrop(LuckyBlockType.UNLUCKY, new RareGhast());
        addDrop(LuckyBlockType.UNLUCKY, new RareLava());
        addDrop(LuckyBlockType.UNLUCKY, new RareTNT());
        addDrop(LuckyBlockType.UNLUCKY, new LegendaryBlackHole());
        addDrop(LuckyBlockType.UNLUCKY, new LegendaryMagma());
        addDrop(LuckyBlockType.UNLUCKY, new LegendarySilverfish());

        addDrop(LuckyBlockType.WEAPON, new CommonIronAxe());
        addDrop(LuckyBlockType.WEAPON, new CommonIronPickaxe());
        addDrop(LuckyBlockType.WEAPON, new CommonIronSword());
        addDrop(LuckyBlockType.WEAPON, new CommonMiner());
        addDrop(LuckyBlockType.WEAPON, new RareBowArrows());
        addDrop(LuckyBlockType.WEAPON, new RareEggs());

        addDrop(LuckyBlockType.MYTHICAL, new MythicalBoots());
        addDrop(LuckyBlockType.MYTHICAL, new MythicalCannonball());
        addDrop(LuckyBlockType.MYTHICAL, new MythicalChestplate());
        addDrop(LuckyBlockType.MYTHICAL, new MythicalEnderpearls());
        addDrop(LuckyBlockType.MYTHICAL, new MythicalFireball());
        addDrop(LuckyBlockType.MYTHICAL, new MythicalFireSword());
        addDrop(LuckyBlockType.MYTHICAL, new MythicalGoldenApples());
        addDrop(LuckyBlockType.MYTHICAL, new MythicalHelmet());
        addDrop(LuckyBlockType.MYTHICAL, new MythicalIceSkaterBoots());
        addDrop(LuckyBlockType.MYTHICAL, new MythicalPowerBow());
        addDrop(LuckyBlockType.MYTHICAL, new MythicalRudolphBoots());
        addDrop(LuckyBlockType.MYTHICAL, new MythicalSantaStrengthBoots());
    }

    /**
     * For a registered type this returns the live inner map, so changes to it alter the registry;
     * for an unregistered type it returns a fresh empty map that is never stored, so writes to it
     * are lost.
     */
    public Map<LootDropType, List<LootDrop>> getAvailableDrops(LuckyBlockType type) {
        return blockDrops.getOrDefault(type, new HashMap<>());
    }

    /**
     * The map and the list are created only when missing, so earlier drops stay in place and later
     * ones are appended. Duplicates are not checked: the same instance added twice is picked twice
     * as often.
     */
    public void addDrop(LuckyBlockType type, LootDrop drop) {
        blockDrops.putIfAbsent(type, new HashMap<>());
        blockDrops.get(type).putIfAbsent(drop.getType(), new ArrayList<>());
        blockDrops.get(type).get(drop.getType()).add(drop);
    }

    public LootDrop getRandomDrop(LuckyBlockType type) {
        // The swap applies to every requested type, MYTHICAL and UNLUCKY included; nextFloat is in
        // [0,1), so about 35 of every 1000 calls get UNLUCKY drops, and those go through the
        // rarity roll below rather than the MYTHICAL branch.
        if (new Random().nextFloat() < 0.035f) { // 3.5% unlucky chance
            type = LuckyBlockType.UNLUCKY;
        }

        final Map<LootDropType, List<LootDrop>> available = getAvailableDrops(type);

        // This happens when nothing is registered for the type, for example before registerDrops
        // has run; callers must handle the null.
        if (available.isEmpty()) {
            return null;
        }

        LootDrop drop = null;

        // MYTHICAL skips the rarity roll and picks uniformly from the list stored under
        // LootDropType.MYTHICAL. Drops filed under this block type with any other rarity are never
        // reached here, and with n drops in that list each has a 1 in n chance.
        if (type == LuckyBlockType.MYTHICAL) {
            drop = available.get(LootDropType.MYTHICAL).get(new Random().nextInt(available.get(LootDropType.MYTHICAL).size()));
        } else {
            // keep rolling a rarity until one with registered drops comes up
            do {
                // A rarity this block type has no drops for is simply rolled again, so the odds
                // are renormalised over the rarities present. For example, if the roll gives A and
                // B chances of 0.6 and 0.2 and only those two are filled, A wins 3 times in 4. The
                // loop ends only once a rolled rarity has a non-empty list.
                final LootDropType rarity = LootDropType.getRandomDropType();

                if (available.containsKey(rarity) && !available.get(rarity).isEmpty()) {
                    // This is a uniform index into the chosen list; for a list of size 4, nextInt
                    // yields 0 to 3, giving each drop a 1 in 4 chance.
                    drop = available.get(rarity).get(new Random().nextInt(available.get(rarity).size()));
                }
            } while (drop == null);
        }

        return drop;
    }

    /**
     * Builds a new list on each call that holds every registered drop across all block types and
     * rarities, keeping duplicates. The order follows HashMap iteration, not registration order,
     * and changing the result does not touch the registry.
     */
    public List<LootDrop> getDrops() {
        final List<LootDrop> drops = new ArrayList<>();
        for (Map<LootDropType, List<LootDrop>> value : blockDrops.values()) {
            for (List<LootDrop> lootDrops : value.values()) {
                drops.addAll(lootDrops);
            }
        }
        return drops;
    }
}
