package net.fenvolix.minigames.api.setting;

import net.fenvolix.minigames.api.cosmetic.lobby.LobbyCosmeticUser;
import net.fenvolix.minigames.api.data.Identifiable;

/**
 * A clickable lobby setting bound to one cosmetic user type.
 */
public interface LobbySetting<T extends LobbyCosmeticUser> extends Identifiable {

  /**
   * Fires when clicking on the settings item
   *
   * @param user who clicked
   * @return if the item should be updated
   */
  boolean onClickSetting(T user);
}
