package net.fenvolix.minigames.core.utils.inventory;

import org.bukkit.Material;
import org.bukkit.entity.EntityType;
import org.bukkit.inventory.ItemStack;

/**
 * A spawn egg of an entity type; in 1.8 the egg carries the type id as its durability.
 */
public class SpawnEgg {

    private final EntityType type;

    public SpawnEgg(EntityType type) {
        this.type = type;
    }

    public ItemStack toItemStack(int amount) {
        // The entity type id goes in as the stack's durability, a short.
        return new ItemStack(Material.MONSTER_EGG, amount, type.getTypeId());
    }
}
