package net.fenvolix.minigames.api.game.privategame;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The private-game settings a game offers, one per setting class.
 */
public class PrivateGameAPI {

    private final Map<Class<?>, PrivateGameSetting<?>> settings = new LinkedHashMap<>();

    public void registerSetting(PrivateGameSetting<?> setting) {
        // Keyed by exact runtime class: a second instance of a class replaces the first and keeps
        // the first one's place in the order.
        settings.put(setting.getClass(), setting);
    }

    public <T extends PrivateGameSetting<?>> T getSetting(Class<T> type) {
        // Null unless that exact class was registered; asking for a superclass finds nothing.
        return type.cast(settings.get(type));
    }

    /**
     * The registered settings in the order they were registered.
     */
    public Collection<PrivateGameSetting<?>> getSettings() {
        return settings.values();
    }
}
