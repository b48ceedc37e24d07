/*
 * Snapshot of a disconnected BedWars user's ender chest and tools, stamped with the time it was
 * created.
 */
package net.fenvolix.minigames.bedwars.handler.rejoin;

import java.util.Map;

import net.syneren.minigames.bedwars.core.shop.ShopItem;
import net.syneren.minigames.bedwars.core.shop.ToolType;
import net.fenvolix.minigames.bedwars.core.users.BedUser;

import org.bukkit.inventory.ItemStack;

public class RejoinInfo {

  private final BedUser user;
  private final ItemStack[] enderchest;
  private final Map<ToolType, ShopItem> tools;
  /**
   * The time is captured at construction, so the window counts from when onQuit builds the entry.
   */
  private final long time = System.currentTimeMillis();

  // A rejoin stays valid for five minutes after the player left
  public boolean isValid() {
    // 300000 ms is 5 × 60 × 1000, so an entry created at 1,000,000 ms stays valid through
    // 1,300,000 inclusive.
    return System.currentTimeMillis() <= (time + 300000L);
  }

  public RejoinInfo(BedUser user, ItemStack[] enderchest, Map<ToolType, ShopItem> tools) {
    this.user = user;
    this.enderchest = enderchest;
    this.tools = tools;
  }

  public BedUser getUser() {
    return user;
  }

  public ItemStack[] getEnderchest() {
    return enderchest;
  }

  public Map<ToolType, ShopItem> getTools() {
    return tools;
  }

  public long getTime() {
    return time;
  }
}
