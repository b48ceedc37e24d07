/*
 * Builds a tower of three baby villagers, with the spawned shop villager on top. Two more
 * villagers are spawned at its location, each prepared through the base-class handler and the AI
 * utility, then chained as passengers. Unlike the other ride-along skins, none of these villagers
 * is made invisible.
 */
package net.syneren.minigames.jartexcosmetics.shopkeeper.seasonal.clan;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractShopKeeperSkin;
import net.fenvolix.minigames.util.AIUtils;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Villager;

public class StackedVillagersShopKeeperSkin extends AbstractShopKeeperSkin {

    @Override
    public Rank getRank() {
        return Rank.RANK_1;
    }

    @Override
    public Class<? extends Entity> getShopEntity() {
        return Villager.class;
    }

    @Override
    public int getId() {
        return 713;
    }

    @Override
    public void afterSpawn(LivingEntity e) {
        if (!(e instanceof Villager)) {
            return;
        }

        ((Villager) e).setBaby();

        // The middle villager carries the shop villager.
        Villager villager = e.getWorld().spawn(e.getLocation(), Villager.class);
        AbstractShopKeeperSkin.handleEntity(villager);
        AIUtils.handleNBT(villager, true, true);
        villager.setBaby();
        villager.setPassenger(e);

        // The bottom villager carries the middle one, so from the ground up the order is
        // villager2, villager, then e.
        Villager villager2 = e.getWorld().spawn(e.getLocation(), Villager.class);
        AbstractShopKeeperSkin.handleEntity(villager2);
        AIUtils.handleNBT(villager2, true, true);
        villager2.setBaby();
        villager2.setPassenger(villager);
    }

    @Override
    public String getName() {
        return "Villagers Tower";
    }
}
