package net.fenvolix.minigames.lobby.cosmetics.lobby.mounts.type;

import net.fenvolix.minigames.api.cosmetic.CosmeticType;
import net.fenvolix.minigames.api.cosmetic.lobby.AbstractLobbyCosmetic;
import net.fenvolix.minigames.api.cosmetic.lobby.types.Mount;

import org.bukkit.entity.LivingEntity;

/**
 * A mount: the custom mob its menu entry summons, which the mount handler keeps beside its owner
 * and only the owner may ride. Id and name come from the menu entry.
 *
 * @param <T> the Bukkit type of the mob
 */
public abstract class AbstractMount<T extends LivingEntity> extends AbstractLobbyCosmetic implements Mount<T> {

    @Override
    public int getId() {
        // Shares the menu entry's id, so the mount and its menu entry are looked up by one number.
        return getMenuableLobbyCosmetic().getId();
    }

    @Override
    public CosmeticType getType() {
        return CosmeticType.MOUNTS;
    }
}
