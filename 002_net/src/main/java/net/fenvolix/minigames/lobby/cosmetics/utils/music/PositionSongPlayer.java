package net.fenvolix.minigames.lobby.cosmetics.utils.music;

import java.util.List;

import net.fenvolix.minigames.util.particle.ParticleEffect;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.entity.Player;

/**
 * A SongPlayer which gets its sounds from a fixed Location.
 */
public class PositionSongPlayer extends SongPlayer {

    /**
     * May be null, per the accessors below.
     */
    private Location targetLocation;

    /**
     * Creates a Position Song Player.
     *
     * @param song      Song to be played
     * @param location the location where the sounds come from
     */
    public PositionSongPlayer(Song song, Location location) {
        super(song);
        this.targetLocation = location;
    }

    @Override
    public void playTick(int tick, List<String> playerList) {

        boolean eventFired = false;
        for (String s : playerList) {
            Player p = Bukkit.getPlayerExact(s);
            if (p == null || !p.isOnline())
                continue;

            byte playerVolume = NoteBlockPlayerMain.getPlayerVolume(p);

            for (Layer l : song.getLayerHashMap().values()) {
                Note note = l.getNote(tick);
                if (note == null)
                    continue;

                p.playSound(this.targetLocation, Instrument.getInstrument(note.getInstrument()),
                        l.getVolume() * this.volume * playerVolume / 1000000f, NotePitch.getPitch(note.getKey() - 33));
                if (!eventFired) {
                    // One note particle per tick at the source, shown together with the first note
                    // played.
                    ParticleEffect.NOTE.display(0F, 0F, 0F, 1F, 1, this.targetLocation);
                    eventFired = true;
                    this.musicTickEvents.forEach(MusicTickEvent::onTick);
                }
            }
        }
    }

    /**
     * Gets the Location which is the source of the sounds played
     *
     * @return The Location maybe NULL
     */
    public Location getTargetLocation() {
        return this.targetLocation;
    }

    /**
     * Sets the Location which is the source of the sounds played
     *
     * @param location maybe NULL
     */
    public void setTargetLocation(Location location) {
        this.targetLocation = location;
    }
}
