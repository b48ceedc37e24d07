/*
 * Win effect that launches an aqua burst firework fading to white one block above the winner's
 * eyes on every timer run, stopping only when the user is null or offline.
 */
package net.syneren.minigames.jartexcosmetics.wineffects;

import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.core.utils.FireworkUtils;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractWinEffect;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.WinEffect;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;

public class FireworkWinEffect extends AbstractWinEffect implements WinEffect {
    
    
    /**
     * Returns the name of the WinEffect
     *
     * @return Name of the WinEffect
     */
    @Override
    public String getName() {
        return "Firework";
    }
    
    /**
     * Returns the unique ID of the WinEffect
     *
     * @return ID of the WinEffect
     */
    @Override
    public int getId() {
        return 23;
    }
    
    @Override
    public void run(GameUser user) {
        new SynerenRunnable() {
            
            @Override
            public void run() {
                // The null check comes first, so isOnline is never called on a null user.
                if (user == null || !user.isOnline()) {
                    cancel();
                    return;
                }
                // Rebuilt on every run, yet always the same burst shape, colours and flicker, with
                // no trail.
                FireworkEffect effect = FireworkEffect.builder()
                    .with(FireworkEffect.Type.BURST)
                    .flicker(true)
                    .trail(false)
                    .withColor(Color.AQUA)
                    .withFade(Color.WHITE)
                    .build();
                FireworkUtils.playFirework(user.getEyeLocation().clone().add(0, 1, 0), effect);
            }
        }.runTaskTimer(0, 20);
    }
}
