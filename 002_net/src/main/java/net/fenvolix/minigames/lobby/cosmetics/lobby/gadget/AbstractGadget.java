package net.fenvolix.minigames.lobby.cosmetics.lobby.gadget;

import net.fenvolix.minigames.api.cosmetic.CosmeticType;
import net.fenvolix.minigames.api.cosmetic.lobby.AbstractLobbyCosmetic;
import net.fenvolix.minigames.api.cosmetic.lobby.LobbyCosmeticUser;
import net.fenvolix.minigames.api.cosmetic.lobby.types.Gadget;
import net.fenvolix.minigames.lobby.core.user.LobbyUser;
import net.fenvolix.minigames.util.ItemBuilder;

/**
 * A gadget: its menu entry's item sits in a hot bar slot, and a right click with it casts the
 * gadget, after which it cools down (see {@link GadgetListener}). Id and name come from the menu
 * entry.
 */
public abstract class AbstractGadget extends AbstractLobbyCosmetic implements Gadget {

    /**
     * The hot bar slot of the gadget item (inferred).
     */
    public static final int SLOT = 5;

    /**
     * Uses the gadget; false when it could not, so no cooldown starts.
     */
    public abstract boolean onCast(LobbyUser user);

    /**
     * Milliseconds after a successful cast before the user may cast again; GadgetListener adds
     * this to the current time.
     */
    public abstract long getCooldownInMillis();

    @Override
    public int getId() {
        return getMenuableLobbyCosmetic().getId();
    }

    @Override
    public CosmeticType getType() {
        return CosmeticType.GADGETS;
    }

    @Override
    public void addItem(LobbyCosmeticUser user) {
        // Built from a copy of the display item, so the usage hint added to the lore never reaches
        // the menu entry's item.
        user.getInventory().setItem(SLOT, new ItemBuilder(getMenuableLobbyCosmetic().getDisplayItem().clone())
                .addLoreLines("", "&a&lRight click &7to use").toItemStack());
    }
}
