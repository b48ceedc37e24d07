package net.fenvolix.minigames.corelobby.addons.joinmessage;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.util.Utils;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * The join messages a Crystal-rank player picks from (the "Lobby Join Message" setting); the
 * lobby broadcasts the chosen one when they join. {name} stands for the rank prefix and name.
 * The messages are inferred.
 */
public enum LobbyJoinMessage {

    DEFAULT(0, Material.BED, "&8► {name} &7joined the lobby!"),
    SPARKLING(1, Material.NETHER_STAR, "&d✦ {name} &dsparkles into the lobby! &d✦"),
    ROYAL(2, Material.GOLD_HELMET, "&6♛ &7Make way! {name} &7has arrived! &6♛"),
    THUNDER(3, Material.BLAZE_ROD, "&e⚡ {name} &7struck into the lobby! &e⚡");

    /**
     * values() copies the array on each call, so one copy is kept. CACHE() hands out this same
     * array, so callers must not write to it.
     */
    private static final LobbyJoinMessage[] CACHE = values();

    /**
     * The id is what the setting stores. It must stay unique and unchanged, or a stored choice
     * falls back to DEFAULT.
     */
    private final int id;
    private final ItemStack itemStack;
    private final String message;

    LobbyJoinMessage(int id, Material icon, String message) {
        this.id = id;
        // One stack is shared per constant, which is why getItemStack clones it.
        this.itemStack = new ItemStack(icon);
        this.message = message;
    }

    public static LobbyJoinMessage[] CACHE() {
        return CACHE;
    }

    /**
     * The message with the id; DEFAULT for an unknown id.
     */
    public static LobbyJoinMessage fromId(int id) {
        for (LobbyJoinMessage message : CACHE) {
            if (message.id == id) return message;
        }
        return DEFAULT;
    }

    public int getId() {
        return id;
    }

    /**
     * A copy: the join message menu adds its lore and glow to the icon it gets.
     */
    public ItemStack getItemStack() {
        return itemStack.clone();
    }

    /**
     * The coloured broadcast for the user's join.
     */
    public String getMessage(GameUser user) {
        // Replacing before colouring means colour codes in the rank prefix get coloured as well.
        return Utils.color(message.replace("{name}", user.getRankPrefix() + user.getDisplayedName()));
    }
}
