/*
 * Timed game event that gives a Player Tracker, with a message and a level-up sound, to each
 * non-spectating, online user who doesn't already carry one.
 */
package net.fenvolix.minigames.skywars.events;

import net.syneren.minigames.skywars.common.settings.ChestRefillSetting;
import net.syneren.minigames.skywars.common.settings.ChestRefillTimeSetting;
import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.common.PlayerTracker;
import net.fenvolix.minigames.core.game.event.GameEvent;
import net.fenvolix.minigames.skywars.core.users.SkyUser;

import org.bukkit.Sound;

public class EventPlayerTracker extends GameEvent {

    @Override
    public int getTimer() {
        // The delay follows the private-game chest settings. Refill off gives 150, and refill on
        // with a set time below 60 gives 90. Otherwise the delay is 30, including for a time of
        // -1. For example, a refill time of 45 gives 90, and a time of 120 gives 30.
        ChestRefillSetting setting = API.getPrivateGameAPI().getSetting(ChestRefillSetting.class);
        if(!setting.getValue()) return 150;
        ChestRefillTimeSetting timeSetting = API.getPrivateGameAPI().getSetting(ChestRefillTimeSetting.class);
        if (timeSetting.getValue() != -1 && timeSetting.getValue() < 60) {
            return 90;
        }
        return 30;
    }

    @Override
    public void onExecute() {
        for(SkyUser user : Users.getUserList(SkyUser.class)) {
            if (user.isSpectating()) {
                continue;
            }

            if(user.getPlayer() == null) continue;
            // A user whose inventory already holds PlayerTracker.TRACKER is passed over, so no
            // second tracker is handed out.
            if(user.getInventory().contains(PlayerTracker.TRACKER)) continue;

            user.msg(MinigameCore.getPrefix() + "&7You received a Player Tracker!");
            user.playSound(Sound.LEVEL_UP);
            PlayerTracker.giveTracker(user);
        }
    }

    @Override
    public void onCountdown(int time) {

    }

    @Override
    public String[] getDisplay() {
        return new String[] {
                "&fPlayer tracker drop:",
                "&a%s"
        };
    }
}
