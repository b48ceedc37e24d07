/*
 * Sprays redstone-block crack particles at about chest height on the victim twice: once at once
 * and again two ticks later, for a short burst.
 */
package net.syneren.minigames.jartexcosmetics.killeffects.seasonal.clan;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractKillEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.KillEffect;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.particle.ParticleEffect;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.Material;

public class BloodKillEffect extends AbstractKillEffect implements KillEffect {

    @Override
    public Rank getRank() {
        return Rank.RANK_4;
    }

    @Override
    public String getName() {
        return "Bloody";
    }

    @Override
    public int getId() {
        return 205;
    }

    @Override
    public void run(GameUser user) {

        // Thirty particles spread 0.2, 0.5 and 0.2 on X, Y and Z around a point 0.7 above the
        // feet.
        ParticleEffect.BLOCK_CRACK.display(new ParticleEffect.BlockData(Material.REDSTONE_BLOCK), 0.2f, 0.5f, 0.2f, 0.1f, 30,
                user.getLocation().add(0, 0.7, 0), 128);

        // The delayed burst reads user.getLocation() again when it runs, so it follows the user if
        // they moved during those two ticks.
        Schedulers.runTaskLater(() -> {
            ParticleEffect.BLOCK_CRACK.display(new ParticleEffect.BlockData(Material.REDSTONE_BLOCK), 0.2f, 0.5f, 0.2f, 0.1f, 30,
                    user.getLocation().add(0, 0.7, 0), 128);
        }, 2);

    }

}
