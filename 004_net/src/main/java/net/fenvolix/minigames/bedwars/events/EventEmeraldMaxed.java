/*
 * Sets every generator whose type is EMERALD to level 3 and broadcasts the change. Both the
 * message and the display title are built from the EMERALD currency name, passed through
 * Utils.strip.
 */
package net.fenvolix.minigames.bedwars.events;

import net.syneren.minigames.bedwars.core.shop.Currency;
import net.fenvolix.minigames.bedwars.BedWarsPlugin;
import net.fenvolix.minigames.bedwars.generator.AbstractGenerator;
import net.fenvolix.minigames.bedwars.generator.type.GeneratorType;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.event.GameEvent;
import net.fenvolix.minigames.util.Utils;

public class EventEmeraldMaxed extends GameEvent {

    @Override
    public int getTimer() {
        return 240;
    }

    @Override
    public void onExecute() {
        for (AbstractGenerator g : BedWarsPlugin.getInstance().getGeneratorManager().getGenerators()) {
            // Only the stored level changes here. setLevel just assigns the field.
            if (g.getGeneratorType() == GeneratorType.EMERALD) g.setLevel(3);
        }
        // The currency name is run through Utils.strip before the colour codes of the rest of the
        // message are added.
        MinigameCore.getGameEngine().broadcast(Utils.strip(Currency.EMERALD.getName()) + " generators are now &a&lLevel 3&7!");
    }

    @Override
    public void onCountdown(int time) {

    }

    @Override
    public String[] getDisplay() {
        // The first line is built at call time from the currency name. The second keeps the %s
        // slot.
        return new String[] {
                "&f" + Utils.strip(Currency.EMERALD.getName()) + " Upgrade:",
                "&a%s"
        };
    }
}
