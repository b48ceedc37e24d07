package net.fenvolix.minigames.lobby.core.handlers;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;

import net.fenvolix.minigames.lobby.addons.mailman.interfaces.LobbyDelivery;

/**
 * The mailman's deliveries a user may pick up.
 */
@Getter
public class DeliveryManager {

    /**
     * Final and exposed through the getter, so callers change this one list in place.
     */
    private final List<LobbyDelivery> deliveries = new ArrayList<>();
}
