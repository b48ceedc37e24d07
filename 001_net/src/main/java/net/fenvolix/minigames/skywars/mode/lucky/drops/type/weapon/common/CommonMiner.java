/*
 * Common gift that does two things on open: it drops a named golden pickaxe with Efficiency and
 * Unbreaking at the gift's location, and gives the opener Haste straight away.
 */
package net.fenvolix.minigames.skywars.mode.lucky.drops.type.weapon.common;

import net.fenvolix.minigames.skywars.core.users.SkyUser;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDrop;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDropType;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Makes the opener a miner: a very fast golden pickaxe and Haste.
 */
public class CommonMiner extends LootDrop {

    public CommonMiner() {
        super("Miner", LootDropType.COMMON);
    }

    @Override
    public void open(SkyUser user, Location location) {
        // inferred: Efficiency V, Unbreaking III; Haste II for 60 s
        dropItems(location, new ItemBuilder(Material.GOLD_PICKAXE)
                .setName("&e&lMiner's Pickaxe")
                .addEnchant(Enchantment.DIG_SPEED, 5)
                .addEnchant(Enchantment.DURABILITY, 3)
                .toItemStack());
        // Haste goes to the opener at once, whoever later picks up the dropped pickaxe. The
        // duration is in ticks at 20 per second, and amplifier 1 means level II.
        user.addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, 60 * 20, 1));
    }
}
