package net.fenvolix.minigames.api.user.types.core;

import com.cryptomorin.xseries.XSound;

import net.fenvolix.minigames.api.panda.ConnectionType;
import net.fenvolix.minigames.util.Utils;

import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * An online player as the minigames know it: the player itself, plus messaging, server transfer
 * and named cooldowns.
 */
public interface User extends Sender, Player {

    /**
     * The name other players see, which is the nickname of a nicked player.
     */
    String getDisplayedName();

    void sendCenteredMessage(String message);

    /**
     * The host's own player behind this user, for packets the Bukkit API has no member for.
     */
    CraftPlayer getCraftPlayer();

    void sendActionbar(String message);

    /**
     * Shows a title and subtitle, with fade-in, stay and fade-out in ticks.
     */
    void sendTitle(int fadeIn, int stay, int fadeOut, String title, String subtitle);

    void sendToServer(String server, ConnectionType connectionType);

    /**
     * Milliseconds left until the time stored under the key, or 0 once it passed or was never set.
     */
    long getLastTicked(String key);

    /**
     * Stores a time in epoch milliseconds under the key, e.g. the end of a cooldown.
     */
    void setLastTicked(String key, long time);

    /**
     * Milliseconds as seconds with the given decimals, e.g. 1450 with 1 gives "1.5".
     */
    default String formatLastTicked(long millis, int decimals) {
        // Dividing by 1000D keeps the fraction, e.g. 1450 becomes 1.45 before rounding.
        return String.valueOf(Utils.round(millis / 1000D, decimals));
    }

    /**
     * Kicks the player with the message, its '&' colour codes translated.
     */
    default void kick(String message) {
        // The text is translated first because kickPlayer shows '&' codes as they are.
        kickPlayer(Utils.color(message));
    }

    /**
     * Puts the item into the player's inventory.
     */
    default void giveItem(ItemStack item) {
        // addItem returns what does not fit; that result is not used here, so such items are not
        // given.
        getInventory().addItem(item);
    }

    /**
     * Plays the sound to this player at their location, at full volume and normal pitch.
     */
    default void playSound(Sound sound) {
        playSound(sound, 1F, 1F);
    }

    default void playSound(Sound sound, float volume, float pitch) {
        // Player.playSound is heard by this player only; their own location makes it sound at
        // them.
        playSound(getLocation(), sound, volume, pitch);
    }

    default void playSound(XSound sound) {
        // The same defaults as the Sound overload: volume 1 and pitch 1.
        playSound(sound, 1F, 1F);
    }

    /**
     * Plays the server's own sound for the cross-version name; nothing when this server has none.
     */
    default void playSound(XSound sound, float volume, float pitch) {
        Sound bukkitSound = sound.parseSound();
        if (bukkitSound != null) {
            playSound(bukkitSound, volume, pitch);
        }
    }
}
