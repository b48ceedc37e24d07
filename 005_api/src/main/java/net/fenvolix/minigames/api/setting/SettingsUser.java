/*
 * Game user holding lobby setting values in a map keyed by setting, read raw or typed with a
 * default, plus boolean preference checks.
 */
package net.fenvolix.minigames.api.setting;

import java.util.Map;

import net.fenvolix.minigames.api.user.types.GameUser;

public interface SettingsUser extends GameUser {

  Map<LobbySetting<?>, Object> getSettings();

  <T> T getSetting(LobbySetting<?> setting, Class<T> clazz, T def);

  Object getSetting(LobbySetting<?> setting);

  boolean canSeePlayers();

  boolean canSeeChat();

  boolean canSeeScoreboard();

  boolean canBeStacked();

  boolean canSeeParticles();

  boolean canHearMusic();
}
