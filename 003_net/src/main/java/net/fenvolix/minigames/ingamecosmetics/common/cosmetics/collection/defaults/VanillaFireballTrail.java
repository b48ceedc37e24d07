/*
 * Fireball trail that shows nothing; it implements FireballTrail directly rather than extending
 * AbstractFireballTrail, so no particle task is started.
 */
package net.fenvolix.minigames.ingamecosmetics.common.cosmetics.collection.defaults;

import net.fenvolix.minigames.api.cosmetic.CosmeticType;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.AbstractIngameCosmetic;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.FireballTrail;

import org.bukkit.entity.Fireball;

/**
 * No trail: fireballs fly as in vanilla Minecraft.
 */
public class VanillaFireballTrail extends AbstractIngameCosmetic implements FireballTrail {

    @Override
    public int getId() {
        return 300;
    }

    @Override
    public String getName() {
        return "Vanilla";
    }

    @Override
    public boolean alwaysUnlocked() {
        // Counts as usable for every user in the manager's random pick.
        return true;
    }

    @Override
    public void run(GameUser user, Fireball fireball) {
    }

    /**
     * Set here because AbstractIngameCosmetic gives no type; it matches the type
     * AbstractFireballTrail reports.
     */
    @Override
    public CosmeticType getType() {
        return CosmeticType.FIREBALL_TRAIL;
    }
}
