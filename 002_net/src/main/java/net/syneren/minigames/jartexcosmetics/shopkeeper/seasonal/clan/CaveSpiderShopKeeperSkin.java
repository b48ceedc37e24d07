/*
 * Makes a cave spider shopkeeper ride an invisible baby villager spawned at the same spot. After
 * the type check, the villager goes through the base-class handler and the AI utility. It then
 * gets a hidden invisibility effect that lasts as long as possible and becomes the spider's mount.
 */
package net.syneren.minigames.jartexcosmetics.shopkeeper.seasonal.clan;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractShopKeeperSkin;
import net.fenvolix.minigames.util.AIUtils;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.entity.CaveSpider;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Villager;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class CaveSpiderShopKeeperSkin extends AbstractShopKeeperSkin {

    @Override
    public Rank getRank() {
        return Rank.RANK_2;
    }

    @Override
    public Class<? extends Entity> getShopEntity() {
        return CaveSpider.class;
    }

    @Override
    public int getId() {
        return 725;
    }

    @Override
    public void afterSpawn(LivingEntity e) {
        // A non-spider entity gets no mount.
        if (!(e instanceof CaveSpider)) {
            return;
        }

        Villager villager = e.getWorld().spawn(e.getLocation(), Villager.class);
        AbstractShopKeeperSkin.handleEntity(villager);
        AIUtils.handleNBT(villager, true, true);
        // Integer.MAX_VALUE ticks is the longest duration the effect accepts. The two false flags
        // turn off ambient styling and particles, so only the spider is seen.
        villager.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, Integer.MAX_VALUE, 0, false, false));
        villager.setBaby();
        villager.setPassenger(e);
    }

    @Override
    public String getName() {
        return "Cave Spider";
    }
}
