/*
 * Drops one bomb item at the gift; using it throws a plain glowstone dust item and polls it every
 * tick until it lands, then strikes lightning around that spot. Each use spends the held bomb.
 */
package net.fenvolix.minigames.skywars.mode.lucky.drops.type.items.legendary;

import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.skywars.core.users.SkyUser;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDrop;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDropType;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Item;
import org.bukkit.inventory.ItemStack;

/**
 * A thrown bomb that calls lightning down where it lands.
 */
public class LegendaryLightningBomb extends LootDrop {

    public LegendaryLightningBomb() {
        super("Lightning Bomb", LootDropType.LEGENDARY);
    }

    @Override
    public void open(SkyUser user, Location location) {
        dropItems(location, getItem());
    }

    @Override
    public ItemStack getItem() {
        return new ItemBuilder(Material.GLOWSTONE_DUST)
                .setName("&e&lLightning Bomb")
                .addLoreLines("&7Calls down lightning", "&7where it lands.", "", "&eRight click to throw")
                .toItemStack();
    }

    @Override
    public boolean onUse(SkyUser user) {
        // Thrown as an item nobody can pick up, like the Stinky Bomb.
        Item bomb = user.getWorld().dropItem(user.getEyeLocation(), new ItemStack(Material.GLOWSTONE_DUST));
        // The largest pickup delay keeps the thrown dust from being picked up while in flight.
        bomb.setPickupDelay(Integer.MAX_VALUE);
        bomb.setVelocity(user.getLocation().getDirection().multiply(1.2));

        // Runs every tick from now until the bomb lands or is gone.
        new SynerenRunnable() {
            @Override
            public void run() {
                // Gone into the void: nothing to strike.
                if (!bomb.isValid()) {
                    cancel();
                    return;
                }
                // Still airborne: try again next tick.
                if (!bomb.isOnGround()) return;

                // Cancelled before striking so the strikes happen once, even if more work follows.
                cancel();
                Location at = bomb.getLocation();
                bomb.remove();
                // inferred: three bolts around the landing spot
                for (int i = 0; i < 3; i++) {
                    // Each offset is -1, 0 or 1 on x and z, so every bolt lands within one block
                    // of the spot; bolts can share a spot.
                    at.getWorld().strikeLightning(at.clone().add(random.nextInt(3) - 1, 0, random.nextInt(3) - 1));
                }
            }
        }.runTaskTimer(0, 1);
        // True spends the held bomb; the thrown item is a separate plain stack.
        return true;
    }
}
