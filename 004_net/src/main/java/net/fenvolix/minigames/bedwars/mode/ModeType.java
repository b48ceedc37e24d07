/*
 * Lists the available Bed Wars modes, each bound to one mode instance created when the enum loads
 * and to a color-coded display name.
 */
package net.fenvolix.minigames.bedwars.mode;

import net.fenvolix.minigames.bedwars.mode.normal.NormalMode;

public enum ModeType
{
    NORMAL(new NormalMode(), "&bNormal");
    
    /**
     * Filled by the static block with values(), so byName can iterate without cloning the array on
     * each call.
     */
    public static ModeType[] CACHE;
    private final BedWarsMode mode;
    private final String name;
    
    /**
     * Matches the constant name case-insensitively, not the display name. Unknown or null names
     * fall back to NORMAL, so "normal" and "xyz" both yield NORMAL.
     */
    public static ModeType byName(final String name) {
        for (final ModeType modeType : ModeType.CACHE) {
            if (!modeType.name().equalsIgnoreCase(name)) {
                continue;
            }
            return modeType;
        }
        return ModeType.NORMAL;
    }
    
    private ModeType(final BedWarsMode mode, final String name) {
        this.mode = mode;
        this.name = name;
    }
    
    public BedWarsMode getMode() {
        return this.mode;
    }
    
    public String getName() {
        return this.name;
    }
    
    static {
        ModeType.CACHE = values();
    }
}
