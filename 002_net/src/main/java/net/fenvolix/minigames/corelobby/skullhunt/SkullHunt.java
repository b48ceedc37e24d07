package net.fenvolix.minigames.corelobby.skullhunt;

import java.util.List;

import net.fenvolix.minigames.api.cosmetic.lobby.MenuableLobbyCosmetic;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.lobby.core.user.LobbyUser;
import net.fenvolix.minigames.lobby.cosmetics.LobbyCosmetics;

import org.bukkit.Location;

/**
 * A hunt for skulls hidden in the lobby; finding all of them unlocks the hunt's lobby cosmetic.
 */
public class SkullHunt {

    private final String id;
    private final String name;
    /**
     * The skulls' block locations; a skull's number is its place in this list.
     */
    private final List<Location> skulls;
    private final int rewardCosmeticId;

    public SkullHunt(String id, String name, List<Location> skulls, int rewardCosmeticId) {
        this.id = id;
        this.name = name;
        // The list is kept as given, not copied. Its indexes are the skull numbers stored in
        // users' progress, so reordering the configured skulls changes which ones count as found.
        this.skulls = skulls;
        this.rewardCosmeticId = rewardCosmeticId;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Location> getSkulls() {
        return skulls;
    }

    /**
     * The number of skulls: a user holding this many distinct skull numbers has found them all.
     */
    public int getMaxAmount() {
        return skulls.size();
    }

    /**
     * Unlocks the hunt's cosmetic for the user.
     */
    public void giveReward(LobbyUser user) {
        MenuableLobbyCosmetic reward = LobbyCosmetics.fromId(rewardCosmeticId);
        // A reward id with no cosmetic gives nothing and sends no message. The reward is only
        // tried on the completing click, so it is not retried later.
        if (reward == null) return;

        user.addUnlockedCosmetic(reward);
        user.msg(MinigameCore.getSuccessPrefix() + "You found every skull of the &e&l" + name + "&7 and received "
                + reward.getDisplayName() + "&7!");
    }
}
