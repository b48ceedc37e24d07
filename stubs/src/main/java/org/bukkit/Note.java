// Stand-in for Bukkit 1.8.8's org.bukkit.Note: a note block's pitch, 0 to 24 clicks (two octaves from F#).
package org.bukkit;

public class Note {
    private final byte note;

    public Note(int note) {
        if (note < 0 || note > 24) {
            throw new IllegalArgumentException("The note value has to be between 0 and 24.");
        }
        this.note = (byte) note;
    }
}
