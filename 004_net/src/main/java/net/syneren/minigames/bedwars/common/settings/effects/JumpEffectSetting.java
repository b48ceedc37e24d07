/*
 * Replaces a non-spectating user's jump effect with one whose amplifier comes from the setting's
 * value; a negative value only removes it.
 */
package net.syneren.minigames.bedwars.common.settings.effects;

import net.syneren.minigames.bedwars.common.settings.AbstractEffectSetting;
import net.fenvolix.minigames.api.user.types.GameUser;

import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class JumpEffectSetting extends AbstractEffectSetting {
    public JumpEffectSetting() {
        super("Jump", "&a", PotionEffectType.JUMP);
    }

    @Override
    public void applyTo(final GameUser user) {

        if (user.isSpectating()) {
            return;
        }

        user.removePotionEffect(PotionEffectType.JUMP);

        if (this.getValue().intValue() < 0) {
            return;
        }

        // Amplifier is value * 2 + 1, so a value of 0 gives 1 and 2 gives 5, with duration
        // Integer.MAX_VALUE.
        user.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, Integer.MAX_VALUE, this.getValue().intValue() * 2 + 1, false, false));
    }
}
