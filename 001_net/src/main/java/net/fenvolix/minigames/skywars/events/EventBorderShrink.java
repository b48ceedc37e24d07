/*
 * Border-shrink game event that fires 60 after it is scheduled. It alerts each user with a title
 * and a short run of pings, broadcasts the start, then asks the border manager to shrink. A
 * completion callback announces the stop and clears the started flag.
 */
package net.fenvolix.minigames.skywars.events;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.event.GameEvent;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.skywars.core.users.SkyUser;

import org.bukkit.Sound;

public class EventBorderShrink extends GameEvent {

    /**
     * Set to true just before the shrink is requested, and set back to false only inside the
     * border manager's completion callback.
     */
    private boolean started;

    @Override
    public int getTimer() {
        return 60;
    }

    @Override
    public void onExecute() {
        for(SkyUser user : Users.getUserList(SkyUser.class)) {
            // Started at once and repeated every 5. It plays the ping on d = 0, 1 and 2, then
            // cancels on the fourth run when d reaches 3, so each user hears exactly three pings.
            new SynerenRunnable() {
                int d = 0;

                private final boolean sound = true;

                public void run() {
                    if(d == 3) {
                        cancel();
                    } else {
                        if (sound) {
                            user.playSound(Sound.NOTE_PLING, 5.0F, 20.0F);
                        }
                    }
                    d++;
                }
            }.runTaskTimer(0L, 5L);

            user.sendTitle(10, 30, 10, "", "&eWorld shrinking &6&lstarted&e!!");
        }

        MinigameCore.getGameEngine().broadcast("&7World shrinking &6&lstarted&7! &7Hurry up and go to the middle before the border kills you!");
        started = true;
        // onShrink receives 5 and 270 as given, plus a callback that sends each user the stop
        // title, broadcasts the stop and resets started.
        MinigameCore.getGameEngine().getBorderManager().onShrink(5, 270, () -> {
            for (SkyUser user : Users.getUserList(SkyUser.class)) {
                user.sendTitle(10, 30, 10, "", "&eWorld shrinking &6&lstopped&e!");
            }
            MinigameCore.getGameEngine().broadcast("&7World shrinking &6&lstopped&7!");
            started = false;
        });
    }

    @Override
    public void onCountdown(int time) {
    }

    @Override
    public String[] getDisplay() {
        return new String[] {
                "&fBorder shrinking in:",
                "&a%s"
        };
    }
}
