package net.fenvolix.minigames.skywars.mode.lucky.drops.type.items.legendary;

import net.fenvolix.minigames.skywars.core.users.SkyUser;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDrop;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDropType;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Extra hearts for the opener, filled up by a short regeneration.
 */
public class LegendaryExtraHP extends LootDrop {

    public LegendaryExtraHP() {
        super("Extra HP", LootDropType.LEGENDARY);
    }

    @Override
    public void open(SkyUser user, Location location) {
        // inferred: Health Boost II (4 hearts) for 5 minutes, Regeneration II for 10 s
        user.addPotionEffect(new PotionEffect(PotionEffectType.HEALTH_BOOST, 5 * 60 * 20, 1));
        // Amplifier 1 means level II. Durations are in ticks, at 20 a second. The regeneration
        // fills the hearts the health boost adds.
        user.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 10 * 20, 1));
        user.playSound(Sound.LEVEL_UP);
    }
}
