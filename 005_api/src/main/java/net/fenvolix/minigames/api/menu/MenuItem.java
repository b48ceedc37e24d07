package net.fenvolix.minigames.api.menu;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.RequiredArgsConstructor;

import org.bukkit.inventory.ItemStack;

/**
 * An item placed in a menu slot; a slot holds one clickable item, so items are equal by slot.
 */
@Getter
@RequiredArgsConstructor
@EqualsAndHashCode(onlyExplicitlyIncluded = true)
public class MenuItem {

    private final ItemStack itemStack;
    /**
     * Only the slot counts for equals and hashCode, so two items in one slot are equal whatever
     * they show.
     */
    @EqualsAndHashCode.Include
    private final int slot;
}
