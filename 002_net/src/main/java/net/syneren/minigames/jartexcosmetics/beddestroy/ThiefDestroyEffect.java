/*
 * Shows an enderman appearing on a bed while holding a bed block, then vanishing after a delay,
 * with a teleport sound at each end. All of the setup happens at once, and a single delayed task
 * does the removal.
 */
package net.syneren.minigames.jartexcosmetics.beddestroy;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractBedDestroy;
import net.fenvolix.minigames.util.AIUtils;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Enderman;
import org.bukkit.material.MaterialData;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class ThiefDestroyEffect extends AbstractBedDestroy {

    @Override
    public void run(Location bedLocation) {
        Enderman man = bedLocation.getWorld().spawn(bedLocation, Enderman.class);
        // Slowness and weakness at amplifier 99 for Integer.MAX_VALUE ticks outlast the enderman.
        man.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, Integer.MAX_VALUE, 99, true, false));
        man.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, Integer.MAX_VALUE, 99, true, false));

        man.setMetadata("armorstandmodification", new FixedMetadataValue(API.getJavaPlugin(), true));
        man.setMetadata("cosmetic.entity", new FixedMetadataValue(API.getJavaPlugin(), true));
        // Makes the enderman carry a bed block.
        man.setCarriedMaterial(new MaterialData(Material.BED));
        AIUtils.forceNoAi(man);

        bedLocation.getWorld().playSound(bedLocation, Sound.ENDERMAN_TELEPORT, 1, 1);

        // runTaskLater(20) removes the enderman once, with no repeat. The sound plays at the bed,
        // where it was spawned.
        new SynerenRunnable() {

            @Override
            public void run() {
                man.remove();

                bedLocation.getWorld().playSound(bedLocation, Sound.ENDERMAN_TELEPORT, 1, 1);
            }
        }.runTaskLater(20);
    }

    @Override
    public int getId() {
        return 606;
    }

    @Override
    public String getName() {
        return "Thief";
    }
}
