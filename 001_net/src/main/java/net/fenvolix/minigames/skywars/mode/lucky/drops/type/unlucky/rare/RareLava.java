/*
 * Unlucky rare gift that turns the block at the opener's feet to lava if it is air, and sends a
 * message either way.
 */
package net.fenvolix.minigames.skywars.mode.lucky.drops.type.unlucky.rare;

import net.fenvolix.minigames.skywars.core.users.SkyUser;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDrop;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDropType;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;

/**
 * Lava where the opener stands.
 */
public class RareLava extends LootDrop {

    public RareLava() {
        super("Lava", LootDropType.RARE);
    }

    @Override
    public void open(SkyUser user, Location location) {
        Block feet = user.getLocation().getBlock();
        // Any non-air block there, water included, is left alone, but the message is still sent.
        if (feet.getType() == Material.AIR) {
            feet.setType(Material.LAVA);
        }
        user.msg("&c&lUnlucky! &7The floor is lava!");
    }
}
