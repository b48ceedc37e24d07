package net.fenvolix.minigames.api.cosmetic.lobby;

import net.fenvolix.minigames.api.user.types.GameUser;

/**
 * A lobby player who owns and wears lobby cosmetics.
 */
public interface LobbyCosmeticUser extends GameUser {
}
