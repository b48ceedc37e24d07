package net.fenvolix.minigames.core.game.boosters;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.booster.BoosterCurrencyType;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.queue.type.impl.TipQueueDataImpl;

/**
 * The boosters running on the network. A booster counts for this server when it is global or
 * made for this server's game; a personal booster counts for its owner only.
 * <p>
 * Tipping thanks the owners of the running network boosters: each owner gets coins and experience
 * through the queue, once per tipper and booster, and the tipper gets the same for each tip.
 */
public class BoosterAPI {

    /**
     * Per tipped booster: its owner gets these once, and the tipper gets them once for each
     * booster tipped.
     */
    public static final int TIP_COINS = 10;
    public static final int TIP_EXPERIENCE = 5;

    /**
     * Copy-on-write, so boosters can be added while expired ones are removed and callers read a
     * copy.
     */
    private final List<ActiveBooster> activeBoosters = new CopyOnWriteArrayList<>();

    /**
     * The boosters each player (by user id) already tipped.
     */
    private final Map<Integer, Set<ActiveBooster>> tipped = new ConcurrentHashMap<>();

    /**
     * Adds a booster the network activated.
     */
    public void activate(ActiveBooster booster) {
        activeBoosters.add(booster);
    }

    /**
     * Every booster still running, on any server.
     */
    public Collection<ActiveBooster> getActiveBoosters() {
        // Expired boosters are dropped on every read. The returned copy keeps callers from
        // changing the list.
        activeBoosters.removeIf(booster -> !booster.isActive());
        return new ArrayList<>(activeBoosters);
    }

    /**
     * The running boosters of the currency that count for the user on this server.
     */
    public Collection<ActiveBooster> getActiveBoosters(GameUser user, BoosterCurrencyType currencyType) {
        return getActiveBoosters().stream()
                .filter(booster -> booster.getCurrencyType() == currencyType)
                .filter(booster -> booster.isGlobal() || MinigameCore.getGameType().contains(booster.getServer()))
                .filter(booster -> !booster.isPersonal() || booster.getOwner() == user.getUserId())
                .collect(Collectors.toList());
    }

    /**
     * Tips every running network booster the user does not own and has not tipped yet.
     *
     * @param notify whether the user is told what the tips gave
     */
    public void tip(GameUser user, boolean notify) {
        Set<ActiveBooster> tippedByUser = tipped.computeIfAbsent(user.getUserId(), id -> ConcurrentHashMap.newKeySet());
        String gameMode = MinigameCore.getGameType().name();
        int tips = 0;

        for (ActiveBooster booster : getActiveBoosters()) {
            // Personal and own boosters are skipped before add, so they are never recorded. If add
            // returns false, the booster was already tipped.
            if (booster.isPersonal() || booster.getOwner() == user.getUserId() || !tippedByUser.add(booster)) {
                continue;
            }

            MinigameCore.getQueueService().saveQueueData(
                    API.getCoreAPI().getGlobalUserImpl(booster.getOwner(), booster.getOwnerName()),
                    new TipQueueDataImpl(gameMode, TIP_COINS, TIP_EXPERIENCE));
            tips++;

            if (notify) {
                user.msg(MinigameCore.getSuccessPrefix() + "You tipped &e" + booster.getOwnerName() + "&7 for their &6x"
                        + booster.getMultiplier() + " &7booster.");
            }
        }

        // When nothing was tipped, the tipper gets no queue entry at all.
        if (tips == 0) {
            if (notify) {
                user.msg(MinigameCore.getErrorPrefix() + "You already tipped every active booster.");
            }
            return;
        }

        // One entry covers all tips. For example, 3 boosters give 30 coins and 15 experience.
        MinigameCore.getQueueService().saveQueueData(user, new TipQueueDataImpl(gameMode, TIP_COINS * tips, TIP_EXPERIENCE * tips));
        if (notify) {
            user.msg(MinigameCore.getSuccessPrefix() + "You will receive &6" + (TIP_COINS * tips) + " coins &7and &b"
                    + (TIP_EXPERIENCE * tips) + " experience &7for tipping.");
        }
    }
}
