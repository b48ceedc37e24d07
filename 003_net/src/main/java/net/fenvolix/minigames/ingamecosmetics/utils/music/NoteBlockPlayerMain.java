package net.fenvolix.minigames.ingamecosmetics.utils.music;

/**
 * The note block player of the running game, set up by the cosmetics' startup before any song
 * plays. Songs are scheduled through the game plug-in itself, so this is no plug-in of its own.
 */
public class NoteBlockPlayerMain {

    public static NoteBlockPlayerMain plugin;
}
