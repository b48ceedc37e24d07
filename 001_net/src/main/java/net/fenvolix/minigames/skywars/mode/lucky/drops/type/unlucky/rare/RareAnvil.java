package net.fenvolix.minigames.skywars.mode.lucky.drops.type.unlucky.rare;

import net.fenvolix.minigames.skywars.core.users.SkyUser;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDrop;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDropType;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;

/**
 * An anvil over the opener's head; it falls like any anvil and hurts whoever it lands on.
 */
public class RareAnvil extends LootDrop {

    public RareAnvil() {
        super("Anvil", LootDropType.RARE);
    }

    @Override
    public void open(SkyUser user, Location location) {
        // inferred: 6 blocks up
        Block above = user.getLocation().clone().add(0, 6, 0).getBlock();
        // If the spot is occupied, no anvil appears, but the warning is still sent. Any block
        // between there and the head stops the anvil short.
        if (above.getType() == Material.AIR) {
            above.setType(Material.ANVIL);
        }
        user.msg("&c&lUnlucky! &7Watch your head...");
    }
}
