/*
 * A lazily created singleton that holds the five waves in order, tracks the current wave, fills
 * each user's scoreboard, counts coins and decides when the game ends. startFirst chains the waves
 * from wave 1 onward. It also adds a watcher that moves to the next wave when the current one
 * stays empty.
 */
package net.fenvolix.minigames.halloween.game.wave;

import java.util.ArrayList;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.core.game.state.GameState;
import net.fenvolix.minigames.core.scoreboard.FenvolixBoard;
import net.fenvolix.minigames.core.scoreboard.controller.ScoreboardController;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.halloween.HalloweenGame;
import net.fenvolix.minigames.halloween.core.users.HalloweenUser;
import net.fenvolix.minigames.halloween.game.wave.waves.FifthWave;
import net.fenvolix.minigames.halloween.game.wave.waves.FirstWave;
import net.fenvolix.minigames.halloween.game.wave.waves.FourthWave;
import net.fenvolix.minigames.halloween.game.wave.waves.SecondWave;
import net.fenvolix.minigames.halloween.game.wave.waves.ThirdWave;
import net.fenvolix.minigames.util.Utils;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class WaveManager {

    private static WaveManager instance;

    @Getter
    private final List<Wave> waves = new ArrayList<>();
    @Getter
    @Setter
    private int currentWave = 1;
    @Getter
    @Setter
    private Location bossSpawnLocation;
    @Getter
    private boolean isBossKilled = false;
    private boolean ended = false;

    public WaveManager() {
        waves.add(new FirstWave());
        waves.add(new SecondWave());
        waves.add(new ThirdWave());
        waves.add(new FourthWave());
        waves.add(new FifthWave());
    }

    public static WaveManager getInstance() {
        if (instance == null) {
            instance = new WaveManager();
        }
        return instance;
    }

    public Wave getWave(int id) {
        // Ids start at 1: getWave(1) reads index 0, and an id of 0 or above 5 throws
        // IndexOutOfBoundsException.
        return waves.get(id - 1);
    }

    public void startFirst() {
        System.out.println("First wave has been started. Automatically starting next on end.");
        getWave(1).start(true);
        // After a delay of 300 and then every 300, the watcher checks the current wave. If that
        // wave was empty on the previous check and is still empty, it is stopped and the next wave
        // is started, so one empty check alone never moves the game on.
        new SynerenRunnable() {
            boolean empty = false;

            @Override
            public void run() {
                if(!isBossKilled) {
                    Wave current = WaveManager.getInstance().getWave(currentWave);
                    if(empty && current.getWaveSpawner().getActiveMobs().isEmpty()) {
                        // stop(false) skips chaining because the next wave is started explicitly
                        // right after.
                        current.stop(false);
                        try {
                            WaveManager.getInstance().getWave(currentWave + 1).start(true);
                        } catch (IndexOutOfBoundsException ignored) {}
                        // Resetting the flag means the new wave must also be seen empty twice in a
                        // row.
                        empty = false;
                    } else
                        empty = current.getWaveSpawner().getActiveMobs().isEmpty();
                } else cancel();
            }
        }.runTaskTimer(300, 300L);
    }

    /**
     * Marks the boss as killed, which stops the ongoing sequence of waves,
     * and ends the game if needed
     */
    public void onBossKill() {
        // The flag is set before the check so that canEnd sees the kill.
        isBossKilled = true;
        checkWinOrDefeat();
    }

    public void updateBoard() {
        for (HalloweenUser halloweenUser : Users.getUserList(HalloweenUser.class)) {
            FenvolixBoard b = ScoreboardController.getInstance().getScoreboard(halloweenUser);

            // The board uses fixed line slots for mobs left, the current wave and its time, coins,
            // kills and players left.
            b.setLine(9, "&fMobs Left: &c" + getInstance().getWave(currentWave).getWaveSpawner().getActiveMobs().size());
            b.setLine(8, "&fCurrent: &aWave " + currentWave);
            b.setLine(7, " &8┗ &7" + Utils.convertSecondsToHMmSs(getInstance().getWave(currentWave).getTimeActive()));
            b.setLine(2, " &fCoins: &a" + countCoins(halloweenUser));
            b.setLine(3, " &fMob Kills: &a" + halloweenUser.getKills());
            b.setLine(5, "&fPlayers left: &a" + HalloweenGame.getInstance().getAlivePlayers());
        }
    }

    public void checkWinOrDefeat() {
        // The ended flag makes sure the ending message is sent at most once.
        if (!this.ended) {
            if (!canEnd()) return;
            this.ended = true;
            HalloweenGame.getInstance().getGameTeamManager().sendEndingMessage();
        }
    }

    public boolean canEnd() {
        // The game ends when the boss is killed while wave 5 is current, or when no players are
        // left alive after pre-game.
        if (getInstance().currentWave == 5 && isBossKilled)
            return true;
        return HalloweenGame.getInstance().getGameTeamManager().getPlayersAlive().size() < 1 && !GameState.isPreGame();
    }

    public int countCoins(HalloweenUser user) {
        int count = 0;
        // Adds up every gold nugget stack whatever its name and skips empty slots, so stacks of 10
        // and 5 count as 15.
        for (ItemStack itemStack : user.getInventory().getContents()) {
            if(itemStack == null) continue;
            if(itemStack.getType() == Material.GOLD_NUGGET) {
                count += itemStack.getAmount();
            }
        }
        return count;
    }
}
