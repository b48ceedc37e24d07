package net.fenvolix.minigames.core.game.events;

import lombok.Getter;
import lombok.Setter;
import net.fenvolix.minigames.api.game.KillReason;
import net.fenvolix.minigames.core.users.game.IngameUser;

import org.bukkit.entity.Entity;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Fired when a user (the killer) kills another user (the target). The raw killer is the entity
 * that dealt the last hit, e.g. the killer, an arrow, a fireball or a summoned mob; null when the
 * kill came from an earlier hit. A cancelled kill is not credited to the killer.
 */
@Getter
public class GameKillPlayerEvent extends Event implements Cancellable {
    private static final HandlerList handlers = new HandlerList();

    private final IngameUser user;
    private final IngameUser target;
    private final KillReason killReason;
    /**
     * May be null, so check before use. It can differ from the killer's own entity for arrows,
     * fireballs and summoned mobs.
     */
    private final Entity rawKiller;
    /**
     * Only cancelled can be changed; every other field is fixed when the event is fired.
     */
    @Setter
    private boolean cancelled;

    public GameKillPlayerEvent(IngameUser user, IngameUser target, KillReason killReason, Entity rawKiller) {
        this.user = user;
        this.target = target;
        this.killReason = killReason;
        this.rawKiller = rawKiller;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
