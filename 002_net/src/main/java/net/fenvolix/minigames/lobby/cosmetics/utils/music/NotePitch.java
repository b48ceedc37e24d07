package net.fenvolix.minigames.lobby.cosmetics.utils.music;

/**
 * The sound pitch of a note block note: note 0 (F#3) is pitch 0.5, note 12 (F#4) pitch 1 and note
 * 24 (F#5) pitch 2, one semitone a step.
 */
public final class NotePitch {

    private NotePitch() {
    }

    public static float getPitch(int note) {
        // One semitone multiplies the pitch by 2^(1/12): note 18 gives about 1.414.
        return (float) Math.pow(2, (note - 12) / 12D);
    }
}
