/*
 * Checks that a RandomCollection draws coin rewards in proportion to their tiers' chances, and how
 * a special reward item builds its icon. The Random is seeded with 42, so the 10,000 draws come
 * out the same on each run.
 */
package net.fenvolix.minigames.api.reward;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.EnumMap;
import java.util.Map;
import java.util.Random;

import net.fenvolix.minigames.api.game.GType;
import net.fenvolix.minigames.api.game.RewardTier;
import net.fenvolix.minigames.api.reward.special.BrainsRewardItem;
import net.fenvolix.minigames.api.reward.special.CoinsRewardItem;
import net.fenvolix.minigames.util.RandomCollection;

import org.bukkit.Material;
import org.junit.jupiter.api.Test;

class RewardTierTest {

    @Test
    void rewardsAreDrawnByTheirTiersChance() {
        RandomCollection<RewardItem> collection = new RandomCollection<>(new Random(42));
        int id = 0;
        for (RewardTier tier : RewardTier.CACHE) {
            collection.add(tier.getChance(), new CoinsRewardItem(id++, "Coins " + tier.getName(), Material.GOLD_NUGGET, tier, 10));
        }
        Map<RewardTier, Integer> drawn = new EnumMap<>(RewardTier.class);
        // EnumMap.merge counts draws per tier. A tier that is never drawn has no entry, so get
        // returns null, which the next two checks expect for NONE and EVENT.
        for (int i = 0; i < 10_000; i++) {
            drawn.merge(collection.next().getRewardTier(), 1, Integer::sum);
        }

        assertEquals(null, drawn.get(RewardTier.NONE));
        assertEquals(null, drawn.get(RewardTier.EVENT));
        // Within 300 draws, TIER_1 is expected about half the time and TIER_2 about 34 percent of
        // the time; each failure message prints the whole count map.
        assertTrue(Math.abs(drawn.get(RewardTier.TIER_1) - 5000) < 300, drawn.toString());
        assertTrue(Math.abs(drawn.get(RewardTier.TIER_2) - 3400) < 300, drawn.toString());
        assertTrue(drawn.get(RewardTier.TIER_4) > drawn.get(RewardTier.TIER_5), drawn.toString());
    }

    @Test
    void specialRewardsAreLobbyItemsNamedInTheirTierColour() {
        BrainsRewardItem brains = new BrainsRewardItem(1, "Brains", Material.GOLD_NUGGET, RewardTier.TIER_3, 25);
        assertEquals("\u00a7dBrains", brains.getIcon().getItemMeta().getDisplayName());
        assertEquals(GType.LOBBY, brains.getMode());
        assertEquals(25, brains.getBrains());
    }
}
