// Stand-in for Bukkit 1.8.8's org.bukkit.DyeColor: the dye colours the project names, with their wool (block) and dye
// (ink sack) data values.
package org.bukkit;

public enum DyeColor {
    ORANGE(1),
    MAGENTA(2),
    LIGHT_BLUE(3),
    YELLOW(4),
    LIME(5),
    PINK(6),
    CYAN(9),
    PURPLE(10),
    BLUE(11),
    GREEN(13),
    RED(14),
    BLACK(15);

    private final byte woolData;

    DyeColor(int woolData) {
        this.woolData = (byte) woolData;
    }

    public byte getWoolData() {
        return woolData;
    }

    /**
     * The ink sack's data: the wool data counted from the other end.
     */
    public byte getDyeData() {
        return (byte) (15 - woolData);
    }

    /**
     * The colour of the ink sack data; null for none the stand-in knows.
     */
    public static DyeColor getByDyeData(byte data) {
        for (DyeColor color : values()) {
            if (color.getDyeData() == data) {
                return color;
            }
        }
        return null;
    }
}
