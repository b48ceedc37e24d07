package net.fenvolix.minigames.api.kit;

import java.util.HashMap;
import java.util.Map;

import lombok.Getter;
import lombok.Setter;

/**
 * An owned kit at its level, with the player's own layout: item id to inventory slot.
 */
@Getter
@Setter
public class KitData {

    private Kit kit;
    private int level;
    /**
     * Starts empty, so a kit with no saved layout has no custom slots.
     */
    private Map<Integer, Integer> itemSlots = new HashMap<>();
}
