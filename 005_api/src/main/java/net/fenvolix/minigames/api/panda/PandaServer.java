/*
 * Exposes a server's BungeeCord name through a single accessor.
 */
package net.fenvolix.minigames.api.panda;

public interface PandaServer {

    String getBungeeCordName();
}
