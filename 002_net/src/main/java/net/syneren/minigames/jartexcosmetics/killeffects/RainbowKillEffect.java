package net.syneren.minigames.jartexcosmetics.killeffects;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractKillEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.KillEffect;
import net.fenvolix.minigames.util.particle.ParticleEffect;

import org.bukkit.Location;
import org.bukkit.Material;

/**
 * Kill effect that shatters stained glass of every colour at the victim, one colour above the
 * other.
 */
public class RainbowKillEffect extends AbstractKillEffect implements KillEffect {

    @Override
    public String getName() {
        return "Rainbow";
    }

    @Override
    public int getId() {
        return 206;
    }

    @Override
    public void run(GameUser user) {
        Location location = user.getLocation();
        // Stained glass data values 0 to 15 are the sixteen dye colours.
        for (byte data = 0; data < 16; data++) {
            // A clone per colour; colour 0 sits 0.2 above the feet, colour 15 at 2.0.
            ParticleEffect.BLOCK_CRACK.display(new ParticleEffect.BlockData(Material.STAINED_GLASS, data), 0.2F, 0.05F, 0.2F, 0.1F,
                    8, location.clone().add(0, 0.2 + data * 0.12, 0), 128);
        }
    }
}
