package net.fenvolix.minigames.ingamecosmetics.common.cosmetics;

import java.util.Random;

import lombok.Getter;
import lombok.Setter;
import net.fenvolix.minigames.api.cosmetic.ingame.IngameCosmetic;
import net.fenvolix.minigames.api.cosmetic.ingame.MenuableIngameCosmetic;
import net.fenvolix.minigames.util.rank.Rank;

/**
 * Base of every in-game cosmetic: id and name come from the subclass, the needed rank defaults
 * to the lowest and nothing is unlocked by default.
 */
public abstract class AbstractIngameCosmetic implements IngameCosmetic {

    /**
     * Shared by every cosmetic, including their static helpers.
     */
    protected static final Random random = new Random();

    /**
     * Null until set from outside; nothing in this class sets it.
     */
    @Getter @Setter private MenuableIngameCosmetic menuableIngameCosmetic;

    @Override
    public abstract int getId();

    @Override
    public abstract String getName();

    @Override
    public Rank getRank() {
        // Subclasses override this to require a higher rank. mayUse compares rank ids.
        return Rank.RANK_0;
    }

    @Override
    public boolean alwaysUnlocked() {
        // Subclasses return true for cosmetics every user may pick without unlocking them.
        return false;
    }
}
