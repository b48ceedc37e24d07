/*
 * Lets a player tip the active boosters. It refuses in private games, refuses players who have
 * neither passed level 1 nor earned any experience, and refuses when the booster API reports no
 * active boosters.
 */
package net.fenvolix.minigames.core.game.boosters.command;

import java.util.Arrays;
import java.util.Collection;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.commands.core.Command;
import net.fenvolix.minigames.core.game.boosters.ActiveBooster;
import net.fenvolix.minigames.core.polar.PolarMinigame;

public class TipCommand extends Command {

    public TipCommand() {
        super("tip");
        setPermission(null);
        setAliases(Arrays.asList("thanks", "tips"));
    }

    @Override
    public void onUserCommand(User u, String label, String[] args) {
        if (PolarMinigame.getPrivateGame() != null) {
            u.sendMessage(MinigameCore.getErrorPrefix() + "This command can not be used in a private game.");
            return;
        }

        GameUser user = Users.getUser(u, GameUser.class);
        if (user == null) return;

        // The check passes when the level is above 1 or any experience was earned; e.g. level 1
        // with 0 experience is refused.
        if (user.getGamesLevel() <= 1 && user.getGamesExperience(false) == 0) {
            user.sendMessage(MinigameCore.getErrorPrefix() + "You need to play at least one game in order to tip");
            return;
        }

        // This uses the no-argument overload, unlike the per-user, per-currency lookup in
        // BoostersCommand.
        Collection<ActiveBooster> boosters = MinigameCore.getBoosterAPI().getActiveBoosters();

        if (boosters.isEmpty()) {
            user.sendMessage(MinigameCore.getErrorPrefix() + "There are no active boosters to be tipped.");
            return;
        }

        MinigameCore.getBoosterAPI().tip(user, true);
    }
}
