/*
 * Effect setting labelled "Regeneration" with colour code "&d" and the regeneration potion type;
 * it overrides nothing from AbstractEffectSetting.
 */
package net.syneren.minigames.bedwars.common.settings.effects;

import net.syneren.minigames.bedwars.common.settings.AbstractEffectSetting;

import org.bukkit.potion.PotionEffectType;

public class RegenerationEffectSetting extends AbstractEffectSetting {
    public RegenerationEffectSetting() {
        super("Regeneration", "&d", PotionEffectType.REGENERATION);
    }
}
