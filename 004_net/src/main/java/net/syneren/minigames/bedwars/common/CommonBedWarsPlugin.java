/*
 * Sets up the shared BedWars plugin. It records the running instance when the server enables. Once
 * enabling finishes, it registers the private-game settings, a movement listener that sends
 * players who leave the map border back, and the team-entity listener. All registration happens in
 * afterServerEnabled, so before then only getInstance is usable, and only after onServerEnable has
 * run.
 */
package net.syneren.minigames.bedwars.common;

import net.syneren.minigames.bedwars.common.entity.TeamEntityListener;
import net.syneren.minigames.bedwars.common.settings.AllowSpectatorSetting;
import net.syneren.minigames.bedwars.common.settings.BreakAllSetting;
import net.syneren.minigames.bedwars.common.settings.EventTimerSetting;
import net.syneren.minigames.bedwars.common.settings.EventsDurationSetting;
import net.syneren.minigames.bedwars.common.settings.FlySetting;
import net.syneren.minigames.bedwars.common.settings.FreeShopSetting;
import net.syneren.minigames.bedwars.common.settings.GameTalentSetting;
import net.syneren.minigames.bedwars.common.settings.HeightLimitSetting;
import net.syneren.minigames.bedwars.common.settings.MaxedTalentSetting;
import net.syneren.minigames.bedwars.common.settings.PauseGameSetting;
import net.syneren.minigames.bedwars.common.settings.effects.HealthEffectSetting;
import net.syneren.minigames.bedwars.common.settings.effects.JumpEffectSetting;
import net.syneren.minigames.bedwars.common.settings.effects.RegenerationEffectSetting;
import net.syneren.minigames.bedwars.common.settings.effects.SpeedEffectSetting;
import net.syneren.minigames.bedwars.common.settings.generator.DiamondGeneratorSpeedSetting;
import net.syneren.minigames.bedwars.common.settings.generator.EmeraldGeneratorSpeedSetting;
import net.syneren.minigames.bedwars.common.settings.generator.GoldGeneratorSpeedSetting;
import net.syneren.minigames.bedwars.common.settings.generator.IronGeneratorSpeedSetting;
import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.core.AbstractGamePlugin;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.GameSetting;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerMoveEvent;

public abstract class CommonBedWarsPlugin extends AbstractGamePlugin {

    /**
     * Set in onServerEnable and read through getInstance; it stays null until that call.
     */
    private static CommonBedWarsPlugin instance;

    @Override
    public void onStartup() {
    }

    @Override
    public void onServerEnable() {
        instance = this;
    }

    @Override
    public void afterServerEnabled() {
        // Runs the parent's post-enable work before this plugin registers anything of its own.
        super.afterServerEnabled();
        // Sixteen settings are always registered: four generator speeds, eight game rules and four
        // potion effects.
        API.getPrivateGameAPI().registerSetting(new IronGeneratorSpeedSetting());
        API.getPrivateGameAPI().registerSetting(new GoldGeneratorSpeedSetting());
        API.getPrivateGameAPI().registerSetting(new DiamondGeneratorSpeedSetting());
        API.getPrivateGameAPI().registerSetting(new EmeraldGeneratorSpeedSetting());

        API.getPrivateGameAPI().registerSetting(new HeightLimitSetting());
        API.getPrivateGameAPI().registerSetting(new AllowSpectatorSetting());
        API.getPrivateGameAPI().registerSetting(new BreakAllSetting());
        API.getPrivateGameAPI().registerSetting(new EventsDurationSetting());
        API.getPrivateGameAPI().registerSetting(new EventTimerSetting());
        API.getPrivateGameAPI().registerSetting(new FreeShopSetting());
        API.getPrivateGameAPI().registerSetting(new FlySetting());
        API.getPrivateGameAPI().registerSetting(new PauseGameSetting());

        API.getPrivateGameAPI().registerSetting(new SpeedEffectSetting());
        API.getPrivateGameAPI().registerSetting(new JumpEffectSetting());
        API.getPrivateGameAPI().registerSetting(new RegenerationEffectSetting());
        API.getPrivateGameAPI().registerSetting(new HealthEffectSetting());

        // The two talent settings are added only when the core talent option is on, which makes
        // eighteen in total.
        if (GameSetting.USING_TALENTS.isEnabled()) {
            API.getPrivateGameAPI().registerSetting(new GameTalentSetting());
            API.getPrivateGameAPI().registerSetting(new MaxedTalentSetting());
        }

        registerListener(new Listener() {
            @EventHandler
            public void onLeaveMap(PlayerMoveEvent e) {
                // Skips moves that stay within one chunk, so the border check runs only when the
                // chunk X or Z changes; for example a move from chunk (3, 5) to (4, 5) is checked,
                // and a move inside (3, 5) is not.
                if (e.getFrom().getChunk().getX() == e.getTo().getChunk().getX() && e.getFrom().getChunk().getZ() == e.getTo().getChunk().getZ()) return;

                // A destination outside the border or in an unloaded chunk sends the player to the
                // border's center raised by 30 blocks on Y, instead of cancelling the move.
                if (!MinigameCore.getGameEngine().getBorderManager().isInBorder(e.getTo()) || !e.getTo().getChunk().isLoaded()) {
                    e.getPlayer().teleport(MinigameCore.getGameEngine().getBorderManager().getWorldBorder().getCenter().add(0, 30, 0));
                }
            }
        });

        registerListener(new TeamEntityListener());
    }


    public static CommonBedWarsPlugin getInstance() {
        return instance;
    }

}
