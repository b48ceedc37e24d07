// Stand-in for Bukkit 1.8.8's org.bukkit.Color: an RGB colour.
package org.bukkit;

public final class Color {
    public static final Color WHITE = fromRGB(0xFF, 0xFF, 0xFF);
    public static final Color GRAY = fromRGB(0x80, 0x80, 0x80);
    public static final Color BLACK = fromRGB(0x00, 0x00, 0x00);
    public static final Color RED = fromRGB(0xFF, 0x00, 0x00);
    public static final Color YELLOW = fromRGB(0xFF, 0xFF, 0x00);
    public static final Color LIME = fromRGB(0x00, 0xFF, 0x00);
    public static final Color GREEN = fromRGB(0x00, 0x80, 0x00);
    public static final Color AQUA = fromRGB(0x00, 0xFF, 0xFF);
    public static final Color BLUE = fromRGB(0x00, 0x00, 0xFF);
    public static final Color PURPLE = fromRGB(0x80, 0x00, 0x80);
    public static final Color ORANGE = fromRGB(0xFF, 0xA5, 0x00);

    private final int red;
    private final int green;
    private final int blue;

    private Color(int red, int green, int blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    /**
     * Bukkit rejects any component outside 0 to 255 with IllegalArgumentException; this stub
     * stores any int unchecked.
     */
    public static Color fromRGB(int red, int green, int blue) {
        return new Color(red, green, blue);
    }

    public int asRGB() {
        return red << 16 | green << 8 | blue;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof Color && ((Color) o).asRGB() == asRGB();
    }

    @Override
    public int hashCode() {
        return asRGB();
    }

    public int getRed() {
        return red;
    }

    public int getGreen() {
        return green;
    }

    public int getBlue() {
        return blue;
    }
}
