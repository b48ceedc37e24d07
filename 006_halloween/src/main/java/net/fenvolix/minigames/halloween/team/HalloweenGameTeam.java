/*
 * A team of Halloween users whose capacity comes from the core team manager's configured team
 * size, with a settable spawn location. isDead always returns false.
 */
package net.fenvolix.minigames.halloween.team;

import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.team.Team;
import net.fenvolix.minigames.halloween.core.users.HalloweenUser;

import org.bukkit.Location;

public class HalloweenGameTeam extends Team<HalloweenUser> {

    private Location spawn;

    public HalloweenGameTeam() {
        super(MinigameCore.getTeamManager().getTeamSize());
    }

    public HalloweenGameTeam(Location spawn) {
        // Calling this() first sizes the team before the spawn is stored.
        this();
        setSpawn(spawn);
    }

    @Override
    public boolean isDead() {
        return false;
    }

    @Override
    public Location getSpawn() {
        return spawn;
    }

    public void setSpawn(Location spawn) {
        this.spawn = spawn;
    }
}
