package net.fenvolix.minigames.ingamecosmetics.utils.music;

import java.util.HashMap;
import java.util.Map;

/**
 * A note block song: layers of notes placed on ticks, played at a speed in ticks per second.
 */
public class Song {

    private final Map<Integer, Layer> layers;
    private final short length;
    private final float speed;

    public Song(float speed, Map<Integer, Layer> layers, short length) {
        this.speed = speed;
        this.layers = layers;
        this.length = length;
    }

    /**
     * The layers by index; layers without notes are left out.
     */
    public Map<Integer, Layer> getLayers() {
        return layers;
    }

    /**
     * The last tick of the song.
     */
    public short getLength() {
        return length;
    }

    /**
     * Song ticks per second.
     */
    public float getSpeed() {
        return speed;
    }

    /**
     * One row of the song: at most one note per tick, all played at the layer's volume.
     */
    public static class Layer {

        private final Map<Integer, Note> notes = new HashMap<>();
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

    /**
     * A note: the instrument (0 piano, 1 double bass, 2 bass drum, 3 snare drum, 4 click, ...)
     * and the key, where 45 (F#4) sounds at normal pitch and one step is a semitone.
     */
    public static class Note {

        private final byte instrument;
        private final byte key;

        public Note(byte instrument, byte key) {
            this.instrument = instrument;
            this.key = key;
        }

        public byte getInstrument() {
            return instrument;
        }

        public byte getKey() {
            return key;
        }
    }
}
