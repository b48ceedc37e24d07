package net.fenvolix.minigames.lobby.commands.lobby.cmds;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

import net.fenvolix.minigames.api.cosmetic.Rarity;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.core.Sender;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.commands.core.Command;
import net.fenvolix.minigames.core.store.ShopItem;
import net.fenvolix.minigames.lobby.core.user.LobbyUser;
import net.fenvolix.minigames.lobby.cosmetics.lootbox.FenvolixBoxType;

/**
 * /lootbox (staff and console): gives a player on this lobby loot boxes, or a store bundle. The
 * bundles bought in the store arrive through the queue and are given here too.
 */
public class CmdLootbox extends Command {

    /**
     * Index i of a bundle's amounts goes with RARITIES[i]; both arrays keep this length and order.
     */
    private static final Rarity[] RARITIES = {Rarity.DEFAULT, Rarity.TIER_1, Rarity.TIER_2, Rarity.TIER_3, Rarity.TIER_4, Rarity.TIER_5};
    /**
     * The boxes of each bundle by rarity, DEFAULT to TIER_5, as the store's bundle lore lists them.
     */
    private static final Map<ShopItem, int[]> BUNDLES = new EnumMap<>(ShopItem.class);

    static {
        // For example, LOOTBOX_RARE gives 3 DEFAULT, 2 TIER_1 and 5 TIER_2 boxes.
        BUNDLES.put(ShopItem.LOOTBOX_RARE, new int[]{3, 2, 5, 0, 0, 0});
        BUNDLES.put(ShopItem.LOOTBOX_EPIC, new int[]{7, 3, 5, 5, 0, 0});
        BUNDLES.put(ShopItem.LOOTBOX_LEGENDARY, new int[]{10, 8, 8, 8, 5, 1});
    }

    public CmdLootbox() {
        super("lootbox");
    }

    /**
     * Gives the user the boxes of the bundle named by its store item (e.g. LOOTBOX_EPIC, case
     * ignored; inferred), as bought boxes that need no rank; false for an unknown bundle.
     */
    public static boolean giveUserReward(LobbyUser user, String bundleType) {
        ShopItem item = null;
        // Keys are distinct enum constants, so at most one name matches.
        for (ShopItem shopItem : BUNDLES.keySet()) {
            if (shopItem.name().equalsIgnoreCase(bundleType)) {
                item = shopItem;
            }
        }
        if (item == null) {
            return false;
        }
        int[] amounts = BUNDLES.get(item);
        for (int i = 0; i < amounts.length; i++) {
            // Zero entries give nothing.
            if (amounts[i] > 0) {
                user.addLootBoxPurchase(amounts[i], FenvolixBoxType.LOBBY, RARITIES[i]);
            }
        }
        user.msg(MinigameCore.getSuccessPrefix() + "You received the &e" + item.getName() + "&7. Thank you for your purchase!");
        return true;
    }

    @Override
    public void onUserCommand(User user, String label, String[] args) {
        // Staff and console share one handling; the command uses nothing specific to players.
        onConsoleCommand(user, label, args);
    }

    /**
     * /lootbox <player> <amount> [rarity] [box type]: without a rarity the boxes are random ones of
     * the running season's box. /lootbox <player> bundle <bundle> gives a store bundle.
     */
    @Override
    public boolean onConsoleCommand(Sender sender, String label, String[] args) {
        if (args.length < 2) {
            sender.msg(MinigameCore.getErrorPrefix() + "Usage: /" + label + " <player> <amount> [rarity] [box type], /" + label + " <player> bundle <bundle>");
            return true;
        }
        // Only a user online on this server is found.
        LobbyUser target = Users.getUser(args[0], LobbyUser.class);
        if (target == null) {
            sender.msg(MinigameCore.getErrorPrefix() + args[0] + " is not online on this lobby.");
            return true;
        }
        if (args[1].equalsIgnoreCase("bundle")) {
            // The length is checked first, so args[2] is read only when it exists.
            if (args.length < 3 || !giveUserReward(target, args[2])) {
                sender.msg(MinigameCore.getErrorPrefix() + "Unknown bundle, use one of " + BUNDLES.keySet() + ".");
                return true;
            }
        } else {
            try {
                int amount = Integer.parseInt(args[1]);
                // The box type is LOBBY when absent; an unknown name gives null and the error
                // message.
                FenvolixBoxType type = args.length > 3 ? FenvolixBoxType.fromString(args[3]) : FenvolixBoxType.LOBBY;
                if (amount < 1 || type == null) {
                    // Thrown so this case reuses the catch's message. parseInt's
                    // NumberFormatException and Rarity.valueOf's failure are also
                    // IllegalArgumentExceptions.
                    throw new IllegalArgumentException();
                }
                // By position, a box type (args[3]) can only be given after a rarity (args[2]).
                if (args.length > 2) {
                    target.addLootBox(amount, Rarity.valueOf(args[2].toUpperCase()), type, false);
                } else {
                    target.addLootBox(amount);
                }
            } catch (IllegalArgumentException e) {
                sender.msg(MinigameCore.getErrorPrefix() + "Give a positive amount, a rarity of " + Arrays.toString(Rarity.values())
                        + " and a box type of " + Arrays.toString(FenvolixBoxType.CACHE) + ".");
                return true;
            }
        }
        sender.msg(MinigameCore.getSuccessPrefix() + "Gave " + target.getName() + " the loot boxes.");
        return true;
    }
}
