/*
 * Holds the damaging entity and its owner through Lombok accessors, and reads the unique id live
 * from the entity.
 */
package net.fenvolix.minigames.core.game.fight;

import java.util.UUID;

import lombok.Getter;
import lombok.Setter;
import net.fenvolix.minigames.core.users.game.IngameUser;

import org.bukkit.entity.Entity;

@Getter
@Setter
public class OwnableDamageSourceImpl implements OwnableDamageSource {

    private Entity entity;
    private IngameUser owner;
    /**
     * Epoch milliseconds of onSourceExecute, 0 before.
     */
    private long executedAt;

    @Override
    public UUID getUuid() {
        // Needs setEntity first; with no entity this throws NullPointerException.
        return entity.getUniqueId();
    }

    @Override
    public void onSourceExecute() {
        this.executedAt = System.currentTimeMillis();
    }
}
