/*
 * Holds the per-player state for the Halloween game: kills, a stored coin value, team, shop
 * category levels and the low-spec flag. When setup completes it fires a GameJoinEvent and, unless
 * that event is cancelled, puts the player on the team returned by the team manager's
 * getFirstEmpty. giveKit later sets every category to level 1 and lets each category hand out its
 * items. Coins exist twice: the coins field behind getCoins and setCoins, and countCoins, which
 * sums the gold nuggets held in the inventory.
 */
package net.fenvolix.minigames.halloween.core.users;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.fenvolix.minigames.api.cosmetic.ingame.IngameCosmetic;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.events.GameJoinEvent;
import net.fenvolix.minigames.core.game.team.Team;
import net.fenvolix.minigames.core.users.game.TeamUser;
import net.fenvolix.minigames.core.users.game.impl.IngameUserImpl;
import net.fenvolix.minigames.halloween.core.users.shop.category.CategoryType;
import net.fenvolix.minigames.halloween.team.HalloweenGameTeam;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.WaitingLoader;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public class HalloweenUserImpl extends IngameUserImpl implements HalloweenUser {

    private int coins;
    private int kills;
    private HalloweenGameTeam team;
    /**
     * Maps each shop category to its level; giveKit writes 1 for every category, and setCategories
     * replaces the whole map.
     */
    private Map<CategoryType, Integer> categories = new HashMap<>();
    private boolean lowSpecMode;

    public HalloweenUserImpl(String username, UUID uuid) {
        super(username, uuid);
    }

    @Override
    public void giveKit() {
        for(CategoryType categoryType : CategoryType.CACHE) {
            categories.put(categoryType, 1);
            // Each category's own applyItems decides which items this user receives, in the order
            // of CategoryType.CACHE.
            categoryType.getCategory().applyItems(this);
        }
        setFoodLevel(20);
        setSaturation(20);
        // Slot 6 is written after the category items, so any category item placed in that slot is
        // replaced by the tracker compass.
        getInventory().setItem(6, new ItemBuilder(Material.COMPASS).setName("&dMob Tracker").toItemStack());
    }

    @Override
    public void addKill() {
        kills++;
    }

    @Override
    public void completeSetup(Player player) {
        super.completeSetup(player);
        GameJoinEvent event = new GameJoinEvent(this);
        Bukkit.getServer().getPluginManager().callEvent(event);
        // A cancelled join event leaves the user without a team, although the base setup from
        // super has already run.
        if(event.isCancelled())
            return;

        // setTeam also accepts null, in which case the user has no team and no member list is
        // touched.
        setTeam(MinigameCore.getTeamManager().getFirstEmpty());
    }

    @Override
    public void setTeam(HalloweenGameTeam team) {
        this.team = team;
        if (this.team != null) {
            // The contains check stops the user from appearing twice in the team's member list
            // when the same team is set again.
            if (!this.team.getMembers().contains(this)) {
                this.team.getMembers().add(this);
            }
        }
    }

    @Override
    public boolean hasTeam() {
        return team != null;
    }

    @Override
    public void setTeam(Team team) {
        // This overload casts to HalloweenGameTeam, so any other Team subtype throws
        // ClassCastException; null passes the cast and clears the team.
        this.team = (HalloweenGameTeam) team;
        if (this.team != null) {
            if (!this.team.getMembers().contains(this)) {
                this.team.getMembers().add(this);
            }
        }
    }

    @Override
    public boolean areTeamMates(TeamUser target) {
        // Users without a team are never teammates, not even of each other.
        if (getTeam() == null || target.getTeam() == null)
            return false;
        return getTeam().equals(target.getTeam());
    }

    @Override
    public int countCoins() {
        int coins = 0;
        // Every gold nugget stack counts whatever its name; for example, stacks of 3 and 5 nuggets
        // give 8. Empty slots come back as null and are skipped.
        for(ItemStack itemStack : getInventory().getContents()){
            if(itemStack != null) {
                if (itemStack.getType() == Material.GOLD_NUGGET) {
                    coins += itemStack.getAmount();
                }
            }
        }
        return coins;
    }

    @Override
    public int getPreviousWinStreak() {
        return 0;
    }

    @Override
    public void setPreviousWinStreak(int previousStreak) {
    }

    @Override
    public Map<IngameCosmetic, Long> getUnlockedIngameCosmetics() {
        return null;
    }

    @Override
    public IngameCosmetic getSelectedArrowTrail() {
        return null;
    }

    @Override
    public void setSelectedArrowTrail(IngameCosmetic cosmetics) {

    }

    @Override
    public IngameCosmetic getSelectedWinEffect() {
        return null;
    }

    @Override
    public void setSelectedWinEffect(IngameCosmetic cosmetics) {

    }

    @Override
    public IngameCosmetic getSelectedKillMessage() {
        return null;
    }

    @Override
    public void setSelectedKillMessage(IngameCosmetic cosmetics) {

    }

    @Override
    public IngameCosmetic getSelectedKillEffect() {
        return null;
    }

    @Override
    public void setSelectedKillEffect(IngameCosmetic cosmetics) {

    }

    @Override
    public IngameCosmetic getSelectedFireballTrail() {
        return null;
    }

    @Override
    public void setSelectedFireballTrail(IngameCosmetic cosmetics) {

    }

    @Override
    public IngameCosmetic getSelectedWoodType() {
        return null;
    }

    @Override
    public void setSelectedWoodType(IngameCosmetic cosmetics) {

    }

    @Override
    public IngameCosmetic getSelectedBedDestroyEffect() {
        return null;
    }

    @Override
    public void setSelectedBedDestroyEffect(IngameCosmetic cosmetics) {

    }

    @Override
    public void loadSecond(WaitingLoader loader) {
        // Answers the loader at once with true, without loading anything.
        loader.verifyResponse(true);
    }

    @Override
    public int getMaxBrains() {
        return 0;
    }

    @Override
    public void setMaxBrains(int brains) {

    }

    @Override
    public int getCoins() {
        // Returns the stored field, not the inventory total from countCoins, so the two can
        // differ.
        return coins;
    }

    @Override
    public int getKills() {
        return kills;
    }

    @Override
    public Map<CategoryType, Integer> getCategories() {
        return categories;
    }

    @Override
    public boolean isLowSpecMode() {
        return lowSpecMode;
    }

    @Override
    public void setCoins(int coins) {
        this.coins = coins;
    }

    public void setKills(int kills) {
        this.kills = kills;
    }

    public void setCategories(Map<CategoryType, Integer> categories) {
        this.categories = categories;
    }

    @Override
    public void setLowSpecMode(boolean lowSpecMode) {
        this.lowSpecMode = lowSpecMode;
    }

    @Override
    public HalloweenGameTeam getTeam() {
        return team;
    }
}
