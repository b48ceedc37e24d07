package net.fenvolix.minigames.api.cosmetic.ingame;

import java.util.Map;

import net.fenvolix.minigames.api.game.GameType;
import net.fenvolix.minigames.api.user.types.GameUser;

/**
 * A player who unlocks and selects in-game cosmetics: one selection per kind, each null when
 * nothing is selected.
 */
public interface IngameCosmeticUser extends GameUser {

    /**
     * Unlocked cosmetics with the time in epoch milliseconds each was unlocked.
     */
    Map<IngameCosmetic, Long> getUnlockedIngameCosmetics();

    /**
     * Replaces the unlocked map as a whole.
     */
    void setUnlockedIngameCosmetics(Map<IngameCosmetic, Long> unlockedIngameCosmetics);

    boolean hasUnlockedCosmetic(IngameCosmetic cosmetic);

    /**
     * An entry's cosmetic is null when its id is unknown, so the IngameCosmetic check then decides
     * on null. A null entry throws NullPointerException.
     */
    default boolean hasUnlockedCosmetic(MenuableIngameCosmetic cosmetic) {
        return hasUnlockedCosmetic(cosmetic.getIngameCosmetic());
    }

    void addUnlockedCosmetic(IngameCosmetic cosmetic);

    /**
     * Unlocks the cosmetic for the game type, here when this server runs that game and otherwise
     * through the queue.
     */
    void addUnlockedCosmetic(GameType mode, IngameCosmetic cosmetic);

    /**
     * Unlike the lobby overloads, this has no null check: a null entry throws NullPointerException
     * before anything is unlocked or queued.
     */
    default void addUnlockedCosmetic(GameType mode, MenuableIngameCosmetic cosmetic) {
        addUnlockedCosmetic(mode, cosmetic.getIngameCosmetic());
    }

    IngameCosmetic getSelectedArrowTrail();

    void setSelectedArrowTrail(IngameCosmetic cosmetic);

    IngameCosmetic getSelectedWinEffect();

    void setSelectedWinEffect(IngameCosmetic cosmetic);

    IngameCosmetic getSelectedKillMessage();

    void setSelectedKillMessage(IngameCosmetic cosmetic);

    IngameCosmetic getSelectedKillEffect();

    void setSelectedKillEffect(IngameCosmetic cosmetic);

    IngameCosmetic getSelectedFireballTrail();

    void setSelectedFireballTrail(IngameCosmetic cosmetic);

    IngameCosmetic getSelectedWoodType();

    void setSelectedWoodType(IngameCosmetic cosmetic);

    IngameCosmetic getSelectedBedDestroyEffect();

    void setSelectedBedDestroyEffect(IngameCosmetic cosmetic);

    IngameCosmetic getSelectedShopKeeperSkin();

    void setSelectedShopKeeperSkin(IngameCosmetic cosmetic);

    /**
     * Plays the selected win effect for this user, if one is selected.
     */
    void runSelectedWinEffect();

    /**
     * Plays this user's selected kill effect on the player they killed, if one is selected.
     */
    void runSelectedKillEffect(GameUser target);
}
