/*
 * Base for a boss effect whose subclasses decide, for a given boss, when it is ready, what running
 * it does and what happens on stop, and supply their own entity. Two flags, both true on creation,
 * record whether it may activate or stop.
 */
package net.fenvolix.minigames.halloween.game.boss.effect;

import net.fenvolix.minigames.halloween.game.boss.Boss;
import net.fenvolix.minigames.halloween.game.boss.effect.interfaces.BossEffect;

import org.bukkit.entity.LivingEntity;

public abstract class Transform implements BossEffect {

    private boolean canActivate = true;
    private boolean canStop = true;

    public abstract boolean isReady(Boss boss);
    public abstract void run(Boss boss);
    public abstract boolean whenStop(Boss boss);

    public abstract LivingEntity getEntity();

    public boolean canActivate() {
        return canActivate;
    }

    public void setCanActivate(boolean canActivate) {
        this.canActivate = canActivate;
    }

    public boolean canStop() {
        return canStop;
    }

    public void setCanStop(boolean canStop) {
        this.canStop = canStop;
    }

}
