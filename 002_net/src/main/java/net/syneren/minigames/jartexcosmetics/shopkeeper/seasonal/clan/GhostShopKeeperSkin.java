/*
 * Shows a charged creeper made invisible, so the charge effect can be seen without the creeper's
 * body.
 */
package net.syneren.minigames.jartexcosmetics.shopkeeper.seasonal.clan;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractShopKeeperSkin;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.entity.Creeper;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class GhostShopKeeperSkin extends AbstractShopKeeperSkin {

    @Override
    public Rank getRank() {
        return Rank.RANK_3;
    }

    @Override
    public Class<? extends Entity> getShopEntity() {
        return Creeper.class;
    }

    @Override
    public int getId() {
        return 714;
    }

    @Override
    public void afterSpawn(LivingEntity e) {
        // Other entity types are left unchanged.
        if (!(e instanceof Creeper)) {
            return;
        }

        ((Creeper) e).setPowered(true);
        // Unlike the other skins, this uses the three-argument PotionEffect constructor. The
        // ambient and particle flags therefore take their defaults instead of being switched off.
        e.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, Integer.MAX_VALUE, 0));
    }

    @Override
    public String getName() {
        return "Ghost";
    }
}
