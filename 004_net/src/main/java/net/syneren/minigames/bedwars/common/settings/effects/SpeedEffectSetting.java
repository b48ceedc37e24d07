/*
 * Effect setting labelled "Speed" with colour code "&b" and the speed potion type; it overrides
 * nothing from AbstractEffectSetting.
 */
package net.syneren.minigames.bedwars.common.settings.effects;

import net.syneren.minigames.bedwars.common.settings.AbstractEffectSetting;

import org.bukkit.potion.PotionEffectType;

public class SpeedEffectSetting extends AbstractEffectSetting {
    public SpeedEffectSetting() {
        super("Speed", "&b", PotionEffectType.SPEED);
    }
}
