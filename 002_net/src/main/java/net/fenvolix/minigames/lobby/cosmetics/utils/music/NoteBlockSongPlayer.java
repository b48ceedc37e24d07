package net.fenvolix.minigames.lobby.cosmetics.utils.music;

import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;

/**
 * A SongPlayer which gets its sounds from a Note Block.
 */
public class NoteBlockSongPlayer extends SongPlayer {

    private Block noteBlock;

    /**
     * Creates a Redstone Song Player. A NoteBlock is required so that the
     * player knows where to play from.
     *
     * @param song      Song to be played
     * @param noteBlock NoteBlock which is the source of the sounds
     */
    public NoteBlockSongPlayer(Song song, Block noteBlock) {
        super(song);
        this.noteBlock = noteBlock;
    }

    @Override
    public void playTick(int tick, List<String> playerList) {
        // If the block is no longer a note block, the whole tick is silent for everyone.
        if (noteBlock.getType() != Material.NOTE_BLOCK)
            return;

        boolean eventFired = false;
        for (String s : playerList) {
            Player p = Bukkit.getPlayerExact(s);
            if (p == null || !p.isOnline())
                continue;

            // Listeners in another world are skipped; the listeners after them in the list still
            // hear the tick.
            if (!p.getWorld().getName().equals(noteBlock.getWorld().getName()))
                continue;

            byte playerVolume = NoteBlockPlayerMain.getPlayerVolume(p);

            for (Layer l : song.getLayerHashMap().values()) {
                Note note = l.getNote(tick);
                if (note == null)
                    continue;

                // Each note is sent twice: once as a note-block note and once as a sound scaled by
                // layer, song and player volume.
                p.playNote(noteBlock.getLocation(), Instrument.getBukkitInstrument(note.getInstrument()),
                        new org.bukkit.Note(note.getKey() - 33));
                p.playSound(noteBlock.getLocation(), Instrument.getInstrument(note.getInstrument()),
                        l.getVolume() * this.volume * playerVolume / 1000000f, NotePitch.getPitch(note.getKey() - 33));
                // Tick listeners fire at most once per tick; unlike the other players, no particle
                // is shown here.
                if (!eventFired) {
                    eventFired = true;
                    this.musicTickEvents.forEach(MusicTickEvent::onTick);
                }
            }
        }
    }

    /**
     * Gets the NoteBlock which is the source of the sounds played
     *
     * @return The NoteBlock
     */
    public Block getNoteBlock() {
        return this.noteBlock;
    }

    /**
     * Sets the NoteBlock which is the source of the sounds played
     *
     * @param noteBlock the NoteBlock
     */
    public void setNoteBlock(Block noteBlock) {
        this.noteBlock = noteBlock;
    }
}
