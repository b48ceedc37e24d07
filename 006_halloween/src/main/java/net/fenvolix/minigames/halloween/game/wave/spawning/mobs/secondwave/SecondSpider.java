/*
 * Sets up the wave's fast spider. It gets random health, starts at full health, carries a speed
 * effect for its whole life and has a melee damage of 4 stored in entity metadata.
 */
package net.fenvolix.minigames.halloween.game.wave.spawning.mobs.secondwave;

import java.util.Random;

import net.fenvolix.minigames.halloween.game.HalloweenMetadata;
import net.fenvolix.minigames.halloween.game.wave.spawning.mobs.WaveMob;
import net.fenvolix.minigames.halloween.metadata.Metadata;

import org.bukkit.entity.Spider;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class SecondSpider extends WaveMob<Spider> {

    public SecondSpider() {
        super(Spider.class);
    }

    @Override
    public void applyEffects(Spider entity) {
        // 20 plus 0 to 9 plus 5 gives a maximum health of 25 to 34.
        entity.setMaxHealth(20 + new Random().nextInt(10) + 5);
        entity.setHealth(entity.getMaxHealth());
        // Amplifier 1 is the second speed level. Integer.MAX_VALUE ticks makes the effect last for
        // the mob's life, and the two flags mark it ambient with particles hidden.
        entity.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, Integer.MAX_VALUE, 1, true, false));
        Metadata.provideForEntity(entity).put(HalloweenMetadata.MELEE_DAMAGE, 4D);
    }

    @Override
    public String getName() {
        return "Speedy Spooder";
    }
}
