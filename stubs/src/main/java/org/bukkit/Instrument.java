// Stand-in for Bukkit 1.8.8's org.bukkit.Instrument: the sound a note block plays, by the block under it.
package org.bukkit;

public enum Instrument {
    PIANO,
    BASS_DRUM,
    SNARE_DRUM,
    STICKS,
    BASS_GUITAR
}
