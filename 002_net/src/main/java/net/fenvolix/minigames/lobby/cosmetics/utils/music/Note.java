package net.fenvolix.minigames.lobby.cosmetics.utils.music;

/**
 * A note: the instrument (see {@link Instrument}) and the key, where 33 (F#3) is the lowest key a
 * note block plays and 45 (F#4) sounds at normal pitch.
 */
public class Note {

    private final byte instrument;
    /**
     * The key is kept as read; nothing here checks its range.
     */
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
