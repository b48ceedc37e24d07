/*
 * When executed, this event starts the border shrink. Each BedUser gets a title and three note
 * plings, and a chat broadcast follows. It then asks the border manager to shrink and passes a
 * callback that announces the stop. The started flag is true from execution until that callback
 * runs.
 */
package net.fenvolix.minigames.bedwars.events;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.bedwars.core.users.BedUser;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.event.GameEvent;
import net.fenvolix.minigames.core.utils.SynerenRunnable;

import org.bukkit.Sound;

public class EventBorderShrink extends GameEvent {

    private boolean started;

    @Override
    public int getTimer() {
        return 180;
    }

    @Override
    public void onExecute() {
        for (BedUser u : Users.getUserList(BedUser.class)) {
            new SynerenRunnable() {
                // d counts the runs. The runs with d at 0, 1 and 2 play a pling and the run with d
                // at 3 cancels, so each user hears three notes, a period of 5 apart.
                int d = 0;
                private final boolean sound = true;
                @Override
                public void run() {
                    if (d == 3) {
                        this.cancel();
                    } else if (sound) {
                        u.playSound(Sound.NOTE_PLING, (float) 5.0, (float) 20.0);
                    }
                    d++;
                }
            }.runTaskTimer(0,5);
            u.sendTitle(10, 30, 10, "", "&eWorld shrinking &6&lstarted&e!");
        }
        MinigameCore.getGameEngine().broadcast("&7World shrinking &6&lstarted&7! &7Hurry up and go to the middle before the border kills you!");
        started = true;
        // The lambda is only handed over here. It runs whenever the border manager invokes it,
        // which is when started is reset and the stop message is sent.
        MinigameCore.getGameEngine().getBorderManager().onShrink(10, 390, () -> {
            for (BedUser u : Users.getUserList(BedUser.class)) {
                u.sendTitle(10, 30, 10, "", "&eWorld shrinking &6&lstopped&e!");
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
