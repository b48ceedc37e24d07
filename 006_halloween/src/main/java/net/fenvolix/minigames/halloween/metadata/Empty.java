/*
 * A singleton placeholder value; equals compares identity, so only the one instance equals itself,
 * and supplier always hands back that instance.
 */
package net.fenvolix.minigames.halloween.metadata;

import java.util.function.Supplier;

public final class Empty {

    private static final Empty INSTANCE = new Empty();
    private static final Supplier<Empty> SUPPLIER = () -> INSTANCE;

    private Empty() {
    }

    public static Empty instance() {
        return INSTANCE;
    }

    public static Supplier<Empty> supplier() {
        return SUPPLIER;
    }

    @Override
    public boolean equals(Object obj) {
        return obj == this;
    }

    @Override
    public String toString() {
        return "Empty";
    }
}
