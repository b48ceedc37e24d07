/*
 * Base for kill effects that fixes the cosmetic type to KILL_EFFECT; subclasses supply id, name
 * and run.
 */
package net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type;

import net.fenvolix.minigames.api.cosmetic.CosmeticType;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.AbstractIngameCosmetic;

public abstract class AbstractKillEffect extends AbstractIngameCosmetic implements KillEffect {

    @Override
    public CosmeticType getType() {
        return CosmeticType.KILL_EFFECT;
    }
}
