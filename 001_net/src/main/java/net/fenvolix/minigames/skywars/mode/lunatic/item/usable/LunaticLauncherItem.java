/*
 * Launches the user forward and upward along their view direction, gives them a short speed boost
 * and stores a timestamp under a fall-damage key.
 */
package net.fenvolix.minigames.skywars.mode.lunatic.item.usable;

import net.fenvolix.minigames.api.stats.type.Stats;
import net.fenvolix.minigames.skywars.core.users.SkyUser;
import net.fenvolix.minigames.skywars.mode.lunatic.LunaticSpecialItem;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class LunaticLauncherItem extends LunaticSpecialItem {
    @Override
    public ItemStack getItemStack() {
        return new ItemBuilder(Material.FEATHER)
                .setName("&6&lPegasus Feather")
                .addLoreLines("&7A special item.",
                        "",
                        "&7This &6Launcher&7 will shoot you towards",
                        "&7the direction you are looking at",
                        "",
                        "&eRight click to use")
                .addEnchantGlow(Enchantment.PROTECTION_ENVIRONMENTAL, 1)
                .hideAttributes()
                .toItemStack();
    }

    @Override
    public void onUse(SkyUser user) {
        user.addStat(Stats.PEGASUS_FEATHER_USED, 1);

        user.playSound(Sound.BAT_TAKEOFF, 1.5f, 0);
        // The view direction is scaled by 1.5, then 1.1 is added upward. Looking level along x,
        // (1,0,0) becomes (1.5,1.1,0), so the user always gets some lift even when looking down.
        user.setVelocity(user.getLocation().getDirection().clone().multiply(1.5).add(new Vector(0, 1.1, 0)));
        // Lasts 100 ticks, about five seconds at 20 ticks a second. Amplifier 1 is speed level II.
        user.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 100, 1));
        // Stores a time ten seconds from now under "cancel-falldmg", for whichever code reads that
        // key.
        user.setLastTicked("cancel-falldmg", System.currentTimeMillis() + 10000);
    }
}
