/*
 * Builds a shopkeeper from a baby chicken perched on top of two stacked, invisible baby villagers
 * spawned at its location. After the framework spawns the chicken, afterSpawn creates each
 * villager and prepares it through the base-class handler and the AI utility. It then links the
 * stack by passengers, from the bottom villager up to the chicken.
 */
package net.syneren.minigames.jartexcosmetics.shopkeeper.seasonal.clan;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractShopKeeperSkin;
import net.fenvolix.minigames.util.AIUtils;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.entity.Chicken;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Villager;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class BabyChickShopKeeperSkin extends AbstractShopKeeperSkin {

    @Override
    public Rank getRank() {
        return Rank.RANK_3;
    }

    @Override
    public Class<? extends Entity> getShopEntity() {
        return Chicken.class;
    }

    @Override
    public int getId() {
        return 716;
    }

    @Override
    public void afterSpawn(LivingEntity e) {
        // Entities other than chickens get neither the baby flag nor the villager stack.
        if (!(e instanceof Chicken)) {
            return;
        }

        ((Chicken) e).setBaby();

        // The first villager carries the chicken. Its invisibility lasts Integer.MAX_VALUE ticks,
        // and both flags are false, so neither ambient styling nor particles reveal it.
        Villager villager = e.getWorld().spawn(e.getLocation(), Villager.class);
        AbstractShopKeeperSkin.handleEntity(villager);
        AIUtils.handleNBT(villager, true, true);
        villager.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, Integer.MAX_VALUE, 0, false, false));
        villager.setBaby();
        villager.setPassenger(e);

        // The second villager forms the base by carrying the first. From the ground up, the order
        // is villager2, villager, then the chicken.
        Villager villager2 = e.getWorld().spawn(e.getLocation(), Villager.class);
        AbstractShopKeeperSkin.handleEntity(villager2);
        AIUtils.handleNBT(villager2, true, true);
        villager2.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, Integer.MAX_VALUE, 0, false, false));
        villager2.setBaby();
        villager2.setPassenger(villager);
    }

    @Override
    public String getName() {
        return "Baby Chick";
    }
}
