/*
 * Holds game-wide feature switches as enum constants, each carrying one mutable enabled flag that
 * starts true unless the constant passes false. Each constant exists once, so any change through
 * enable, disable or setEnabled is seen by all code that reads that setting.
 */
package net.fenvolix.minigames.core.game;

public enum GameSetting {

    USING_INGAME_COSMETICS,
    USING_KILL_MESSAGES,
    USING_PROJECTILE_TRAIL,
    USING_KILL_EFFECT,
    USING_BED_DESTROY_EFFECT(false),
    USING_FIREBALL_TRAIL(false),
    USING_WIN_EFFECT,
    USING_WOOD_TYPE(false),
    USING_SHOPKEEPER_SKIN(false),
    USING_COINS,
    USING_TALENTS,
    USING_MISSIONS,
    USING_CONTRACTS,
    USING_BRAINS,
    USING_BRAINS_DROP_CHANCE,
    USING_MAX_BRAINS,
    USING_INSTA_TNT(false),

    USING_WEAHTER(false),
    USING_HUNGER,
    ALLOW_CRAFTING,
    USING_NICK,

    USING_LAPISENCHANT(false),
    HIDING_NAMETAG(false),
    ALLOW_FRIENDLY_FIRE(false),

    USING_RANDOM_TICK,
    USING_DAYLIGHT_CYCLE,
    USING_NIGHT_TIME(false),
    USING_BLOCK_DROPS,

    USING_INVENTORY,
    USING_ARMOR,
    CANCEL_FALL_DAMAGE(false),
    USING_INVENTORY_MOVE(false),

    USING_TEAM_CHAT,
    DROPPABLE_GLASS(false),

    USING_POLARGAME(false),

    USING_CLANS
    ;

    /**
     * Mutable state shared by every reader of the constant; the constructor value is only the
     * starting point.
     */
    private boolean enabled;

    /**
     * Constants listed without an argument start enabled.
     */
    GameSetting() {
        this(true);
    }

    GameSetting(boolean defaultValue) {
        this.enabled = defaultValue;
    }

    /**
     * Turns off the cosmetic switches, leaving gameplay settings such as coins or hunger
     * untouched.
     */
    public static void disableAllCosmetics() {
        USING_INGAME_COSMETICS.setEnabled(false);
        USING_KILL_MESSAGES.setEnabled(false);
        USING_KILL_MESSAGES.setEnabled(false);
        USING_PROJECTILE_TRAIL.setEnabled(false);
        USING_KILL_EFFECT.setEnabled(false);
        USING_BED_DESTROY_EFFECT.setEnabled(false);
        USING_FIREBALL_TRAIL.setEnabled(false);
        USING_WIN_EFFECT.setEnabled(false);
        USING_WOOD_TYPE.setEnabled(false);
    }

    public void enable() {
        setEnabled(true);
    }

    public void disable() {
        setEnabled(false);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
