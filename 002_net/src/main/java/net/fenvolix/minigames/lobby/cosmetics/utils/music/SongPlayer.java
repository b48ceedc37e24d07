package net.fenvolix.minigames.lobby.cosmetics.utils.music;

import java.util.ArrayList;
import java.util.List;

import net.fenvolix.minigames.core.utils.SynerenRunnable;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

/**
 * Plays a song to the players added as listeners, a song tick at a time on the server's ticks at
 * the song's speed. The subclasses say where each tick's notes sound from.
 */
public abstract class SongPlayer {

    protected final Song song;
    /**
     * 0 to 100.
     */
    protected byte volume = 100;
    protected final List<MusicTickEvent> musicTickEvents = new ArrayList<>();
    /**
     * This holds names, not players. addPlayer skips names already present.
     */
    private final List<String> playerList = new ArrayList<>();
    private boolean playing;
    private boolean autoDestroy;
    private boolean destroyed;
    /**
     * Starting at -1 makes the first played tick 0, and end() resets it so a replay starts there
     * again.
     */
    private int tick = -1;
    /**
     * Song ticks due but not yet played.
     */
    private double pendingTicks;
    private SynerenRunnable task;

    public SongPlayer(Song song) {
        this.song = song;
    }

    /**
     * Plays the notes of the song tick to the listeners named.
     */
    public abstract void playTick(int tick, List<String> playerList);

    public void addPlayer(Player player) {
        if (!playerList.contains(player.getName())) {
            playerList.add(player.getName());
        }
    }

    /**
     * When true, the player is done once the song ends and cannot be started again.
     */
    public void setAutoDestroy(boolean autoDestroy) {
        this.autoDestroy = autoDestroy;
    }

    /**
     * Starts the song or pauses it where it is; a pause fires {@link SongStoppedEvent}.
     */
    public void setPlaying(boolean playing) {
        // Repeating the current state or calling on a destroyed player does nothing, so no second
        // timer starts.
        if (destroyed || this.playing == playing) {
            return;
        }
        this.playing = playing;
        if (playing) {
            task = new SynerenRunnable() {
                @Override
                public void run() {
                    nextTicks();
                }
            };
            // Runs every server tick with no delay.
            task.runTaskTimer(0L, 1L);
        } else {
            // The task is set here, because playing was true.
            task.cancel();
            Bukkit.getPluginManager().callEvent(new SongStoppedEvent(this));
        }
    }

    private void nextTicks() {
        // At 20 server ticks a second, speed 10 adds 0.5, so a song tick plays every other server
        // tick. Speed 40 plays two song ticks per server tick. The fraction carries over.
        for (pendingTicks += song.getSpeed() / 20D; pendingTicks >= 1; pendingTicks--) {
            // Ticks 0 through length inclusive are played.
            if (++tick > song.getLength()) {
                end();
                return;
            }
            playTick(tick, playerList);
        }
    }

    /**
     * At the end the song goes back to its start and stops, and fires {@link SongEndEvent}.
     */
    private void end() {
        // end() cancels the task itself and fires SongEndEvent, not SongStoppedEvent.
        playing = false;
        task.cancel();
        tick = -1;
        pendingTicks = 0;
        // The player is destroyed only when auto-destroy is set; otherwise setPlaying(true) plays
        // again from the start.
        destroyed = autoDestroy;
        Bukkit.getPluginManager().callEvent(new SongEndEvent(this));
    }
}
