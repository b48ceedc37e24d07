/*
 * Halloween shopkeeper for RANK_1 that shows a spider riding one invisible baby villager.
 * getShopEntity makes the base entity a Spider, and afterSpawn adds the villager under it after
 * the spider has spawned.
 */
package net.syneren.minigames.jartexcosmetics.shopkeeper.seasonal.halloween;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractShopKeeperSkin;
import net.fenvolix.minigames.util.AIUtils;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Spider;
import org.bukkit.entity.Villager;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class SpiderShopKeeperSkin extends AbstractShopKeeperSkin {
    @Override
    public Rank getRank() {
        return Rank.RANK_1;
    }

    @Override
    public Class<? extends Entity> getShopEntity() {
        return Spider.class;
    }

    @Override
    public int getId() {
        return 724;
    }

    @Override
    public void afterSpawn(LivingEntity e) {
        if (e instanceof Spider) {
            // The mount spawns at the spider's own position and passes through handleEntity and
            // AIUtils.handleNBT. It is then hidden for Integer.MAX_VALUE ticks with no particles
            // and made a baby.
            Villager spider = e.getWorld().spawn(e.getLocation(), Villager.class);
            handleEntity(spider);
            AIUtils.handleNBT(spider, true ,true);
            spider.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, Integer.MAX_VALUE, 0, false, false));
            spider.setBaby();
            // Making the spider the villager's passenger lifts it onto the villager's back.
            spider.setPassenger(e);
        }
    }

    @Override
    public String getName() {
        return "Spider";
    }
}
