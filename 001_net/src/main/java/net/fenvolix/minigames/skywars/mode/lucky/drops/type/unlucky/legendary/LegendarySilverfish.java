/*
 * Unlucky legendary gift that spawns eight silverfish scattered around the opener rather than the
 * gift, then plays a sound and sends a message.
 */
package net.fenvolix.minigames.skywars.mode.lucky.drops.type.unlucky.legendary;

import net.fenvolix.minigames.skywars.core.users.SkyUser;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDrop;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDropType;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Silverfish;

/**
 * A swarm of silverfish around the opener.
 */
public class LegendarySilverfish extends LootDrop {

    public LegendarySilverfish() {
        super("Silverfish", LootDropType.LEGENDARY);
    }

    @Override
    public void open(SkyUser user, Location location) {
        // inferred: eight
        for (int i = 0; i < 8; i++) {
            // Each offset is random in [-1, 1) on x and z, using the inherited random. Only the
            // world is taken from the gift's location.
            location.getWorld().spawn(user.getLocation().clone().add(random.nextDouble() * 2 - 1, 0, random.nextDouble() * 2 - 1), Silverfish.class);
        }
        user.playSound(Sound.SILVERFISH_WALK);
        user.msg("&c&lUnlucky! &7Silverfish crawled out of the gift.");
    }
}
