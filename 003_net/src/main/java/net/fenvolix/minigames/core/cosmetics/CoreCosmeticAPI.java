/*
 * Keeps an in-memory registry of cosmetics in two HashMaps keyed by cosmetic id, one for lobby and
 * one for in-game cosmetics. addCosmetic sorts each entry into a map by its runtime type. The
 * lookups read back by id and return an entry only when it matches the class the caller asks for.
 * The consumer lookups reuse the typed lookups and run the callback only on a hit.
 */
package net.fenvolix.minigames.core.cosmetics;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.fenvolix.minigames.api.cosmetic.Cosmetic;
import net.fenvolix.minigames.api.cosmetic.CosmeticAPI;
import net.fenvolix.minigames.api.cosmetic.ingame.IngameCosmetic;
import net.fenvolix.minigames.api.cosmetic.lobby.LobbyCosmetic;

public class CoreCosmeticAPI implements CosmeticAPI {
    private Map<Integer, LobbyCosmetic> lobbyCosmeticsMap;
    private Map<Integer, IngameCosmetic> ingameCosmeticsMap;

    public CoreCosmeticAPI() {
        this.lobbyCosmeticsMap = new HashMap<>();
        this.ingameCosmeticsMap = new HashMap<>();
    }

    @Override
    public Collection<LobbyCosmetic> getLobbyCosmetics() {
        // Returns the map's live values view, so cosmetics added later show up in it.
        return lobbyCosmeticsMap.values();
    }

    @Override
    public <T extends LobbyCosmetic> T getLobbyCosmeticById(int id, Class<T> clazz) {
        LobbyCosmetic cosmetic = lobbyCosmeticsMap.get(id);
        // isInstance is false for null, so a missing id and a cosmetic of another class both give
        // null; e.g. id 5 stored as a plain LobbyCosmetic but asked for as a subclass returns
        // null.
        if (clazz.isInstance(cosmetic))
            return clazz.cast(cosmetic);

        return null;
    }

    @Override
    public <T extends LobbyCosmetic> void getLobbyCosmeticById(int id, Class<T> clazz, Consumer<T> consumer) {
        T cosmetic = getLobbyCosmeticById(id, clazz);
        if (cosmetic != null) {
            consumer.accept(cosmetic);
        }
    }

    @Override
    public Collection<IngameCosmetic> getIngameCosmetics() {
        return ingameCosmeticsMap.values();
    }

    @Override
    public <T extends IngameCosmetic> T getIngameCosmeticById(int id, Class<T> clazz) {
        IngameCosmetic cosmetic = ingameCosmeticsMap.get(id);
        if (clazz.isInstance(cosmetic))
            return clazz.cast(cosmetic);

        return null;
    }

    @Override
    public <T extends IngameCosmetic> void getIngameCosmeticById(int id, Class<T> clazz, Consumer<T> consumer) {
        T cosmetic = getIngameCosmeticById(id, clazz);
        if (cosmetic != null) {
            consumer.accept(cosmetic);
        }
    }

    @Override
    public void addCosmetic(Cosmetic... cosmetics) {
        for (Cosmetic cosmetic: cosmetics) {
            // The in-game check runs first, so a cosmetic of both kinds lands only in the in-game
            // map. One of neither kind is dropped, and a repeated id replaces the earlier entry.
            if (cosmetic instanceof IngameCosmetic) {
                ingameCosmeticsMap.put(cosmetic.getId(), (IngameCosmetic) cosmetic);
            }
            else if (cosmetic instanceof LobbyCosmetic) {
                lobbyCosmeticsMap.put(cosmetic.getId(), (LobbyCosmetic) cosmetic);
            }
        }
    }

    public Map<Integer, LobbyCosmetic> getLobbyCosmeticsMap() {
        return lobbyCosmeticsMap;
    }

    public Map<Integer, IngameCosmetic> getIngameCosmeticsMap() {
        return ingameCosmeticsMap;
    }
}
