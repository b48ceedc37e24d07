/*
 * Kill effect that does nothing, so a kill looks as in vanilla Minecraft; always unlocked, and the
 * random kill effect may pick it.
 */
package net.fenvolix.minigames.ingamecosmetics.common.cosmetics.collection.defaults;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractKillEffect;

/**
 * No kill effect: the death looks as in vanilla Minecraft.
 */
public class VanillaKillEffect extends AbstractKillEffect {

    @Override
    public int getId() {
        // Must be unique across all kinds, as ids share one map.
        return 200;
    }

    @Override
    public String getName() {
        return "Vanilla";
    }

    @Override
    public boolean alwaysUnlocked() {
        return true;
    }

    @Override
    public void run(GameUser user) {
    }
}
