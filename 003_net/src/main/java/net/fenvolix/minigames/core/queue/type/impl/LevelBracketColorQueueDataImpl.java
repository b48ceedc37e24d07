/*
 * Level bracket colour reward data: the colour's internal name and a loot box rarity. Only the
 * empty constructor exists, so both values come from decoded rows.
 */
package net.fenvolix.minigames.core.queue.type.impl;

import lombok.Getter;

import net.fenvolix.minigames.api.cosmetic.Rarity;
import net.fenvolix.minigames.core.queue.type.LevelBracketColorQueueData;

@Getter
public class LevelBracketColorQueueDataImpl extends AbstractQueueData implements LevelBracketColorQueueData {

    public static final String TYPE = "level_bracket_color";

    private String internalName;
    private Rarity lootBoxRarityInstead;

    /**
     * Empty, to be filled by decodeContent.
     */
    public LevelBracketColorQueueDataImpl() {
        super(TYPE);
    }
}
