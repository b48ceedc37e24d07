package net.fenvolix.minigames.api.game.privategame;

import lombok.Getter;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.event.inventory.ClickType;

/**
 * A setting the host of a private game changes from the settings menu; it reads as its default
 * value until set.
 */
public abstract class PrivateGameSetting<T> {

    @Getter
    private final String id;
    /**
     * Null means unset, so setValue(null) makes getValue return the default again.
     */
    private T value;

    public PrivateGameSetting(String id) {
        this.id = id;
    }

    public T getValue() {
        return value != null ? value : getDefaultValue();
    }

    public void setValue(T value) {
        this.value = value;
    }

    public String getValueDisplay() {
        // Shown through toString, or as "null" when the default is null too.
        return String.valueOf(getValue());
    }

    public abstract T getDefaultValue();

    public abstract ItemBuilder getIcon();

    public abstract void onClick(User user, ClickType clickType);

    /**
     * Gives a playing user what the setting changes for players, when a private game starts and
     * on each respawn; by default nothing.
     */
    public void applyTo(GameUser user) {
    }
}
