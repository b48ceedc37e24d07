/*
 * Mythical gift that drops five cannonball items built by getItem. Using one runs onUse, which
 * primes TNT at the user's eyes through the inherited primeTnt, gives it a larger yield than
 * standard TNT and fires it the way the player is looking with a loud sound.
 */
package net.fenvolix.minigames.skywars.mode.lucky.drops.type.mythical;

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
 * More and heavier cannonballs than the Items gift's: fired, they fly as lit TNT with a big blast.
 */
public class MythicalCannonball extends LootDrop {

    public MythicalCannonball() {
        super("Mythical Cannonball", LootDropType.MYTHICAL);
    }

    @Override
    public void open(SkyUser user, Location location) {
        // inferred: 5
        dropItems(location, new ItemBuilder(getItem()).setAmount(5).toItemStack());
    }

    @Override
    public ItemStack getItem() {
        return new ItemBuilder(Material.FIREWORK_CHARGE)
                .setName("&c&lMythical Cannonball")
                .addLoreLines("&7Fires a heavy exploding cannonball", "&7where you are looking.", "", "&eRight click to fire")
                .toItemStack();
    }

    @Override
    public boolean onUse(SkyUser user) {
        // The call differs from the grenade's only in 20 against 40. Yield and speed are set on
        // the returned TNT.
        TNTPrimed tnt = primeTnt(user.getEyeLocation(), user, 20);
        // inferred: a blast of 6 against TNT's 4
        tnt.setYield(6F);
        // Speed is 2.5 against the grenade's 1.2 on the same unit direction, about twice as fast
        // per tick.
        tnt.setVelocity(user.getLocation().getDirection().multiply(2.5));
        // Volume 1 and pitch 2, the highest pitch the sound API plays.
        user.playSound(Sound.EXPLODE, 1, 2);
        return true;
    }
}
