/*
 * Base for bed destroy effects that fixes their cosmetic type to BED_DESTROY; subclasses supply
 * id, name and run.
 */
package net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type;

import net.fenvolix.minigames.api.cosmetic.CosmeticType;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.AbstractIngameCosmetic;

public abstract class AbstractBedDestroy extends AbstractIngameCosmetic implements BedDestroy {

    @Override
    public CosmeticType getType() {
        return CosmeticType.BED_DESTROY;
    }
}
