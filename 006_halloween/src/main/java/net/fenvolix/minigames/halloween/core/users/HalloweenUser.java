/*
 * Defines a game player that carries a kill count, a team, per-category shop levels, a coin count
 * read from the inventory and a low-spec flag, on top of the shared in-game and stats user
 * contracts.
 */
package net.fenvolix.minigames.halloween.core.users;

import java.util.Map;

import net.fenvolix.minigames.api.stats.StatsUser;
import net.fenvolix.minigames.core.users.game.IngameUser;
import net.fenvolix.minigames.halloween.core.users.shop.category.CategoryType;
import net.fenvolix.minigames.halloween.team.HalloweenGameTeam;

public interface HalloweenUser extends IngameUser, StatsUser {
  void giveKit();

  @Override
  int getKills();

  void addKill();

  @Override
  HalloweenGameTeam getTeam();

  void setTeam(HalloweenGameTeam team);

  Map<CategoryType, Integer> getCategories();

  int countCoins();

  boolean isLowSpecMode();

  void setLowSpecMode(boolean lowSpecMode);
}
