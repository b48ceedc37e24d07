/*
 * Sets up the standard SkyWars mode. On enable it installs an event schedule from getEvents, picks
 * the play-again command from the team type, assigns the normal loot generator to each chest type,
 * then runs the shared mode setup. It adds no listeners and does nothing when a game starts.
 */
package net.fenvolix.minigames.skywars.mode.type;

import java.util.HashSet;
import java.util.Set;

import net.fenvolix.minigames.api.game.GType;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.event.GameEvent;
import net.fenvolix.minigames.core.game.event.GameEventManager;
import net.fenvolix.minigames.skywars.events.EventBorderShrink;
import net.fenvolix.minigames.skywars.events.EventGameEnd;
import net.fenvolix.minigames.skywars.events.EventPlayerTracker;
import net.fenvolix.minigames.skywars.events.EventRefill;
import net.fenvolix.minigames.skywars.game.chests.ChestType;
import net.fenvolix.minigames.skywars.game.chests.type.normal.ChestArmor;
import net.fenvolix.minigames.skywars.game.chests.type.normal.ChestFillIsland;
import net.fenvolix.minigames.skywars.game.chests.type.normal.ChestMidIslandFilled;
import net.fenvolix.minigames.skywars.game.chests.type.normal.ChestMidlIsland;
import net.fenvolix.minigames.skywars.game.chests.type.normal.ChestNormalIsland;
import net.fenvolix.minigames.skywars.game.chests.type.normal.ChestNormalIslandFilled;
import net.fenvolix.minigames.skywars.game.chests.type.normal.ChestWeapons;
import net.fenvolix.minigames.skywars.mode.ModeType;
import net.fenvolix.minigames.skywars.mode.SkyWarsMode;

import org.bukkit.event.Listener;

public class NormalMode extends SkyWarsMode {

    @Override
    public void onModeEnable() {
        // The schedule depends on usingChestRefill; see getEvents.
        MinigameCore.getGameEngine().setGameEventManager(new GameEventManager(8, getEvents()));
        // Solo games get the "-solo" command, and every other team type gets "-team".
        MinigameCore.getGameEngine().setPlayAgainCommand("/skywars-normal-"+
                (MinigameCore.getTeamManager().getTeamType() == GType.SOLO ? "solo" : "team"));


        ChestType.ARMOR.setGameChest(new ChestArmor());
        ChestType.WEAPONS.setGameChest(new ChestWeapons());
        // Every chest type has its own generator class here, unlike the lucky mode, where two
        // types share one.
        ChestType.FILL_UP.setGameChest(new ChestFillIsland());
        ChestType.MID.setGameChest(new ChestMidlIsland());
        ChestType.MID_FILL.setGameChest(new ChestMidIslandFilled());
        ChestType.ISLAND_FILL.setGameChest(new ChestNormalIslandFilled());
        ChestType.DEFAULT.setGameChest(new ChestNormalIsland());

        super.onModeEnable();
    }

    @Override
    public ModeType getModeType() {
        return ModeType.NORMAL;
    }

    @Override
    public GameEvent[] getEvents() {
        // With refills there are two refill events, the first before and the second after the
        // player tracker; without them, only the tracker, border shrink and game end run.
        if(usingChestRefill()) {
            return new GameEvent[]{
                    new EventRefill(), new EventPlayerTracker(),
                    new EventRefill(),
                    new EventBorderShrink(), new EventGameEnd()
            };
        }

        return new GameEvent[]{
                new EventPlayerTracker(), new EventBorderShrink(), new EventGameEnd()
        };
    }

    @Override
    public void onModeDisable() {
        super.onModeDisable();
    }

    @Override
    public void onGameStart() {}

    @Override
    public Set<Listener> registerEvents() {
        // A new empty set is returned, so this mode registers no listeners of its own.
        return new HashSet<>();
    }
}
