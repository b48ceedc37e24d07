/*
 * Rare gift that drops one Shield Wish star. Using it gives the player Resistance and Absorption
 * potion effects and plays a level-up sound.
 */
package net.fenvolix.minigames.skywars.mode.lucky.drops.type.items.rare;

import net.fenvolix.minigames.skywars.core.users.SkyUser;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDrop;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDropType;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * A wish that, when made, shields the player: Resistance and extra absorption hearts.
 */
public class RareShieldWish extends LootDrop {

    public RareShieldWish() {
        super("Shield Wish", LootDropType.RARE);
    }

    @Override
    public void open(SkyUser user, Location location) {
        // One star per gift; the item is rebuilt by getItem, so its name and lore are set only
        // there.
        dropItems(location, getItem());
    }

    @Override
    public ItemStack getItem() {
        return new ItemBuilder(Material.NETHER_STAR)
                .setName("&e&lShield Wish")
                .addLoreLines("&7Make a wish and be shielded", "&7from harm for a while.", "", "&eRight click to use")
                .toItemStack();
    }

    @Override
    public boolean onUse(SkyUser user) {
        // inferred: Resistance II for 20 s, Absorption II for 30 s
        user.addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 20 * 20, 1));
        // PotionEffect takes its duration in ticks at 20 per second, so 30 * 20 is 600 ticks. The
        // amplifier counts from zero, so 1 means level II.
        user.addPotionEffect(new PotionEffect(PotionEffectType.ABSORPTION, 30 * 20, 1));
        user.playSound(Sound.LEVEL_UP);
        return true;
    }
}
