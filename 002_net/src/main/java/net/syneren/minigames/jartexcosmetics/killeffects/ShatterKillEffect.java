/*
 * Plays the glass sound at the victim's body and sends 60 glass-crack particles there, spread
 * taller than wide and visible within 128 blocks.
 */
package net.syneren.minigames.jartexcosmetics.killeffects;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractKillEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.KillEffect;
import net.fenvolix.minigames.util.particle.ParticleEffect;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;

/**
 * Kill effect in which the victim shatters like glass.
 */
public class ShatterKillEffect extends AbstractKillEffect implements KillEffect {

    @Override
    public String getName() {
        return "Shatter";
    }

    @Override
    public int getId() {
        return 211;
    }

    @Override
    public void run(GameUser user) {
        // One block above the feet, about the middle of the body.
        Location location = user.getLocation().add(0, 1, 0);
        user.getWorld().playSound(location, Sound.GLASS, 1, 1);
        // Offsets of 0.3, 0.6 and 0.3 spread the shards twice as far up and down as sideways,
        // roughly following the body's shape.
        ParticleEffect.BLOCK_CRACK.display(new ParticleEffect.BlockData(Material.GLASS), 0.3F, 0.6F, 0.3F, 0.1F, 60, location, 128);
    }
}
