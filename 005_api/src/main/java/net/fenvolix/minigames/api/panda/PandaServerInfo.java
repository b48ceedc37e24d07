/*
 * Read-only accessors for a server's address, port, map names, game type and server type.
 */
package net.fenvolix.minigames.api.panda;

public interface PandaServerInfo {

    String getIp();

    int getPort();

    String getMapName();

    String getMapVoteName();

    String getGameType();

    String getServerType();

    String getBungeeCordName();
}
