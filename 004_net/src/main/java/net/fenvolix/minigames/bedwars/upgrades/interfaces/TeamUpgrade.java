package net.fenvolix.minigames.bedwars.upgrades.interfaces;

import net.fenvolix.minigames.bedwars.core.users.BedUser;
import net.fenvolix.minigames.bedwars.team.BedWarsTeam;
import net.fenvolix.minigames.bedwars.upgrades.UpgradePrice;
import net.fenvolix.minigames.core.MinigameCore;

public abstract class TeamUpgrade {

    /**
     * Read once when each upgrade object is built, so a team size changed later does not alter
     * prices of an existing instance.
     */
    protected final int teamSize = MinigameCore.getTeamManager().getTeamSize();

    /**
     * Returns info about the upgrade
     *
     * @param upgradeLevel Upgrade level
     */
    public abstract String[] getInfo(int upgradeLevel);

    /**
     * Method that is called when the upgrade is
     * bought by a player
     *
     * @param user Buyer
     */
    public abstract void onUpgrade(BedUser user, BedWarsTeam bedWarsTeam, int upgradeLevel);


    /**
     * Returns how much the upgrade costs
     */
    public abstract UpgradePrice getPrice(int upgradeLevel);

    /**
     * Returns how many times the upgrade can be bought
     */
    public abstract int getMaxLevel();

    /**
     * Default does nothing and returns false; subclasses that reapply their effect after a respawn
     * override this and return true.
     */
    public boolean onRespawn(BedUser user, BedWarsTeam t, int upgradeLevel) {
        return false;
    }

    /**
     * Default does nothing and returns false; subclasses override it to apply their effect to one
     * user.
     */
    public boolean onEffect(BedUser user, BedWarsTeam t, int upgradeLevel) {
        return false;
    }

}
