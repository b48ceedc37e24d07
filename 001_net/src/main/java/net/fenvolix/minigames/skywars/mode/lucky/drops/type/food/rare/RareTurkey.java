/*
 * Drops one stack of eight cooked chicken renamed Roast Turkey at the opened gift, as a rare drop
 * with no held-item use.
 */
package net.fenvolix.minigames.skywars.mode.lucky.drops.type.food.rare;

import net.fenvolix.minigames.skywars.core.users.SkyUser;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDrop;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDropType;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Location;
import org.bukkit.Material;

/**
 * A Christmas roast: cooked chicken named Turkey.
 */
public class RareTurkey extends LootDrop {

    public RareTurkey() {
        super("Turkey", LootDropType.RARE);
    }

    @Override
    public void open(SkyUser user, Location location) {
        // inferred: 8
        dropItems(location, new ItemBuilder(Material.COOKED_CHICKEN, 8).setName("&6Roast Turkey").toItemStack());
    }
}
