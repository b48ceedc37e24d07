/*
 * Lobby reward item that carries a fixed coins amount next to its id, name and tier, and takes its
 * mode from SpecialRewardItem.
 */
package net.fenvolix.minigames.api.reward.special;

import net.fenvolix.minigames.api.game.RewardTier;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class CoinsRewardItem implements SpecialRewardItem {

  private final int id;
  private final String name;
  private final RewardTier rewardTier;

  private final ItemStack icon;

  private final int coins;

  public CoinsRewardItem(int id, String name, Material material, RewardTier rewardTier, int coins) {
    this.id = id;
    this.name = name;
    // The icon is built once from the material, with the tier colour put before the display name,
    // so rewardTier must be non-null and getIcon returns this same stack on every call.
    this.icon = new ItemBuilder(material).setName(rewardTier.getColor() + name).toItemStack();
    this.rewardTier = rewardTier;
    this.coins = coins;
  }

  @Override
  public int getId() {
    return id;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public RewardTier getRewardTier() {
    return rewardTier;
  }

  @Override
  public ItemStack getIcon() {
    return icon;
  }

  public int getCoins() {
    return coins;
  }
}
