/*
 * Shopkeeper skin with id 704 that spawns a Witch. It overrides only the entity class, id and
 * name, so rank and spawn handling come from AbstractShopKeeperSkin.
 */
package net.syneren.minigames.jartexcosmetics.shopkeeper;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractShopKeeperSkin;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Witch;

public class WitchShopKeeperSkin extends AbstractShopKeeperSkin {

    @Override
    public Class<? extends Entity> getShopEntity() {
        return Witch.class;
    }

    @Override
    public int getId() {
        return 704;
    }

    @Override
    public String getName() {
        return "Witch";
    }
}
