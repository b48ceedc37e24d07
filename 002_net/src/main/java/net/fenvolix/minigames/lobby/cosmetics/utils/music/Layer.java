package net.fenvolix.minigames.lobby.cosmetics.utils.music;

import java.util.HashMap;
import java.util.Map;

/**
 * One row of a song: at most one note per tick, all played at the layer's volume.
 */
public class Layer {

    /**
     * Notes are keyed by song tick. A second note on the same tick replaces the first.
     */
    private final Map<Integer, Note> notes = new HashMap<>();
    /**
     * This stays 100 unless the decoder reads a volume for this layer.
     */
    private byte volume = 100;

    public Note getNote(int tick) {
        return notes.get(tick);
    }

    public void setNote(int tick, Note note) {
        notes.put(tick, note);
    }

    /**
     * 0 to 100.
     */
    public byte getVolume() {
        return volume;
    }

    public void setVolume(byte volume) {
        this.volume = volume;
    }
}
