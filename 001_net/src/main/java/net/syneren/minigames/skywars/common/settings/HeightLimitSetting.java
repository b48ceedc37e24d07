/*
 * Stores a private-game build-height limit under the key "height-limit" and lets a user step it
 * from a menu icon. Each click moves the limit from the engine's current height, refuses results
 * outside 1 to 255, then writes the new height to both the engine and the stored setting. The
 * default is computed lazily from the first team's spawn Y plus 50, and that spawn Y is kept so
 * broadcasts can report height relative to spawn.
 */
package net.syneren.minigames.skywars.common.settings;

import java.util.Iterator;

import net.fenvolix.minigames.api.game.privategame.PrivateGameSetting;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.ServerType;
import net.fenvolix.minigames.core.game.team.Team;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.event.inventory.ClickType;

public class HeightLimitSetting extends PrivateGameSetting<Integer> {

    /**
     * defVal of -1 means the default is not computed yet; start holds the spawn Y that the
     * broadcast subtracts.
     */
    private int defVal = -1, start;
    /**
     * Epoch millis before which broadcasts are skipped; starting at 0, the first change is always
     * announced.
     */
    private long antiSpam;

    public HeightLimitSetting() {
        super("height-limit");
    }

    @Override
    public void onClick(User user, ClickType clickType) {
        final int amount = clickType.isShiftClick() ? 5 : 1;
        // The step starts from the engine's build height, or from the stored value while the engine
        // has none (before the start), so both must stay in step.
        final int currentLimit = MinigameCore.getGameEngine().getBuildHeight() == -1 ? this.getValue() : MinigameCore.getGameEngine().getBuildHeight();
        final int limitAfter = clickType.isLeftClick() ? currentLimit + amount : currentLimit - amount;

        // Bounds are inclusive: from 253 a shift left click gives 258 and is refused with a sound,
        // changing nothing; any click that is not a left click subtracts.
        if (limitAfter < 1 || limitAfter > 255) {
            user.playSound(Sound.ENDERMAN_TELEPORT);
            return;
        }

        MinigameCore.getGameEngine().setBuildHeight(limitAfter);
        setValue(limitAfter);

        // Broadcast at most once every two seconds
        if (antiSpam > System.currentTimeMillis()) {
            return;
        }
        antiSpam = System.currentTimeMillis() + (2 * 1000);


        // With start 70 and a value of 125 this reports 55 blocks up.
        MinigameCore.getGameEngine().broadcast("&fBuild Height &7has been set to &fY: " + getValue() + " &7(" + (getValue() - start) + " blocks up from spawn)");
    }

    @Override
    public Integer getDefaultValue() {
        if (defVal == -1) {
            // Only the first team yielded is read before the break; a spawn Y of 64 gives 114.
            // With no teams defVal stays -1 and the next call retries.
            for (Team<?> team : MinigameCore.getTeamManager().getTeams()) {
                defVal = team.getSpawn().getBlockY() + 50;
                start = team.getSpawn().getBlockY();
                break;
            }
        }
        return defVal;
    }

    @Override
    public String getValueDisplay() {
        if (getValue() == 0) {
            return "&cNot Set";
        }
        return super.getValueDisplay();
    }

    @Override
    public ItemBuilder getIcon() {
        return new ItemBuilder(Material.CLAY_BRICK)
                .setName(MinigameCore.getServerType().getMainColor() + "&lSelect Build Height")
                .addLoreLines("",
                        "&7Select the maximum build height",
                        "&7for this game.",
                        "",
                        " " + (MinigameCore.getServerType() == ServerType.FENVOLIX ? "&8▪" : "&b◆") + " &7Current modifier: &e" + getValueDisplay(),
                        "",
                        MinigameCore.getServerType() == ServerType.FENVOLIX ? "&a&lLeft Click&a here to increase by 1" : "&a► Left Click to increase by 1",
                        MinigameCore.getServerType() == ServerType.FENVOLIX ? "&c&lRight Click&c here to decrease by 1" : "&c► Right Click to decrease by 1",
                        "&7&oOr shift click to modify by 5"
                );
    }
}
