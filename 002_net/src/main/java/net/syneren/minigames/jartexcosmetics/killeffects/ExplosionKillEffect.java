/*
 * Sends one large explosion particle and the explosion sound at the victim's body; only particles
 * and a sound are sent, nothing in the world changes.
 */
package net.syneren.minigames.jartexcosmetics.killeffects;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractKillEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.KillEffect;
import net.fenvolix.minigames.util.particle.ParticleEffect;

import org.bukkit.Location;
import org.bukkit.Sound;

/**
 * Kill effect that shows an explosion at the victim; no block or player is harmed.
 */
public class ExplosionKillEffect extends AbstractKillEffect implements KillEffect {

    @Override
    public String getName() {
        return "Explosion";
    }

    @Override
    public int getId() {
        return 202;
    }

    @Override
    public void run(GameUser user) {
        // Raised 0.7 so the blast sits near the body's middle rather than at the feet.
        Location location = user.getLocation().add(0, 0.7, 0);
        // Players within 128 blocks see it.
        ParticleEffect.EXPLOSION_HUGE.display(0, 0, 0, 0.1F, 1, location, 128);
        user.getWorld().playSound(location, Sound.EXPLODE, 1, 1);
    }
}
