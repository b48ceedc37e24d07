/*
 * Draws the missions menu through its update handler, which runs again on each update call. The
 * handler first checks the user's mission reset. It then adds one icon per active mission of this
 * game at the first empty slots, the auto-take toggle at size - 4, and, when back is true, a back
 * button at size - 5. Clicks change the mission's progress or the user's auto-take flag, then call
 * update so every icon and lore line is rebuilt from the new state.
 */
package net.fenvolix.minigames.lobby.menus;

import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.missions.data.Mission;
import net.fenvolix.minigames.core.missions.data.MissionProgress;
import net.fenvolix.minigames.core.utils.menu.fenvolix.FenvolixMenu;
import net.fenvolix.minigames.lobby.LobbyPlugin;
import net.fenvolix.minigames.lobby.core.user.LobbyUser;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.rank.Rank;

import org.bukkit.Material;
import org.bukkit.Sound;

/**
 * The missions of this lobby's game (/missions): each shows its progress and reward, and a click
 * takes or drops it. Players of RANK_3 and above may have missions taken automatically. With
 * back, a button returns to the profile menu.
 */
public class MissionsMenu extends FenvolixMenu {

    public MissionsMenu(LobbyUser user, boolean back) {
        super("Missions", 6);

        setUpdateHandler(() -> {
            // This runs on every redraw, before any progress is read.
            user.checkMissionReset();

            for (Mission mission : MinigameCore.getMissionHandler().getActiveGamemodeMissions().keySet()) {
                // A mission the user has not seen yet gets a progress entry here.
                MissionProgress progress = user.getOrCreateMissionProgress(mission);
                // A null needed rank means there is no requirement; otherwise a needed rank with a
                // higher id than the user's locks the mission.
                boolean rankTooLow = mission.getNeededRank() != null && mission.getNeededRank().getId() > user.getRank().getId();

                // Completed missions show an empty map, taken ones a map and the rest paper. In
                // the lore, completion wins over the rank lock, and the rank lock wins over the
                // take or drop hint.
                ItemBuilder icon = new ItemBuilder(progress.isCompleted() ? Material.EMPTY_MAP : progress.isActivated() ? Material.MAP : Material.PAPER)
                        .setName((progress.isActivated() ? "&a&l" : "&e&l") + mission.getName())
                        .addLoreLines("&7Progress: &e" + progress.getProgress() + "&7/&e" + mission.getAmount(),
                                "&7Reward: &6" + mission.getCoins() + " Coins", "",
                                progress.isCompleted() ? "&a&lCompleted!" : rankTooLow ? "&cRequires " + mission.getNeededRank().getName() + " Rank"
                                        : progress.isActivated() ? "&c&lClick &7to drop" : "&a&lClick &7to take");

                addMenuClick(icon, type -> {
                    // A completed or locked mission only plays the failure sound and keeps its
                    // state.
                    if (progress.isCompleted() || rankTooLow) {
                        user.playSound(Sound.ENDERMAN_TELEPORT);
                        return;
                    }
                    // A click takes an untaken mission and drops a taken one; update then redraws
                    // the icon with the new state.
                    progress.setActivated(!progress.isActivated());
                    user.playSound(Sound.CLICK);
                    update();
                }, firstEmpty(slots));
            }

            // If the user's rank is below RANK_3, the toggle shows redstone even when the flag is
            // set.
            boolean canAuto = user.getRank().isAtLeast(Rank.RANK_3);
            addMenuClick(new ItemBuilder(canAuto && user.isAutoActivateMissions() ? Material.EMERALD : Material.REDSTONE)
                    .setName("&6&lTake missions automatically")
                    .addLoreLines(!canAuto ? "&cRequires " + Rank.RANK_3.getName() + " Rank"
                            : user.isAutoActivateMissions() ? "&aEnabled &8- &7click to disable" : "&cDisabled &8- &7click to enable"), type -> {
                if (!canAuto) {
                    user.playSound(Sound.ENDERMAN_TELEPORT);
                    return;
                }
                // Only users at RANK_3 or above reach this line, which flips the user's flag.
                user.setAutoActivateMissions(!user.isAutoActivateMissions());
                user.playSound(Sound.CLICK);
                update();
            }, getInventory().getSize() - 4);

            // The back button appears only when the menu was opened with back set.
            if (back) {
                addMenuClick(new ItemBuilder(Material.BED).setName("&c⬅ &c&lGo Back"),
                        type -> LobbyPlugin.getLobbyType().getServerInventory().openProfileMenu(user), getInventory().getSize() - 5);
            }
        });
    }
}
