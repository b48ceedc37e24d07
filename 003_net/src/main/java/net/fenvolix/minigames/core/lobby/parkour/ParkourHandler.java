/*
 * One static ParkourAPI that ParkourUser's default methods call through; it is null until
 * setParkourAPI runs, so install it before any parkour call.
 */
package net.fenvolix.minigames.core.lobby.parkour;

/**
 * Holds the parkour implementation the lobby installs.
 */
public final class ParkourHandler {

    private static ParkourAPI parkourAPI;

    private ParkourHandler() {
    }

    public static ParkourAPI getParkourAPI() {
        return parkourAPI;
    }

    public static void setParkourAPI(ParkourAPI parkourAPI) {
        ParkourHandler.parkourAPI = parkourAPI;
    }
}
