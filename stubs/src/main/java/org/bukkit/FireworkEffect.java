// Stand-in for Bukkit 1.8.8's org.bukkit.FireworkEffect: the members the project calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * One firework explosion: its shape, colours, fade colours, trail and flicker.
 */
public final class FireworkEffect {

    public enum Type {
        BALL,
        BALL_LARGE,
        STAR,
        BURST,
        CREEPER
    }

    /**
     * Bukkit's equals compares these fields, but this stub keeps Object's identity equals.
     */
    private final boolean flicker;
    private final boolean trail;
    private final List<Color> colors;
    private final List<Color> fadeColors;
    private final Type type;

    FireworkEffect(boolean flicker, boolean trail, List<Color> colors, List<Color> fadeColors, Type type) {
        if (colors.isEmpty()) {
            throw new IllegalStateException("Cannot make FireworkEffect without any color");
        }
        this.flicker = flicker;
        this.trail = trail;
        this.colors = Collections.unmodifiableList(colors);
        this.fadeColors = Collections.unmodifiableList(fadeColors);
        this.type = type;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Type getType() {
        return type;
    }

    public static final class Builder {
        private boolean flicker = false;
        private boolean trail = false;
        private final List<Color> colors = new ArrayList<>();
        private final List<Color> fadeColors = new ArrayList<>();
        private Type type = Type.BALL;

        Builder() {
        }

        public Builder with(Type type) throws IllegalArgumentException {
            if (type == null) {
                throw new IllegalArgumentException("Cannot have null type");
            }
            this.type = type;
            return this;
        }

        public Builder flicker(boolean flicker) {
            this.flicker = flicker;
            return this;
        }

        public Builder withTrail() {
            trail = true;
            return this;
        }

        public Builder trail(boolean trail) {
            this.trail = trail;
            return this;
        }

        public Builder withColor(Color color) throws IllegalArgumentException {
            if (color == null) {
                throw new IllegalArgumentException("Cannot have null color");
            }
            colors.add(color);
            return this;
        }

        /**
         * Bukkit throws IllegalArgumentException for a null array or any null element. This stub
         * keeps null elements, and a null array throws NullPointerException from Arrays.asList.
         */
        public Builder withColor(Color... colors) throws IllegalArgumentException {
            this.colors.addAll(Arrays.asList(colors));
            return this;
        }

        public Builder withFade(Color color) throws IllegalArgumentException {
            if (color == null) {
                throw new IllegalArgumentException("Cannot have null color");
            }
            fadeColors.add(color);
            return this;
        }

        /**
         * Null elements are kept here too, where Bukkit throws IllegalArgumentException.
         */
        public Builder withFade(Color... colors) throws IllegalArgumentException {
            fadeColors.addAll(Arrays.asList(colors));
            return this;
        }

        public FireworkEffect build() {
            return new FireworkEffect(flicker, trail, new ArrayList<>(colors), new ArrayList<>(fadeColors), type);
        }
    }
}
