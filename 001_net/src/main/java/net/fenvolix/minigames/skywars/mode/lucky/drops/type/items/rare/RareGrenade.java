/*
 * Rare gift that drops two throwable grenade items built by getItem. Using one runs onUse, which
 * spawns primed TNT at the user's eyes through the inherited primeTnt, lowers its blast yield and
 * flings it the way the player is looking.
 */
package net.fenvolix.minigames.skywars.mode.lucky.drops.type.items.rare;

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
 * Grenades: thrown, they fly as lit TNT and blow up a moment later.
 */
public class RareGrenade extends LootDrop {

    public RareGrenade() {
        super("Grenade", LootDropType.RARE);
    }

    @Override
    public void open(SkyUser user, Location location) {
        // inferred: 2
        dropItems(location, new ItemBuilder(getItem()).setAmount(2).toItemStack());
    }

    @Override
    public ItemStack getItem() {
        // Each call builds a fresh stack, and open copies it with amount 2, so name and lore
        // changes here reach the dropped stack too.
        return new ItemBuilder(Material.SLIME_BALL)
                .setName("&a&lGrenade")
                .addLoreLines("&7Explodes 2 seconds after", "&7it is thrown.", "", "&eRight click to throw")
                .toItemStack();
    }

    @Override
    public boolean onUse(SkyUser user) {
        TNTPrimed tnt = primeTnt(user.getEyeLocation(), user, 40);
        // inferred: a smaller blast than TNT's 4
        tnt.setYield(2.5F);
        // getDirection is a unit vector, so the TNT starts at 1.2 blocks per tick in the facing
        // direction, pitch included.
        tnt.setVelocity(user.getLocation().getDirection().multiply(1.2));
        user.playSound(Sound.FUSE);
        return true;
    }
}
