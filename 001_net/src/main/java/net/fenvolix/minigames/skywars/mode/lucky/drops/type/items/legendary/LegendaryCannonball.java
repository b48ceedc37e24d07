/*
 * Drops two cannonball items at the gift; right-clicking one fires lit TNT from the eye, credited
 * to the shooter, along the look direction. Each shot uses up one cannonball.
 */
package net.fenvolix.minigames.skywars.mode.lucky.drops.type.items.legendary;

import net.fenvolix.minigames.skywars.core.users.SkyUser;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDrop;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDropType;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.inventory.ItemStack;

/**
 * Cannonballs: fired, they fly fast and straight as lit TNT that explodes after a second.
 */
public class LegendaryCannonball extends LootDrop {

    public LegendaryCannonball() {
        super("Cannonball", LootDropType.LEGENDARY);
    }

    @Override
    public void open(SkyUser user, Location location) {
        // inferred: 2
        dropItems(location, new ItemBuilder(getItem()).setAmount(2).toItemStack());
    }

    /**
     * Builds a fresh stack on each call; open copies it and sets the amount to two.
     */
    @Override
    public ItemStack getItem() {
        return new ItemBuilder(Material.FIREWORK_CHARGE)
                .setName("&8&lCannonball")
                .addLoreLines("&7Fires an exploding cannonball", "&7where you are looking.", "", "&eRight click to fire")
                .toItemStack();
    }

    @Override
    public boolean onUse(SkyUser user) {
        // A 20-tick fuse is the one second of the lore; the unit look direction times 2.5 gives a
        // launch speed of 2.5 blocks per tick.
        primeTnt(user.getEyeLocation(), user, 20).setVelocity(user.getLocation().getDirection().multiply(2.5));
        user.playSound(Sound.EXPLODE, 1, 2);
        // True tells the caller the cannonball is spent.
        return true;
    }
}
