/*
 * Rare gift that drops one Launch Wish star. Using it plays a sound, throws the player along their
 * view with an upward boost, and marks the cancel-falldmg key with a time ten seconds ahead.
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
import org.bukkit.util.Vector;

/**
 * A wish that, when made, launches the player where they look and spares their landing.
 */
public class RareLaunchWish extends LootDrop {

    public RareLaunchWish() {
        super("Launch Wish", LootDropType.RARE);
    }

    @Override
    public void open(SkyUser user, Location location) {
        // getItem builds a new stack on each call, so one star with its name and lore is dropped.
        dropItems(location, getItem());
    }

    @Override
    public ItemStack getItem() {
        return new ItemBuilder(Material.NETHER_STAR)
                .setName("&b&lLaunch Wish")
                .addLoreLines("&7Make a wish and fly towards", "&7the direction you are looking at.", "", "&eRight click to use")
                .toItemStack();
    }

    @Override
    public boolean onUse(SkyUser user) {
        user.playSound(Sound.BAT_TAKEOFF, 1.5F, 0);
        // Example: looking level to the north gives (0,0,-1)×2 plus (0,1,0) = (0,1,-2). Looking
        // straight up gives (0,3,0), the highest launch.
        user.setVelocity(user.getLocation().getDirection().multiply(2).add(new Vector(0, 1, 0)));
        // The next fall within 10 seconds does no damage (PlayerLootListener).
        user.setLastTicked("cancel-falldmg", System.currentTimeMillis() + 10000);
        return true;
    }
}
