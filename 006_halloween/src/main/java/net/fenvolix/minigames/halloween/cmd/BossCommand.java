/*
 * Handles the boss command, which acts only on a single argument. "spawn" builds a WyvernBoss and
 * spawns it at the sender's location through BossHandler, while "kill" force-kills every
 * registered boss. Any other word or argument count does nothing.
 */
package net.fenvolix.minigames.halloween.cmd;

import java.util.Objects;

import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.commands.core.Command;
import net.fenvolix.minigames.halloween.game.boss.BossHandler;
import net.fenvolix.minigames.halloween.game.boss.type.WyvernBoss;

public class BossCommand extends Command {
    public BossCommand(String name) {
        super(name);
    }

    @Override
    public void onUserCommand(User user, String label, String[] args) {

        if(args.length == 1) {
            if(args[0].equalsIgnoreCase("spawn")) {

                BossHandler.getInstance().spawnBoss(new WyvernBoss().initializeBoss(), user.getLocation());

            } else if(args[0].equalsIgnoreCase("kill")) {
                if (!BossHandler.getInstance().getBosses().isEmpty()) {
                    // Null entries are dropped first so get(0) never yields null; the loop ends
                    // only once FORCE kills have emptied the list.
                    BossHandler.getInstance().getBosses().removeIf(Objects::isNull);
                    while (!BossHandler.getInstance().getBosses().isEmpty()) {
                        BossHandler.getInstance().killBoss(BossHandler.getInstance().getBosses().get(0),
                                BossHandler.BossKillType.FORCE);
                    }
                }
            }
        }
    }
}
