package net.fenvolix.minigames.ingamecosmetics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.cosmetic.ingame.IngameCosmetic;
import net.fenvolix.minigames.api.cosmetic.ingame.IngameCosmeticUser;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.KillMessage;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.ShopKeeperSkin;
import net.fenvolix.minigames.util.rank.Rank;

/**
 * The in-game cosmetics a game offers, by id. A game registers its catalogue in
 * {@link #startup()}; the base registers none.
 */
public class IngameCosmeticsManager {

    /**
     * Keyed by id, so only one cosmetic per id can be looked up here.
     */
    private final Map<Integer, IngameCosmetic> cosmetics = new HashMap<>();
    /**
     * One generator serves every random pick made through this manager.
     */
    private final Random random = new Random();

    /**
     * Registers the game's cosmetics; called once when the game starts.
     */
    public void startup() {
    }

    /**
     * Adds the cosmetics here and to the cosmetic API, by id; a later cosmetic replaces an earlier
     * one with the same id.
     */
    public void registerIngameCosmetic(IngameCosmetic... ingameCosmetics) {
        for (IngameCosmetic cosmetic : ingameCosmetics) {
            // Replacing an earlier cosmetic here does not take it back from the cosmetic API.
            cosmetics.put(cosmetic.getId(), cosmetic);
        }
        // The cosmetic API gets the whole array, duplicate ids included.
        API.getCosmeticAPI().addCosmetic(ingameCosmetics);
    }

    /**
     * Null for an unknown id.
     */
    public IngameCosmetic fromId(int id) {
        return cosmetics.get(id);
    }

    /**
     * Null when the id is unknown or not a kill message; id 0 is the default kill message.
     */
    public KillMessage getKillMessageById(int id) {
        IngameCosmetic cosmetic = fromId(id);
        return cosmetic instanceof KillMessage ? (KillMessage) cosmetic : null;
    }

    /**
     * Null when the id is unknown or not a shopkeeper skin; id 700 is the villager.
     */
    public ShopKeeperSkin getShopKeeperById(int id) {
        IngameCosmetic cosmetic = fromId(id);
        return cosmetic instanceof ShopKeeperSkin ? (ShopKeeperSkin) cosmetic : null;
    }

    /**
     * A registered cosmetic of the kind picked at random, other than the one asking. Given a user
     * who collects cosmetics, only those the user may use count: unlocked (or always unlocked, or
     * any for the highest rank) and not above the user's rank. Null when none fits.
     */
    public <T extends IngameCosmetic> T getRandomCosmetic(Class<T> type, IngameCosmetic except, GameUser user) {
        List<T> candidates = new ArrayList<>();
        for (IngameCosmetic cosmetic : cosmetics.values()) {
            // Compared by identity, so only the very instance asking is left out. Another instance
            // of the same class still counts.
            if (cosmetic == except || !type.isInstance(cosmetic)) {
                continue;
            }
            // A null user, or one that does not collect cosmetics, skips the unlock and rank
            // check. In that case every cosmetic of the kind may come up.
            if (user instanceof IngameCosmeticUser && !mayUse((IngameCosmeticUser) user, cosmetic)) {
                continue;
            }
            candidates.add(type.cast(cosmetic));
        }
        // Every candidate is equally likely.
        return candidates.isEmpty() ? null : candidates.get(random.nextInt(candidates.size()));
    }

    private static boolean mayUse(IngameCosmeticUser user, IngameCosmetic cosmetic) {
        // RANK_4 counts every cosmetic as unlocked, but the rank comparison below still applies.
        boolean unlocked = user.getRank() == Rank.RANK_4 || cosmetic.alwaysUnlocked() || user.hasUnlockedCosmetic(cosmetic);
        // Ranks compare by id. A cosmetic whose rank id is above the user's is refused even when
        // unlocked.
        return unlocked && cosmetic.getRank().getId() <= user.getRank().getId();
    }
}
