/*
 * Contract for objects with an int id, also readable as a decimal string.
 */
package net.fenvolix.minigames.api.data;

public interface Identifiable {

    int getId();

    default String getIdAsString() {
        return String.valueOf(getId());
    }

}
