/*
 * Sets every generator whose type is EMERALD to level 2 and broadcasts the change. Generators of
 * other types keep their current level.
 */
package net.fenvolix.minigames.bedwars.events;

import net.fenvolix.minigames.bedwars.BedWarsPlugin;
import net.fenvolix.minigames.bedwars.generator.AbstractGenerator;
import net.fenvolix.minigames.bedwars.generator.type.GeneratorType;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.event.GameEvent;

public class EventEmeraldUpgrade extends GameEvent {

    @Override
    public int getTimer() {
        return 240;
    }

    @Override
    public void onExecute() {
        for (AbstractGenerator g : BedWarsPlugin.getInstance().getGeneratorManager().getGenerators()) {
            // Only the stored level changes here. setLevel just assigns the field.
            if (g.getGeneratorType() == GeneratorType.EMERALD) g.setLevel(2);
        }
        MinigameCore.getGameEngine().broadcast("Emerald generators are now &a&lLevel 2&7!");
    }

    @Override
    public void onCountdown(int time) {

    }

    @Override
    public String[] getDisplay() {
        // The %s slot on the second line is filled by the caller.
        return new String[] {
                "&fEmerald Upgrade:",
                "&a%s"
        };
    }
}
