package net.fenvolix.minigames.api.cosmetic;

/**
 * The family a cosmetic belongs to: the eight in-game families, then the lobby families. Each has
 * a plural name for menus and a singular one for a single cosmetic.
 */
public enum CosmeticType {

    PROJECTILE_PARTICLES("Projectile Trails", "Trail"),
    WIN_EFFECT("Win Effects", "Win Effect"),
    KILLMESSAGE("Kill Messages", "Kill Message"),
    KILL_EFFECT("Kill Effects", "Kill Effect"),
    FIREBALL_TRAIL("Fireball Trails", "Fireball Trail"),
    WOOD_TYPE("Wood Types", "Wood Type"),
    BED_DESTROY("Bed Destroy Effects", "Bed Destroy Effect"),
    SHOPKEEPER_SKIN("Shopkeeper Skins", "Shopkeeper Skin"),

    HEADS("Heads", "Head"),
    SUITS("Suits", "Suit"),
    MORPHS("Morphs", "Morph"),
    GADGETS("Gadgets", "Gadget"),
    PARTICLES("Particles", "Particle"),
    CLOAKS("Cloaks", "Cloak"),
    MOUNTS("Mounts", "Mount"),
    CLICK_EFFECTS("Click Effects", "Click Effect");

    /**
     * getName returns this menu name, while name() still gives the constant, e.g. "Projectile
     * Trails" against PROJECTILE_PARTICLES.
     */
    private final String name;
    private final String nameSingle;

    CosmeticType(String name, String nameSingle) {
        this.name = name;
        this.nameSingle = nameSingle;
    }

    /**
     * The plural name, e.g. "Win Effects".
     */
    public String getName() {
        return name;
    }

    /**
     * The singular name, e.g. "Trail" for a projectile trail.
     */
    public String getNameSingle() {
        return nameSingle;
    }
}
