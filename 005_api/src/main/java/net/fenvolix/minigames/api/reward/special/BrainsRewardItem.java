/*
 * Lobby reward item that carries a fixed brains amount next to its id, name and tier, and takes
 * its mode from SpecialRewardItem.
 */
package net.fenvolix.minigames.api.reward.special;

import net.fenvolix.minigames.api.game.RewardTier;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class BrainsRewardItem implements SpecialRewardItem {

  private final int id;
  private final String name;
  private final RewardTier rewardTier;

  private final ItemStack icon;
  private final int brains;

  public BrainsRewardItem(int id, String name, Material material, RewardTier rewardTier, int brains) {
    this.id = id;
    this.name = name;
    // The icon is built once from the material, with the tier colour put before the display name,
    // so rewardTier must be non-null and getIcon returns this same stack on every call.
    this.icon = new ItemBuilder(material).setName(rewardTier.getColor() + name).toItemStack();
    this.rewardTier = rewardTier;
    this.brains = brains;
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

  public int getBrains() {
    return brains;
  }
}
