/*
 * Marks a bed's destruction with strikeLightningEffect, which shows a lightning bolt without doing
 * damage.
 */
package net.syneren.minigames.jartexcosmetics.beddestroy;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractBedDestroy;

import org.bukkit.Location;

public class LightningDestroyEffect extends AbstractBedDestroy {

    @Override
    public void run(Location location) {
        location.getWorld().strikeLightningEffect(location);
    }

    @Override
    public int getId() {
        return 604;
    }

    @Override
    public String getName() {
        return "Lightning";
    }
}
