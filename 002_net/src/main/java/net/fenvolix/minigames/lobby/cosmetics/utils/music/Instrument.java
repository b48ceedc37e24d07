package net.fenvolix.minigames.lobby.cosmetics.utils.music;

import org.bukkit.Sound;

/**
 * Maps Note Block Studio's instrument numbers (0 piano, 1 double bass, 2 bass drum, 3 snare drum,
 * 4 click) to the 1.8 note block sounds; later instruments, which 1.8 lacks, play as the piano.
 */
public final class Instrument {

    private Instrument() {
    }

    /**
     * Any other byte, negative ones included, plays as the piano.
     */
    public static Sound getInstrument(byte instrument) {
        switch (instrument) {
            case 1:
                return Sound.NOTE_BASS_GUITAR;
            case 2:
                return Sound.NOTE_BASS_DRUM;
            case 3:
                return Sound.NOTE_SNARE_DRUM;
            case 4:
                return Sound.NOTE_STICKS;
            default:
                return Sound.NOTE_PIANO;
        }
    }

    /**
     * This uses the same numbering as getInstrument; the two switches must stay in step.
     */
    public static org.bukkit.Instrument getBukkitInstrument(byte instrument) {
        switch (instrument) {
            case 1:
                return org.bukkit.Instrument.BASS_GUITAR;
            case 2:
                return org.bukkit.Instrument.BASS_DRUM;
            case 3:
                return org.bukkit.Instrument.SNARE_DRUM;
            case 4:
                return org.bukkit.Instrument.STICKS;
            default:
                return org.bukkit.Instrument.PIANO;
        }
    }
}
