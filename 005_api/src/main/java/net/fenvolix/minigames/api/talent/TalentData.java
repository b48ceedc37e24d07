package net.fenvolix.minigames.api.talent;

import lombok.Getter;
import lombok.Setter;

/**
 * A player's progress in one talent: the level reached, 0 while not unlocked.
 */
@Getter
@Setter
public class TalentData {

    /**
     * Levels above the talent's maximum are capped when read through getTalentLevel.
     */
    private int level;
}
