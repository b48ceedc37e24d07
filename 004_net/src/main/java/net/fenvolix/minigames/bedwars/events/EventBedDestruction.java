/*
 * Once its timer runs out, this event removes every bed that is still standing. For each such team
 * it clears the bed flag and sets both bed blocks to air. It then announces the destruction in
 * chat and plays an anvil-break sound to each BedUser.
 */
package net.fenvolix.minigames.bedwars.events;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.bedwars.BedWarsPlugin;
import net.fenvolix.minigames.bedwars.core.users.BedUser;
import net.fenvolix.minigames.bedwars.team.BedWarsTeam;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.event.GameEvent;

import org.bukkit.Material;
import org.bukkit.Sound;

public class EventBedDestruction extends GameEvent {

    @Override
    public int getTimer() {
        return 60;
    }

    @Override
    public void onExecute() {
        for (BedWarsTeam t : BedWarsPlugin.getInstance().getBedWarsTeamManager().getTeams()) {
            // Teams whose bed is already gone are skipped, so their bed locations are never
            // touched again.
            if (t.isBedAlive()) {
                t.setBedAlive(false, null);
                t.getBedLoc1().getBlock().setType(Material.AIR);
                t.getBedLoc2().getBlock().setType(Material.AIR);
            }
        }

        MinigameCore.getGameEngine().broadcast("&7All beds have been &4&lDESTROYED&7!");
        for (BedUser u : Users.getUserList(BedUser.class)) {
            // Volume 3 with pitch 0 plays at the low end of the pitch range.
            u.playSound(Sound.ANVIL_BREAK, 3, 0);
        }
    }

    @Override
    public void onCountdown(int time) {

    }

    @Override
    public String[] getDisplay() {
        // The second line keeps a %s slot for the caller to fill, as in the other events.
        return new String[] {
                "&fBeds destroy in:",
                "&a%s"
        };
    }
}
