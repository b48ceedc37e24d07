/*
 * Keeps one minion skeleton tied to the boss. The skeleton is removed along with the boss,
 * unregistered from the boss's extra entities once it dies, and aimed at the first nearby player
 * whenever it has no target.
 */
package net.fenvolix.minigames.halloween.game.boss.type;

import java.util.List;

import net.fenvolix.minigames.core.utils.SynerenRunnable;

import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;

class MinionTask extends SynerenRunnable {

    final Skeleton skeleton;

    final MinionsAttack attack;

    MinionTask(MinionsAttack attack, Skeleton skeleton) {
        this.attack = attack;
        this.skeleton = skeleton;
    }

    @Override
    public void run() {
        if (!attack.boss.getEntity().isValid()) {
            skeleton.remove();
            cancel();
            return;
        }

        // Removing a dead skeleton makes it invalid, so the next line cancels and unregisters it
        // in the same run.
        if (skeleton.isDead()) skeleton.remove();
        if (!skeleton.isValid()) { cancel(); attack.boss.removeOtherEntity(skeleton); return; }
        if (skeleton.getTarget() == null) {
            List<Player> target = attack.boss.getNearbyEntities(skeleton.getLocation());
            if (!target.isEmpty()) skeleton.setTarget(target.get(0));
        }
    }
}
