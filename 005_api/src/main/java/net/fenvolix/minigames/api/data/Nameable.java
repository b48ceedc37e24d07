/*
 * Contract for objects exposing a display name through getName.
 */
package net.fenvolix.minigames.api.data;

public interface Nameable {

    String getName();

}
