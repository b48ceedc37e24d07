/*
 * Unlucky rare gift that spawns one ghast above the centre of the gift's block, plays its scream
 * to the opener and sends a message.
 */
package net.fenvolix.minigames.skywars.mode.lucky.drops.type.unlucky.rare;

import net.fenvolix.minigames.skywars.core.users.SkyUser;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDrop;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDropType;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Ghast;

/**
 * A ghast, a little above the gift.
 */
public class RareGhast extends LootDrop {

    public RareGhast() {
        super("Ghast", LootDropType.RARE);
    }

    @Override
    public void open(SkyUser user, Location location) {
        // Cloned so that add does not move the gift's own location.
        location.getWorld().spawn(location.clone().add(0.5, 4, 0.5), Ghast.class);
        user.playSound(Sound.GHAST_SCREAM);
        user.msg("&c&lUnlucky! &7A ghast came out of the gift.");
    }
}
