package net.fenvolix.minigames.core.utils.signloader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import lombok.Getter;

import net.fenvolix.minigames.api.game.GameType;
import net.fenvolix.minigames.api.user.types.core.User;

import org.bukkit.Chunk;
import org.bukkit.block.BlockState;
import org.bukkit.block.Sign;

/**
 * Scans the signs of a world for map setup and hands them to the listeners of the game type.
 */
public class SignLoader {

    /**
     * Created on the first getInstance call and kept for the rest of the run.
     */
    private static SignLoader instance;

    /**
     * Listeners are called in the order they were added. A listener added twice is called twice
     * per scan.
     */
    private final List<SignLoaderListener> listeners = new ArrayList<>();

    /**
     * The last scan of each user, by UUID.
     */
    @Getter
    private final Map<UUID, SignLoadData> setup = new HashMap<>();

    public static SignLoader getInstance() {
        if (instance == null) {
            instance = new SignLoader();
        }
        return instance;
    }

    public void addListener(SignLoaderListener listener) {
        this.listeners.add(listener);
    }

    /**
     * Collects the signs in the loaded chunks of the user's world, starts a fresh SignLoadData for
     * the user and hands the signs to every listener of the game type.
     */
    public void load(User user, GameType gameType) {
        List<Sign> signs = new ArrayList<>();
        // Only loaded chunks are scanned, so signs in unloaded parts of the world are not found.
        for (Chunk chunk : user.getWorld().getLoadedChunks()) {
            for (BlockState state : chunk.getTileEntities()) {
                if (state instanceof Sign) {
                    signs.add((Sign) state);
                }
            }
        }
        // Replaces the user's earlier data before any listener runs, so a listener reading it
        // during onSignFound finds it fresh.
        this.setup.put(user.getUniqueId(), new SignLoadData());
        for (SignLoaderListener listener : this.listeners) {
            // Matched by identity. The signs are passed even when the list is empty. With no
            // listener for this type, nobody gets them.
            if (listener.getGameType() == gameType) {
                listener.onSignFound(user, signs);
            }
        }
    }
}
