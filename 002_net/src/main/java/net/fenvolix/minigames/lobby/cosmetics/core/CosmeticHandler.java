package net.fenvolix.minigames.lobby.cosmetics.core;

import net.fenvolix.minigames.lobby.cosmetics.LobbyCosmetics;
import net.fenvolix.minigames.lobby.cosmetics.ingame.IngameCosmeticsRewards;
import net.fenvolix.minigames.lobby.cosmetics.lobby.morphs.MorphHandler;
import net.fenvolix.minigames.lobby.cosmetics.lobby.mounts.MountHandler;
import net.fenvolix.minigames.lobby.cosmetics.lobby.particles.ParticleHandler;

/**
 * The lobby's cosmetics at start: {@link #init()} registers the lobby and in-game cosmetic
 * catalogues (once the in-game cosmetics manager has started) and creates the handlers that run
 * the users' active particles, morphs and mounts.
 */
public final class CosmeticHandler {

    private static ParticleHandler particleHandler;
    private static MorphHandler morphHandler;
    private static MountHandler mountHandler;

    private CosmeticHandler() {
    }

    public static void init() {
        // Every lobby entry registers, and the handlers are created only after both catalogues.
        for (LobbyCosmetics cosmetic : LobbyCosmetics.CACHE) {
            cosmetic.register();
        }
        // Entries whose cosmetic the manager does not know stay half built; they are left out.
        for (IngameCosmeticsRewards reward : IngameCosmeticsRewards.CACHE) {
            if (reward.getIngameCosmetic() != null) {
                reward.register();
            }
        }
        // The getters return null until init has run, and the menu types call them whenever a
        // cosmetic is switched on or off.
        particleHandler = new ParticleHandler();
        morphHandler = new MorphHandler();
        mountHandler = new MountHandler();
    }

    public static ParticleHandler getParticleHandler() {
        return particleHandler;
    }

    public static MorphHandler getMorphHandler() {
        return morphHandler;
    }

    public static MountHandler getMountHandler() {
        return mountHandler;
    }
}
