/*
 * Describes a BedWars player by combining the core in-game, cosmetic, mission, stats, talent,
 * rejoin, brain and hologram user roles with game state such as respawning, armor, team, quick-buy
 * layout, tools and kill counts. Its default methods let the private-game talent settings override
 * talent state, read lifetime totals from stats, and compare shop tool ids against the tool held
 * for each type.
 */
package net.fenvolix.minigames.bedwars.core.users;

import java.util.Map;

import net.syneren.minigames.bedwars.common.settings.GameTalentSetting;
import net.syneren.minigames.bedwars.common.settings.MaxedTalentSetting;
import net.syneren.minigames.bedwars.core.shop.ShopItem;
import net.syneren.minigames.bedwars.core.shop.ToolType;
import net.syneren.minigames.bedwars.core.shop.gson.QuickBuyItemPair;
import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.cosmetic.ingame.IngameCosmeticUser;
import net.fenvolix.minigames.api.stats.StatsUser;
import net.fenvolix.minigames.api.stats.type.Stats;
import net.fenvolix.minigames.api.talent.Talent;
import net.fenvolix.minigames.api.talent.TalentLevel;
import net.fenvolix.minigames.api.talent.TalentUser;
import net.fenvolix.minigames.bedwars.handler.rejoin.RejoinInfo;
import net.fenvolix.minigames.bedwars.shop.ArmorTier;
import net.fenvolix.minigames.bedwars.team.BedWarsTeam;
import net.fenvolix.minigames.core.missions.MissionUser;
import net.fenvolix.minigames.core.users.game.IngameUser;
import net.fenvolix.minigames.core.users.game.RejoinUser;
import net.fenvolix.minigames.core.users.game.brains.IngameBrainUser;
import net.fenvolix.minigames.util.holo.HologramUser;

import org.bukkit.inventory.ItemStack;

public interface BedUser extends IngameUser, IngameCosmeticUser, MissionUser, StatsUser, TalentUser,
        RejoinUser, IngameBrainUser, HologramUser {

  /**
   * The private game's talent settings: with talents off no talent works, with maxed talents on
   * every talent works at its top level.
   */
  @Override
  default boolean isTalentActive(Talent talent) {
    // The talents setting is checked first, so while it is off no talent is active, even with
    // maxed talents on. Only after it passes does the maxed setting make every talent active.
    if (!API.getPrivateGameAPI().getSetting(GameTalentSetting.class).getValue()) return false;
    return API.getPrivateGameAPI().getSetting(MaxedTalentSetting.class).getValue() || TalentUser.super.isTalentActive(talent);
  }

  @Override
  default TalentLevel getTalentLevel(Talent talent) {
    // With maxed talents on, an active talent reports its top level instead of the level the
    // player has reached.
    if (isTalentActive(talent) && API.getPrivateGameAPI().getSetting(MaxedTalentSetting.class).getValue())
      return talent.getLevel(talent.getMaxLevel());
    return TalentUser.super.getTalentLevel(talent);
  }

  boolean isRespawning();

  void setRespawning(boolean respawning);

  ItemStack getGameLeggings();

  void setGameLeggings(ItemStack gameLeggings);

  ItemStack getGameBoots();

  void setGameBoots(ItemStack gameBoots);

  ArmorTier getArmorTier();

  void setArmorTier(ArmorTier armorTier);

  void addFinalKills(int finalKills);

  int getFinalKills(boolean currentGame);

  int getDestroyedBeds(boolean currentGame);

  void addDestroyedBeds();

  @Override
  BedWarsTeam getTeam();

  void setTeam(BedWarsTeam team);

  Map<Integer, QuickBuyItemPair> getQuickBuy();

  void setQuickBuy(Map<Integer, QuickBuyItemPair> quickBuy);

  void setGameScoreboard();

  void startRespawning();

  void copyFromRejoin(RejoinInfo info);

  /**
   * These totals come from the stats record, unlike getFinalKills and getDestroyedBeds, whose flag
   * can select the current game.
   */
  default int getTotalFinalKills() {
    return this.getTotalStatValue(Stats.FINAL_KILLS);
  }

  default int getTotalKills() {
    return this.getTotalStatValue(Stats.KILLS);
  }

  default int getTotalBedDestroys() {
    return this.getTotalStatValue(Stats.BED_DESTROYED);
  }

  Map<ToolType, ShopItem> getTools();

  void setTools(Map<ToolType, ShopItem> tools);

  default boolean hasTool(ToolType toolType) {
    return this.getTools().containsKey(toolType);
  }

  default boolean hasTool(ToolType toolType, ShopItem item) {
    if (!this.hasTool(toolType))
      return false;

    // Holding an equal or higher id counts as owning the item. With the current tool at id 3,
    // items with id 2 or 3 pass and an item with id 4 fails.
    return item.getId() <= this.getItemIdForCurrent(toolType);
  }

  default int getItemIdForCurrent(ToolType toolType) {
    if (!hasTool(toolType)) {
      // -1 marks that no tool of this type is held; the two-argument hasTool checks ownership
      // first, so it never compares an item against this value.
      return -1;
    }

    return this.getTools().get(toolType).getId();
  }

  long getLastBow();

  void setLastBow(long lastBow);
}
