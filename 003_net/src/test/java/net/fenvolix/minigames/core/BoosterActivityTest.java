/*
 * Checks which boosters BoosterAPI hands out for one user and one currency, and how many it keeps
 * active. Five boosters differ in end time, currency, owner and whether they are personal.
 */
package net.fenvolix.minigames.core;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.Set;
import java.util.UUID;
import java.util.stream.Collectors;

import net.fenvolix.minigames.api.booster.BoosterCurrencyType;
import net.fenvolix.minigames.api.booster.BoosterType;
import net.fenvolix.minigames.core.game.boosters.ActiveBooster;
import net.fenvolix.minigames.core.game.boosters.BoosterAPI;

import org.junit.jupiter.api.Test;

class BoosterActivityTest {

    /**
     * The booster started a minute ago and runs for a minute plus endsIn, so it ends endsIn ms
     * from now. For example, 30_000 gives one with 30 seconds left, and -1_000 one that ended a
     * second ago.
     */
    private static ActiveBooster booster(int id, int owner, long endsIn, boolean personal, BoosterCurrencyType currency) {
        long now = System.currentTimeMillis();
        return new ActiveBooster(id, BoosterType.NORMAL, 2.0, owner, "owner" + owner, now - 60_000, 60_000 + endsIn, "global", personal, currency);
    }

    @Test
    void onlyRunningBoostersOfTheCurrencyThatCountForTheUserApply() {
        BoosterAPI boosters = new BoosterAPI();
        boosters.activate(booster(1, 5, 30_000, false, BoosterCurrencyType.COIN));
        boosters.activate(booster(2, 5, -1_000, false, BoosterCurrencyType.COIN));
        boosters.activate(booster(3, 5, 30_000, false, BoosterCurrencyType.EXPERIENCE));
        boosters.activate(booster(4, 5, 30_000, true, BoosterCurrencyType.COIN));
        boosters.activate(booster(5, 0, 30_000, true, BoosterCurrencyType.COIN));

        TestGame.TestUser user = new TestGame.TestUser("tipper", UUID.randomUUID());
        Set<Integer> coins = boosters.getActiveBoosters(user, BoosterCurrencyType.COIN).stream()
                .map(ActiveBooster::getBoosterID).collect(Collectors.toSet());

        // Booster 2 has ended, 3 is for experience and 4 is personal to owner 5. That leaves
        // booster 1 and owner 0's personal booster 5.
        assertEquals(Set.of(1, 5), coins);
        // The full list is expected to hold one booster fewer than were activated.
        assertEquals(4, boosters.getActiveBoosters().size());
    }
}
