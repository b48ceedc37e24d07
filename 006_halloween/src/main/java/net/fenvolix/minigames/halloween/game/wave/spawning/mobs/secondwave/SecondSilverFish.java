/*
 * Configures a silverfish for a wave. It gets a random maximum health and starts at full health,
 * and a fixed melee damage of 2.5 is stored in the entity's metadata.
 */
package net.fenvolix.minigames.halloween.game.wave.spawning.mobs.secondwave;

import java.util.Random;

import net.fenvolix.minigames.halloween.game.HalloweenMetadata;
import net.fenvolix.minigames.halloween.game.wave.spawning.mobs.WaveMob;
import net.fenvolix.minigames.halloween.metadata.Metadata;

import org.bukkit.entity.Silverfish;

public class SecondSilverFish extends WaveMob<Silverfish> {

    public SecondSilverFish() {
        super(Silverfish.class);
    }

    @Override
    public void applyEffects(Silverfish entity) {
        // nextInt(10) adds 0 to 9, so maximum health is 15 to 24. The next line fills current
        // health up to it.
        entity.setMaxHealth(15 + new Random().nextInt(10));
        entity.setHealth(entity.getMaxHealth());
        Metadata.provideForEntity(entity).put(HalloweenMetadata.MELEE_DAMAGE, 2.5D);
    }

    @Override
    public String getName() {
        return "Silverfish";
    }
}
