/*
 * Registers a kill-effect cosmetic named "Experience" with id 226 through AbstractKillEffect and
 * KillEffect. The @Deprecated mark makes the compiler warn wherever the class is referenced.
 */
package net.syneren.minigames.jartexcosmetics.killeffects.seasonal.unused;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractKillEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.KillEffect;

@Deprecated
public class ExperienceKillEffect extends AbstractKillEffect implements KillEffect {
    @Override
    public String getName() {
        return "Experience";
    }

    @Override
    public int getId() {
        return 226;
    }

    @Override
    public void run(GameUser user) {


    }
}
