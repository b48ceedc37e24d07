/*
 * Unlucky legendary gift that spawns three size-3 magma cubes at the centre of the gift's block
 * and tells the opener.
 */
package net.fenvolix.minigames.skywars.mode.lucky.drops.type.unlucky.legendary;

import net.fenvolix.minigames.skywars.core.users.SkyUser;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDrop;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDropType;

import org.bukkit.Location;
import org.bukkit.entity.MagmaCube;

/**
 * Big magma cubes where the gift stood.
 */
public class LegendaryMagma extends LootDrop {

    public LegendaryMagma() {
        super("Magma", LootDropType.LEGENDARY);
    }

    @Override
    public void open(SkyUser user, Location location) {
        // inferred: three of size 3
        for (int i = 0; i < 3; i++) {
            // The location is cloned on each pass, so the gift's location is never moved. All
            // three cubes spawn at the same point.
            location.getWorld().spawn(location.clone().add(0.5, 0, 0.5), MagmaCube.class).setSize(3);
        }
        user.msg("&c&lUnlucky! &7The gift was full of magma.");
    }
}
