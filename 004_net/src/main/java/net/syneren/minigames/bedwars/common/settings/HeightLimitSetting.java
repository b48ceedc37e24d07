package net.syneren.minigames.bedwars.common.settings;

import net.fenvolix.minigames.api.game.privategame.PrivateGameSetting;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.ServerType;
import net.fenvolix.minigames.core.game.team.Team;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.event.inventory.ClickType;

/**
 * The build height limit, stepped by 1 or by 5 per click and kept between 1 and 255.
 */
public class HeightLimitSetting extends PrivateGameSetting<Integer> {

    /**
     * -1 until the default was worked out from the first team's spawn; start is that spawn's Y.
     */
    private int defVal = -1, start;
    /**
     * The time in milliseconds until which broadcasts are skipped; 0 at first, so the first click
     * always broadcasts.
     */
    private long antiSpam;

    public HeightLimitSetting() {
        super("height-limit");
    }

    @Override
    public void onClick(User user, ClickType clickType) {
        // Left click raises the limit and any other click lowers it; shift steps by 5 instead of
        // 1.
        final int amount = clickType.isShiftClick() ? 5 : 1;
        // Before the game the engine has no height yet (-1); the game start keeps the one set here.
        final int currentLimit = MinigameCore.getGameEngine().getBuildHeight() == -1 ? this.getValue() : MinigameCore.getGameEngine().getBuildHeight();
        // The step starts from the engine's height once the game has one, so it builds on the
        // limit actually in use.
        final int limitAfter = clickType.isLeftClick() ? currentLimit + amount : currentLimit - amount;

        // Both 1 and 255 are allowed; anything past them is refused with a sound and changes
        // nothing.
        if (limitAfter < 1 || limitAfter > 255) {
            user.playSound(Sound.ENDERMAN_TELEPORT);
            return;
        }

        // The engine gets the limit at once, so a running game uses it without waiting for the
        // broadcast.
        MinigameCore.getGameEngine().setBuildHeight(limitAfter);
        this.setValue(limitAfter);

        // Broadcast at most once every two seconds
        if (antiSpam > System.currentTimeMillis()) {
            return;
        }
        antiSpam = System.currentTimeMillis() + (2 * 1000);

        // Example: with the spawn at Y 64 the default is 134, shown as "70 blocks up from spawn".
        // If no team was found, start is 0 and the difference equals the Y.
        MinigameCore.getGameEngine().broadcast("&fBuild Height &7has been set to &fY: " + this.getValue() + " &7(" + (this.getValue() - start) + " blocks up from spawn)");
    }

    @Override
    public Integer getDefaultValue() {
        // The game's own limit: 70 blocks above the first team's spawn, as at the game start.
        if (defVal == -1) {
            // Only the first team the manager returns counts. With no teams defVal stays -1, so -1
            // is returned and the next call tries again.
            for (Team<?> team : MinigameCore.getTeamManager().getTeams()) {
                defVal = team.getSpawn().getBlockY() + 70;
                start = team.getSpawn().getBlockY();
                break;
            }
        }
        return defVal;
    }

    @Override
    public ItemBuilder getIcon() {
        return new ItemBuilder(Material.CLAY_BRICK)
            .setName(MinigameCore.getServerType().getMainColor() + "&lSelect Build Height")
            .addLoreLines(
                "",
                "&7Select the maximum build height",
                "&7for this game.",
                "",
                " " + (MinigameCore.getServerType() == ServerType.FENVOLIX ? "&8▪" : "&b◆") + " &7Current modifier: &e" + this.getValueDisplay(),
                "",
                (MinigameCore.getServerType() == ServerType.FENVOLIX ? "&a&lLeft Click&a here to increase by 1" : "&a► Left Click to increase by 1"),
                (MinigameCore.getServerType() == ServerType.FENVOLIX ? "&c&lRight Click&c here to decrease by 1" : "&c► Right Click to decrease by 1"),
                "&7&oOr shift click to modify by 5"
            );
    }
}
