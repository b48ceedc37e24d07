/*
 * Makes a guardian shopkeeper ride an invisible baby villager spawned at its location. The
 * villager goes through the base-class handler and the AI utility, is hidden with a long-lasting
 * invisibility effect, and then takes the guardian as its passenger.
 */
package net.syneren.minigames.jartexcosmetics.shopkeeper.seasonal.clan;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractShopKeeperSkin;
import net.fenvolix.minigames.util.AIUtils;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Guardian;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Villager;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class GuardianShopKeeperSkin extends AbstractShopKeeperSkin {

    @Override
    public Rank getRank() {
        return Rank.RANK_1;
    }

    @Override
    public Class<? extends Entity> getShopEntity() {
        return Guardian.class;
    }

    @Override
    public int getId() {
        return 719;
    }

    @Override
    public void afterSpawn(LivingEntity e) {
        // Entities other than guardians get no villager mount.
        if (!(e instanceof Guardian)) {
            return;
        }

        Villager villager = e.getWorld().spawn(e.getLocation(), Villager.class);
        AbstractShopKeeperSkin.handleEntity(villager);
        AIUtils.handleNBT(villager, true, true);
        // Integer.MAX_VALUE ticks is the longest duration the effect accepts. With ambient and
        // particle flags both false, nothing reveals the villager carrying the guardian.
        villager.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, Integer.MAX_VALUE, 0, false, false));
        villager.setBaby();
        villager.setPassenger(e);
    }

    @Override
    public String getName() {
        return "Guardian";
    }
}
