/*
 * Summer shopkeeper built as a tower of three baby sheep, each named jeb_. getShopEntity makes the
 * base entity a Sheep, and afterSpawn spawns two more at its position and stacks them underneath.
 */
package net.syneren.minigames.jartexcosmetics.shopkeeper.seasonal.summer;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractShopKeeperSkin;
import net.fenvolix.minigames.util.AIUtils;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Sheep;

public class RainbaaTowerShopKeeperSkin extends AbstractShopKeeperSkin {
    @Override
    public Class<? extends Entity> getShopEntity() {
        return Sheep.class;
    }

    @Override
    public int getId() {
        return 722;
    }

    @Override
    public void afterSpawn(LivingEntity e) {
        if (e instanceof Sheep) {
            ((Sheep) e).setBaby();
            // The client draws a sheep named jeb_ with cycling wool colours, which is why every
            // sheep in the tower gets this name.
            e.setCustomName("jeb_");

            Sheep sheep2 = e.getWorld().spawn(e.getLocation(), Sheep.class);
            handleEntity(sheep2);
            AIUtils.handleNBT(sheep2, true ,true);
            sheep2.setBaby();
            // sheep2 carries the original sheep and sheep3 carries sheep2, so sheep3 is the bottom
            // and the first sheep rides on top.
            sheep2.setPassenger(e);
            sheep2.setCustomName("jeb_");

            Sheep sheep3 = e.getWorld().spawn(e.getLocation(), Sheep.class);
            handleEntity(sheep3);
            AIUtils.handleNBT(sheep3, true ,true);
            sheep3.setBaby();
            sheep3.setPassenger(sheep2);
            sheep3.setCustomName("jeb_");
        }
    }

    @Override
    public String getName() {
        return "Rainbaa Tower";
    }
}
