package net.fenvolix.minigames.api.queue;

import java.util.function.Supplier;

import net.fenvolix.minigames.api.cosmetic.Rarity;
import net.fenvolix.minigames.api.user.types.GlobalUser;

/**
 * Queue data objects built here are handed to saveQueueData, and a QueueData holds its own type
 * string and encoded content.
 */
public interface QueueAPI {

  /**
   * Thread save method to save queue data to a player
   *
   * @param user     user of core
   * @param queueData data to save
   */
  void saveQueueData(GlobalUser user, QueueData queueData);

  /**
   * Thread save method to save queue data to a player
   *
   * This method allows to calls a void method,
   * when saving is done
   *
   * @param user     user of core
   * @param queueData data to save
   * @param run       callback
   */
  void saveQueueData(GlobalUser user, QueueData queueData, Supplier<Void> run);

  /**
   * Creates a queue data impl to award a player with a lootbox
   *
   * @param amount amount of lootboxes to award
   * @return queue data
   */
  QueueData getLootBoxQueueImpl(int amount);

  /**
   * Creates a queue data impl to award a player with a lootbox of cerain rarity
   *
   * @param amount amount of lootboxes to award
   * @param rarity with what rarity
   * @return queue data
   */
  QueueData getLootBoxQueueImpl(int amount, Rarity rarity);

  /**
   * Creates a queue data impl to award a player with a lootbox of cerain rarity and from certain mode
   *
   * @param amount amount of lootboxes to award
   * @param rarity with what rarity
   * @param modeName what mode type name
   * @return queue data
   */
  QueueData getLootBoxQueueImpl(int amount, Rarity rarity, String modeName);

  /**
   * Creates a queue data impl to award a player with gems
   *
   * @param amount amount of gems to add
   * @return queue data
   */
  QueueData getGemsQueueImpl(int amount);

  /**
   * Creates a queue data impl to award a player with the halloween quest
   *
   * @return queue data
   */
  QueueData getHalloweenQueueImpl();

  /**
   * Creates a queue data impl to award a player with the easter game quest
   *
   * @return queue data
   */
  QueueData getEastergameQueueImpl();
}
