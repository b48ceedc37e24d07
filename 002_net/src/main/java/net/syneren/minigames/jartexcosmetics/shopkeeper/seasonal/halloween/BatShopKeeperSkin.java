/*
 * Halloween shopkeeper for RANK_2 that appears as an awake bat perched on two stacked, invisible
 * baby villagers. getShopEntity makes the base entity a Bat, and afterSpawn builds the villager
 * stack beneath it once the bat exists.
 */
package net.syneren.minigames.jartexcosmetics.shopkeeper.seasonal.halloween;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractShopKeeperSkin;
import net.fenvolix.minigames.util.AIUtils;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.entity.Bat;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Villager;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class BatShopKeeperSkin extends AbstractShopKeeperSkin {
    @Override
    public Rank getRank() {
        return Rank.RANK_2;
    }

    @Override
    public Class<? extends Entity> getShopEntity() {
        return Bat.class;
    }

    @Override
    public int getId() {
        return 723;
    }

    @Override
    public void afterSpawn(LivingEntity e) {
        // Nothing happens unless the spawned entity really is a Bat; setAwake(true) keeps it out
        // of the roosting state.
        if (e instanceof Bat) {
            ((Bat) e).setAwake(true);

            // Each villager spawns at the bat's position and passes through handleEntity and
            // AIUtils.handleNBT. Invisibility lasts Integer.MAX_VALUE ticks with particles off, so
            // no potion swirls give the villagers away.
            Villager bat1 = e.getWorld().spawn(e.getLocation(), Villager.class);
            handleEntity(bat1);
            AIUtils.handleNBT(bat1, true ,true);
            bat1.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, Integer.MAX_VALUE, 0, false, false));
            bat1.setBaby();
            // The order builds the stack: bat1 carries the bat and bat2 carries bat1, giving bat2
            // at the bottom and the bat on top.
            bat1.setPassenger(e);

            Villager bat2 = e.getWorld().spawn(e.getLocation(), Villager.class);
            handleEntity(bat2);
            AIUtils.handleNBT(bat2, true ,true);
            bat2.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, Integer.MAX_VALUE, 0, false, false));
            bat2.setBaby();
            bat2.setPassenger(bat1);
        }
    }

    @Override
    public String getName() {
        return "Bat";
    }
}
