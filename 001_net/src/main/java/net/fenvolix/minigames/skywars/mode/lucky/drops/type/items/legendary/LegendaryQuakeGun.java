package net.fenvolix.minigames.skywars.mode.lucky.drops.type.items.legendary;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.skywars.core.users.SkyUser;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDrop;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDropType;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Entity;
import org.bukkit.inventory.ItemStack;
import org.bukkit.util.Vector;

/**
 * A railgun as in Quake: each shot hits the first enemy on the line of sight at once. It is kept
 * after use and reloads for 1.5 seconds.
 */
public class LegendaryQuakeGun extends LootDrop {

    private static final String RELOAD = "quake-gun";

    public LegendaryQuakeGun() {
        super("Quake Gun", LootDropType.LEGENDARY);
    }

    @Override
    public void open(SkyUser user, Location location) {
        dropItems(location, getItem());
    }

    @Override
    public ItemStack getItem() {
        return new ItemBuilder(Material.DIAMOND_HOE)
                .setName("&b&lQuake Gun")
                // Unbreakable, so hits never change it and it keeps matching its template.
                .unbreakable()
                .addLoreLines("&7Hits the first enemy", "&7you are aiming at.", "", "&eRight click to shoot")
                .toItemStack();
    }

    @Override
    public boolean onUse(SkyUser user) {
        // While reloading, a click does nothing and the gun is kept.
        if (user.getLastTicked(RELOAD) > 0) return false;
        // The reload starts before the shot, so a miss costs the same 1.5 seconds as a hit.
        user.setLastTicked(RELOAD, System.currentTimeMillis() + 1500);
        user.playSound(Sound.FIREWORK_LAUNCH, 1, 2);

        // inferred: 50 blocks in half-block steps, stopped by solid blocks; 8 damage a hit
        Location ray = user.getEyeLocation();
        // 100 steps of 0.5 blocks give a range of 50 blocks. The ray moves a copy of the eye
        // location.
        Vector step = ray.getDirection().multiply(0.5);
        for (int i = 0; i < 100; i++) {
            ray.add(step);
            // A solid block ends the shot with no hit.
            if (ray.getBlock().getType().isSolid()) return false;

            for (Entity entity : ray.getWorld().getNearbyEntities(ray, 0.6, 0.6, 0.6)) {
                SkyUser target = Users.getUser(entity, SkyUser.class);
                // The shooter is skipped by id because the first steps still sit inside their own
                // body. Spectators, teammates and entities that are not users are skipped too.
                if (target == null || target.isSpectating() || target.getUniqueId().equals(user.getUniqueId()) || target.areTeamMates(user)) continue;

                // 8 damage is four hearts, credited to the shooter.
                target.damage(8, user.getPlayer());
                // Only the first valid target is hit.
                return false;
            }
        }
        // The gun is never used up.
        return false;
    }
}
