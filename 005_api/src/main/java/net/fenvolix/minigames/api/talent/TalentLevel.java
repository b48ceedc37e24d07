package net.fenvolix.minigames.api.talent;

import lombok.Getter;

/**
 * What one level of a talent gives: a value (seconds, for example) and a chance in percent (0 to
 * 100) that it takes effect.
 */
@Getter
public class TalentLevel {

    private final double value;
    /**
     * Stored as given; nothing here checks the 0 to 100 range.
     */
    private final double chance;

    public TalentLevel(double value, double chance) {
        this.value = value;
        this.chance = chance;
    }
}
