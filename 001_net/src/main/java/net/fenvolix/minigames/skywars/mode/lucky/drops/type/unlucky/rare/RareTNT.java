package net.fenvolix.minigames.skywars.mode.lucky.drops.type.unlucky.rare;

import net.fenvolix.minigames.skywars.core.users.SkyUser;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDrop;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDropType;

import org.bukkit.Location;

/**
 * Lit TNT in place of the gift.
 */
public class RareTNT extends LootDrop {

    public RareTNT() {
        super("TNT", LootDropType.RARE);
    }

    @Override
    public void open(SkyUser user, Location location) {
        // inferred: 2 seconds; nobody is credited with it
        primeTnt(location.clone().add(0.5, 0, 0.5), null, 40);
        user.msg("&c&lUnlucky! &7Run!");
    }
}
