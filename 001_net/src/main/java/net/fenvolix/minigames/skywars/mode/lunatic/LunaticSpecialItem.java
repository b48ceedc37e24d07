/*
 * The contract that every Lunatic usable item meets: it supplies the item stack used for matching,
 * and onUse runs the item's effect when a player uses it.
 */
package net.fenvolix.minigames.skywars.mode.lunatic;

import net.fenvolix.minigames.skywars.core.users.SkyUser;

import org.bukkit.inventory.ItemStack;

public abstract class LunaticSpecialItem {
    public abstract ItemStack getItemStack();
    public abstract void onUse(final SkyUser user);
}
