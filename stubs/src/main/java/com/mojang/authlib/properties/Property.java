// Stand-in for Mojang authlib's com.mojang.authlib.properties.Property: a named value, e.g. a skin texture.
package com.mojang.authlib.properties;

public class Property {
    private final String name;
    private final String value;
    /**
     * Kept, but unlike authlib no getSignature reads it back.
     */
    private final String signature;

    public Property(String name, String value) {
        this(name, value, null);
    }

    public Property(String name, String value, String signature) {
        this.name = name;
        this.value = value;
        this.signature = signature;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
