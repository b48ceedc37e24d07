package net.fenvolix.minigames.core.addons.halloween;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.seasonal.SeasonalEvents;
import net.fenvolix.minigames.core.users.game.IngameUser;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * The Halloween ghost gems found in games, by rarity. Consuming gems gives lobby gems, queued to
 * the player: each gem of the stack is worth its rarity's amount.
 */
public enum GhostGem {

    COMMON("&aCommon Ghost Gem", 1),
    RARE("&bRare Ghost Gem", 3),
    EPIC("&dEpic Ghost Gem", 5),
    LEGENDARY("&6Legendary Ghost Gem", 10);

    private final String display;
    private final int gems;
    private final ItemStack drop;

    /**
     * Every ghost gem is a ghast tear carrying the gem's name.
     */
    GhostGem(String display, int gems) {
        this.display = display;
        this.gems = gems;
        // Built once per constant; getDrop hands out clones, so changing one item never touches
        // this template.
        this.drop = new ItemBuilder(Material.GHAST_TEAR).setName(display).toItemStack();
    }

    /**
     * Ghost gems exist only while the Halloween season is on.
     */
    public static boolean isHalloweenEnabled() {
        return SeasonalEvents.HALLOWEEN.isEnabled();
    }

    /**
     * The gem whose item carries this display name; null when none does.
     */
    public static GhostGem fromName(String displayName) {
        for (GhostGem gem : values()) {
            // Compares with the name stored on the item, not with display; the text must match
            // exactly, and no match gives null.
            if (gem.drop.getItemMeta().getDisplayName().equals(displayName)) return gem;
        }
        return null;
    }

    /**
     * A new single gem item.
     */
    public ItemStack getDrop() {
        return drop.clone();
    }

    /**
     * The '&' coloured name, e.g. "&6Legendary Ghost Gem".
     */
    public String getDisplay() {
        return display;
    }

    /**
     * Queues the lobby gems for the given number of these gems and tells the user.
     */
    public void addRewardUser(IngameUser user, int amount) {
        // e.g. 3 epic gems give 3 × 5 = 15 lobby gems; an amount of 0 queues 0 gems.
        int reward = gems * amount;
        // The gems are queued, not added here; the message tells the player they arrive in the
        // lobby.
        API.getQueueAPI().saveQueueData(user, API.getQueueAPI().getGemsQueueImpl(reward));
        user.msg(MinigameCore.getSuccessPrefix() + "You consumed " + amount + "x " + display + "&7 and received &2&l"
                + reward + " Gems&7 in the lobby.");
    }
}
