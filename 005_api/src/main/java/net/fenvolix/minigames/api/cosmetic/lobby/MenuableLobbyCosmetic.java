package net.fenvolix.minigames.api.cosmetic.lobby;

import net.fenvolix.minigames.api.cosmetic.BoxType;
import net.fenvolix.minigames.api.cosmetic.Cosmetic;
import net.fenvolix.minigames.api.cosmetic.Rarity;
import net.fenvolix.minigames.api.data.Nameable;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.inventory.ItemStack;

/**
 * The menu and loot entry of a lobby cosmetic: how it is shown, what it costs and who may use it.
 */
public interface MenuableLobbyCosmetic extends Cosmetic, Nameable {

    /**
     * Whether the cosmetic is listed in the menus at all.
     */
    boolean isAvailable();

    /**
     * Whether anyone may buy the cosmetic with gems.
     */
    boolean isBuyable();

    /**
     * Whether this user may buy the cosmetic with gems.
     */
    boolean isBuyable(LobbyCosmeticUser user);

    String getDisplayName();

    /**
     * Nameable's name is the display name, so overriding getDisplayName changes both.
     */
    default String getName() {
        return getDisplayName();
    }

    /**
     * The item shown in menus; for suit pieces and heads also the worn item.
     */
    ItemStack getDisplayItem();

    /**
     * The menu icon. It is separate from getDisplayItem, which for suit pieces and heads is also
     * the worn item.
     */
    ItemStack getIcon();

    /**
     * The menu category of the lobby that lists the cosmetic.
     */
    Enum<?> getMenuCosmeticType();

    Rarity getRarity();

    /**
     * AbstractLobbyCosmetic reads this and treats null as RANK_0.
     */
    Rank getNeededRank();

    /**
     * Whether loot boxes may contain the cosmetic.
     */
    boolean isInBoxes();

    /**
     * The loot box the cosmetic comes from.
     */
    BoxType getBoxType();

    /**
     * The listed cosmetic if it is of the given class, null otherwise.
     */
    <T extends LobbyCosmetic> T getLobbyCosmetic(Class<T> clazz);
}
