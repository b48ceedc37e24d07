/*
 * Applies a health boost set by the setting's value to a user who is not spectating, replacing any
 * existing boost, then one tick later sets health to the user's maximum.
 */
package net.syneren.minigames.bedwars.common.settings.effects;

import net.syneren.minigames.bedwars.common.settings.AbstractEffectSetting;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.util.Schedulers;

import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class HealthEffectSetting extends AbstractEffectSetting {
    public HealthEffectSetting() {
        super("Health", "&c", PotionEffectType.HEAL);
    }

    @Override
    public void applyTo(final GameUser user) {

        if (user.isSpectating()) {
            return;
        }

        user.removePotionEffect(PotionEffectType.HEALTH_BOOST);

        // A negative value leaves the user with the boost removed and nothing added.
        if (this.getValue().intValue() < 0) {
            return;
        }


        // Amplifier is value * 5 + 4, so a value of 0 gives 4 and 1 gives 9; duration is
        // Integer.MAX_VALUE.
        user.addPotionEffect(new PotionEffect(PotionEffectType.HEALTH_BOOST, Integer.MAX_VALUE, this.getValue().intValue() * 5 + 4, false, false));
        Schedulers.runTaskLater(() -> user.setHealth(user.getMaxHealth()), 1L);
    }
}
