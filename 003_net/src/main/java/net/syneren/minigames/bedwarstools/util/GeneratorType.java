package net.syneren.minigames.bedwarstools.util;

/**
 * The generator kinds a setup sign names on its second line. The constant names are what the
 * setup config stores, and the BedWars game reads them back: MAIN is a team's iron and gold
 * generator, UPGRADES a diamond generator and MID an emerald generator.
 */
public enum GeneratorType {

    MAIN("main"),
    /**
     * "diamond" and "emerald" are accepted besides "upgrades" and "mid".
     */
    UPGRADES("upgrades", "diamond"),
    MID("mid", "emerald");

    private final String[] names;

    GeneratorType(String... names) {
        this.names = names;
    }

    /**
     * Matches the name against each type's names, ignoring case.
     *
     * @throws IllegalArgumentException when no type has that name
     */
    public static GeneratorType getByName(String name) {
        for (GeneratorType type : values()) {
            for (String typeName : type.names) {
                // Case is ignored, so "Diamond" on a sign gives UPGRADES.
                if (typeName.equalsIgnoreCase(name)) {
                    return type;
                }
            }
        }
        // A null name matches nothing and also ends here.
        throw new IllegalArgumentException("Unknown generator type: " + name);
    }
}
