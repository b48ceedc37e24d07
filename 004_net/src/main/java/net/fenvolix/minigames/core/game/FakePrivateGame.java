/*
 * Stands in for a private game with fixed values: setters discard their input, it reports as
 * booted with spectators allowed, and it serializes to an empty JSON object.
 */
package net.fenvolix.minigames.core.game;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.UUID;

import javax.annotation.Nonnull;

import net.craftigames.polar.common.privategame.PrivateGame;

public class FakePrivateGame implements PrivateGame {

    /**
     * Created once when the class loads, so every instance reports the same owner until the JVM
     * restarts.
     */
    public static final UUID FAKE_ID = UUID.randomUUID();

    @Override
    public UUID getOwner() {
        return FAKE_ID;
    }

    public String getServerType() {
        // Appending the current time makes each call's result differ by millisecond.
        return "fake-private-game-" + System.currentTimeMillis();
    }

    public String getMapName() {
        return "Fake Private Game";
    }

    public void setBungeeName(String bungeeName) {
    }

    public String getBungeeName() {
        return "BW-FAKE-";
    }

    public void setBooted(boolean booted) {
    }

    public boolean isBooted() {
        return true;
    }

    public boolean isAllowSpectators() {
        return true;
    }

    @Override
    public void setAllowSpectators(boolean allowSpectators) {
    }

    @Nonnull
    public JsonElement serialize() {
        return new JsonObject();
    }

}
