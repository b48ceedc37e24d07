package net.fenvolix.minigames.lobby.cosmetics.lobby.particles;

import java.util.HashSet;
import java.util.Set;

import net.fenvolix.minigames.api.cosmetic.lobby.LobbyCosmeticUser;
import net.fenvolix.minigames.core.utils.SynerenRunnable;

/**
 * Plays the started users' active particle cosmetics every tick; a user drops out once offline or
 * without an active particle.
 */
public class ParticleHandler {

    private final Set<LobbyCosmeticUser> users = new HashSet<>();

    public ParticleHandler() {
        new SynerenRunnable() {
            @Override
            public void run() {
                // Pruned before playing, so a user who left or cleared the particle is never
                // shown; such a user must be started again.
                users.removeIf(user -> !user.isOnline() || user.getActiveParticle() == null);
                for (LobbyCosmeticUser user : users) {
                    user.getActiveParticle().display(user);
                }
            }
        }.runTaskTimer(1L, 1L);
    }

    public void start(LobbyCosmeticUser user) {
        // A set, so starting a user twice still plays once per tick.
        users.add(user);
    }
}
