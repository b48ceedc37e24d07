package net.fenvolix.minigames.skywars.mode.lucky;

import lombok.Getter;
import net.fenvolix.minigames.skywars.mode.lucky.loot.LootManager;
import net.fenvolix.minigames.skywars.mode.lucky.loot.LuckyBlockType;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.Utils;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * What the gifts of the lucky mode share: the drop table, and the gift heads themselves. A gift is
 * a player head wearing its type's texture and named after the type.
 */
public class LuckyBlockCommon {

    /**
     * Static because the gift listener is built apart from this class (LuckyMode.registerEvents).
     */
    @Getter
    private static LootManager lootManager;

    /**
     * Until this first runs, getLootManager returns null. Each call replaces the table for every
     * gift listener.
     */
    public void init() {
        // A fresh table on every enable, so drops are never registered twice.
        lootManager = new LootManager();
        lootManager.registerDrops();
    }

    /**
     * Returns the builder rather than an item, so callers can still change the amount or other
     * details.
     */
    public static ItemBuilder getGift(LuckyBlockType type) {
        return new ItemBuilder(type.getTexture()).setName(type.getColor() + "&l" + type.getName());
    }

    /**
     * The gift type of the item, told by its name; null for anything but a gift.
     */
    public static LuckyBlockType getGiftType(ItemStack item) {
        // A gift must be a player head with a display name; anything else is rejected before names
        // are compared.
        if (item == null || item.getType() != Material.SKULL_ITEM || !item.hasItemMeta() || !item.getItemMeta().hasDisplayName()) {
            return null;
        }
        for (LuckyBlockType type : LuckyBlockType.CACHE) {
            // Colour codes are stripped, so any head whose plain name equals a type name counts as
            // that gift. If two types share a name, the first in CACHE wins.
            if (Utils.strip(item.getItemMeta().getDisplayName()).equals(type.getName())) {
                return type;
            }
        }
        return null;
    }
}
