package net.fenvolix.minigames.util.holo;

/**
 * Runs when a user right-clicks one of a hologram's lines.
 */
public interface HologramClickCallback {

    void handleClick(HoloAPI holo, HologramUser user);
}
