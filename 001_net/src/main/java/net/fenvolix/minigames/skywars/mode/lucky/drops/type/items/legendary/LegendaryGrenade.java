/*
 * Drops three grenade items at the gift; right-clicking one throws lit TNT from the eye, credited
 * to the thrower, with a larger blast yield. Each throw uses up one grenade.
 */
package net.fenvolix.minigames.skywars.mode.lucky.drops.type.items.legendary;

import net.fenvolix.minigames.skywars.core.users.SkyUser;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDrop;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDropType;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.TNTPrimed;
import org.bukkit.inventory.ItemStack;

/**
 * Legendary grenades: thrown, they fly as lit TNT and blow up harder than TNT does.
 */
public class LegendaryGrenade extends LootDrop {

    public LegendaryGrenade() {
        super("Legendary Grenade", LootDropType.LEGENDARY);
    }

    @Override
    public void open(SkyUser user, Location location) {
        // inferred: 3
        dropItems(location, new ItemBuilder(getItem()).setAmount(3).toItemStack());
    }

    @Override
    public ItemStack getItem() {
        return new ItemBuilder(Material.MAGMA_CREAM)
                .setName("&6&lLegendary Grenade")
                .addLoreLines("&7Explodes with great force 1.5 seconds", "&7after it is thrown.", "", "&eRight click to throw")
                .toItemStack();
    }

    @Override
    public boolean onUse(SkyUser user) {
        // A 30-tick fuse gives the 1.5 seconds the lore promises.
        TNTPrimed tnt = primeTnt(user.getEyeLocation(), user, 30);
        // inferred: a bigger blast than TNT's 4
        tnt.setYield(5F);
        // Thrown at 1.4 blocks per tick, slower than the cannonball's 2.5, so it arcs more.
        tnt.setVelocity(user.getLocation().getDirection().multiply(1.4));
        user.playSound(Sound.FUSE);
        // True tells the caller the grenade is spent.
        return true;
    }
}
