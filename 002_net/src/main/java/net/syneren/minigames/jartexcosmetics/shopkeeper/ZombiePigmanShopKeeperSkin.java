/*
 * Shopkeeper skin with id 706 that spawns a PigZombie entity shown as "Zombie Pigman"; rank,
 * unlock state and afterSpawn are left to AbstractShopKeeperSkin.
 */
package net.syneren.minigames.jartexcosmetics.shopkeeper;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractShopKeeperSkin;

import org.bukkit.entity.Entity;
import org.bukkit.entity.PigZombie;

public class ZombiePigmanShopKeeperSkin extends AbstractShopKeeperSkin {

    @Override
    public Class<? extends Entity> getShopEntity() {
        return PigZombie.class;
    }

    @Override
    public int getId() {
        return 706;
    }

    @Override
    public String getName() {
        return "Zombie Pigman";
    }
}
