/*
 * Contract for the cosmetic registry. Cosmetics are added through addCosmetic and looked up by id,
 * either returned as the requested class or handed to a consumer.
 */
package net.fenvolix.minigames.api.cosmetic;

import java.util.Collection;
import java.util.function.Consumer;

import net.fenvolix.minigames.api.cosmetic.ingame.IngameCosmetic;
import net.fenvolix.minigames.api.cosmetic.lobby.LobbyCosmetic;

/**
 * Registry of the lobby and in-game cosmetics by id.
 */
public interface CosmeticAPI {

    Collection<LobbyCosmetic> getLobbyCosmetics();

    <T extends LobbyCosmetic> T getLobbyCosmeticById(int id, Class<T> clazz);

    <T extends LobbyCosmetic> void getLobbyCosmeticById(int id, Class<T> clazz, Consumer<T> consumer);

    /**
     * A shortcut that asks for the base lobby interface, so the id is not narrowed to a subtype.
     */
    default LobbyCosmetic getLobbyCosmeticById(int id) {
        return getLobbyCosmeticById(id, LobbyCosmetic.class);
    }

    Collection<IngameCosmetic> getIngameCosmetics();

    <T extends IngameCosmetic> T getIngameCosmeticById(int id, Class<T> clazz);

    <T extends IngameCosmetic> void getIngameCosmeticById(int id, Class<T> clazz, Consumer<T> consumer);

    /**
     * The same shortcut for in-game cosmetics, asking for the base IngameCosmetic type.
     */
    default IngameCosmetic getIngameCosmeticById(int id) {
        return getIngameCosmeticById(id, IngameCosmetic.class);
    }

    void addCosmetic(Cosmetic... cosmetics);
}
