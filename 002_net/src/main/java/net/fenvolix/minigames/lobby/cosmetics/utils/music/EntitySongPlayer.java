package net.fenvolix.minigames.lobby.cosmetics.utils.music;

import java.util.List;

import net.fenvolix.minigames.util.particle.ParticleEffect;

import org.bukkit.Bukkit;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

/**
 * A SongPlayer bound to a single Entity.
 */
public class EntitySongPlayer extends SongPlayer {
    /**
     * The entity who plays the song
     */
    private final LivingEntity radio;

    /**
     * Creates a EntitySongPlayer bound to an Entity.
     *
     * @param song The Song to be played
     */
    public EntitySongPlayer(Song song, LivingEntity radio) {
        super(song);

        this.radio = radio;
    }

    @Override
    public void playTick(int tick, List<String> playerList) {

        boolean eventFired = false;
        for (String s : playerList) {
            Player p = Bukkit.getPlayerExact(s);
            if (p == null || !p.isOnline())
                continue;

            byte playerVolume = NoteBlockPlayerMain.getPlayerVolume(p);

            // Every layer's note for this tick is played, so one tick can yield several sounds per
            // listener.
            for (Layer l : song.getLayerHashMap().values()) {
                Note note = l.getNote(tick);
                if (note == null)
                    continue;

                // Volume scales three 0-100 factors down to 0-1: layer 100, player volume 100 and
                // song volume 100 give 1000000 / 1000000 = 1.0. Keys are shifted by 33 before
                // pitch lookup.
                p.playSound(this.radio.getEyeLocation(), Instrument.getInstrument(note.getInstrument()),
                        l.getVolume() * this.volume * playerVolume / 1000000f, NotePitch.getPitch(note.getKey() - 33));
                // The particle and tick listeners fire once per tick, on the first note played,
                // not once per listener or layer.
                if (!eventFired) {
                    ParticleEffect.NOTE.display(0F, 0F, 0F, 1F, 1, radio.getEyeLocation().clone().add(0, 0.65, 0));
                    eventFired = true;
                    this.musicTickEvents.forEach(MusicTickEvent::onTick);
                }
            }
        }
    }

    /**
     * Gets the radio this song is bound to.
     *
     * @return The LivingEntity
     */
    public LivingEntity getRadio() {
        return this.radio;
    }
}
