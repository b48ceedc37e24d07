/*
 * Contract for objects whose identifier is a String rather than an int.
 */
package net.fenvolix.minigames.api.data;

public interface NameableIdentifier {
    String getId();
}
