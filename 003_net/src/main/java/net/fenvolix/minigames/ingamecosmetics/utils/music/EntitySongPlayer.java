package net.fenvolix.minigames.ingamecosmetics.utils.music;

import java.util.ArrayList;
import java.util.List;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.SynerenRunnable;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.Player;

/**
 * Plays a song at a user, wherever they go: each note is played as a note block sound at the
 * user's location to the players added as listeners.
 */
public class EntitySongPlayer {

    private final Song song;
    private final GameUser entity;
    private final List<Player> players = new ArrayList<>();
    private boolean autoDestroy;
    private boolean playing;
    private boolean destroyed;
    private int tick = -1;
    /**
     * Song ticks due but not yet played; the song advances by its speed each server tick.
     */
    private double pendingTicks;
    private SynerenRunnable task;

    public EntitySongPlayer(Song song, GameUser entity) {
        this.song = song;
        this.entity = entity;
    }

    /**
     * When true, the player is destroyed once the song ends, instead of stopping at its start.
     */
    public void setAutoDestroy(boolean autoDestroy) {
        this.autoDestroy = autoDestroy;
    }

    public void addPlayer(Player player) {
        if (!players.contains(player)) {
            players.add(player);
        }
    }

    /**
     * Starts or pauses the song where it is. A destroyed player stays silent.
     */
    public void setPlaying(boolean playing) {
        if (destroyed || this.playing == playing) {
            return;
        }
        this.playing = playing;
        if (playing) {
            start();
        } else {
            task.cancel();
        }
    }

    private void start() {
        task = new SynerenRunnable() {
            @Override
            public void run() {
                if (!entity.isOnline()) {
                    destroy();
                    return;
                }
                pendingTicks += song.getSpeed() / 20D;
                while (pendingTicks >= 1) {
                    pendingTicks--;
                    tick++;
                    if (tick > song.getLength()) {
                        finish();
                        return;
                    }
                    playTick(tick);
                }
            }
        };
        task.runTaskTimer(0L, 1L);
    }

    private void playTick(int tick) {
        Location location = entity.getLocation();
        for (Song.Layer layer : song.getLayers().values()) {
            Song.Note note = layer.getNote(tick);
            if (note == null) {
                continue;
            }
            for (Player player : players) {
                if (player.isOnline()) {
                    player.playSound(location, getSound(note.getInstrument()), layer.getVolume() / 100F, getPitch(note.getKey()));
                }
            }
        }
    }

    /**
     * At the end the song goes back to its start and stops, or the player is destroyed.
     */
    private void finish() {
        playing = false;
        task.cancel();
        tick = -1;
        pendingTicks = 0;
        if (autoDestroy) {
            destroy();
        }
    }

    private void destroy() {
        destroyed = true;
        playing = false;
        task.cancel();
        players.clear();
    }

    /**
     * The note block sound of the instrument; those 1.8 has no sound for play as the piano.
     */
    private static Sound getSound(byte instrument) {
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
     * Key 45 (F#4) is pitch 1; each key up or down is a semitone, so keys 33 to 57 give 0.5 to 2.
     */
    private static float getPitch(byte key) {
        return (float) Math.pow(2, (key - 45) / 12D);
    }
}
