package net.fenvolix.minigames.lobby.addons.mailman.deliveries.cosmetics;

import net.fenvolix.minigames.lobby.core.user.LobbyUser;
import net.fenvolix.minigames.lobby.cosmetics.ingame.IngameCosmeticsRewards;

/**
 * In-game cosmetics no box holds, which the Mailman delivers to the players who meet their
 * requirement.
 */
public enum SpecialCosmeticType {

    /**
     * The YouTube cosmetics, for media players (inferred from their names).
     */
    YOUTUBE(LobbyUser::isMedia, IngameCosmeticsRewards.YOUTUBE_TRAIL, IngameCosmeticsRewards.YOUTUBE_KILLMESSAGE,
            IngameCosmeticsRewards.YOUTUBE_FIREBALL);

    /**
     * Made once; values() returns a new array on each call.
     */
    public static final SpecialCosmeticType[] CACHE = values();

    private final Requirement requirement;
    private final IngameCosmeticsRewards[] cosmetics;

    SpecialCosmeticType(Requirement requirement, IngameCosmeticsRewards... cosmetics) {
        this.requirement = requirement;
        // The varargs array is kept as given.
        this.cosmetics = cosmetics;
    }

    public Requirement getRequirement() {
        return requirement;
    }

    public IngameCosmeticsRewards[] getCosmetics() {
        return cosmetics;
    }

    /**
     * Who the cosmetics are delivered to.
     */
    public interface Requirement {

        /**
         * Checked per user; for YOUTUBE it is LobbyUser::isMedia.
         */
        boolean match(LobbyUser user);
    }
}
