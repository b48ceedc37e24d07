package net.fenvolix.minigames.bedwars.countdown;

import io.sentry.Sentry;
import io.sentry.SentryEvent;

import java.util.Arrays;
import java.util.Iterator;

import net.syneren.minigames.bedwars.core.util.BedUtils;
import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.game.GType;
import net.fenvolix.minigames.api.stats.type.Stats;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.bedwars.BedWarsPlugin;
import net.fenvolix.minigames.bedwars.core.users.BedUser;
import net.fenvolix.minigames.bedwars.events.EventBedDestruction;
import net.fenvolix.minigames.bedwars.events.EventBorderShrink;
import net.fenvolix.minigames.bedwars.events.EventDiamondMaxed;
import net.fenvolix.minigames.bedwars.events.EventDiamondUpgrade;
import net.fenvolix.minigames.bedwars.events.EventEmeraldMaxed;
import net.fenvolix.minigames.bedwars.events.EventEmeraldUpgrade;
import net.fenvolix.minigames.bedwars.events.EventGameEnd;
import net.fenvolix.minigames.bedwars.generator.AbstractGenerator;
import net.fenvolix.minigames.bedwars.handler.GameEndCheck;
import net.fenvolix.minigames.bedwars.team.BedWarsTeam;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.countdowns.GameCountdown;
import net.fenvolix.minigames.core.game.countdowns.announce.CountdownType;
import net.fenvolix.minigames.core.game.countdowns.check.CountdownEnd;
import net.fenvolix.minigames.core.game.event.GameEventManager;
import net.fenvolix.minigames.core.game.state.GameState;
import net.fenvolix.minigames.core.jobs.TypedJob;
import net.fenvolix.minigames.core.missions.data.MissionJob;
import net.fenvolix.minigames.core.scoreboard.FenvolixBoard;
import net.fenvolix.minigames.core.scoreboard.controller.ScoreboardController;
import net.fenvolix.minigames.core.utils.BlocksUtil;
import net.fenvolix.minigames.core.utils.Cuboid;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.Schedulers;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;

public class GameStartCountdown extends GameCountdown {

    public GameStartCountdown(int timer, int minPlayers, CountdownType type, String... customAnnounce) {
        super(timer, minPlayers, type, customAnnounce);
    }

    @Override
    public void init() {
        // Both corners are needed because removeSpawn builds a Cuboid from them; returning here
        // means the countdown is never configured or started.
        if (BedWarsPlugin.getInstance().getBox1() == null || BedWarsPlugin.getInstance().getBox2() == null) {
            final SentryEvent event = MinigameCore.getQuickEmptyCapture("Lobby box does not exist.");

            // Both corners are attached, so the report shows which one is null.
            event.setExtra("box_1", BedWarsPlugin.getInstance().getBox1());
            event.setExtra("box_2", BedWarsPlugin.getInstance().getBox2());

            Sentry.captureEvent(event);
            return;
        }

        super.setCheck(super.getDefaultCheck());
        super.setEnd(new CountdownEnd() {
            @Override
            public void onCountdownEnd() {
                MinigameCore.getGameEngine().setStarted(true);
                // setTeams clears every inventory, so it must run before setUserArmor adds the
                // sword and armor; reversing them would wipe the starting kit.
                setTeams();
                Users.getUserList(BedUser.class).forEach(user -> {
                    user.addStat(Stats.PLAYED, 1);
                    user.addProgress(MissionJob.PLAY_GAME, 1);
                    user.addProgress(TypedJob.PLAY_GAME, 1);
                    user.setGameMode(GameMode.SURVIVAL);
                    user.playSound(Sound.ENDERDRAGON_GROWL, 1f, 0);
                    user.applyPrivategameEffects();
                });
                // Runs after setTeams so teams that just received members are already activated
                // and keep their beds.
                activateTeams();
                // setScoreboards sizes its layout from the activated-team count, so activateTeams
                // has to run first.
                setScoreboards();
                for (AbstractGenerator generator : BedWarsPlugin.getInstance().getGeneratorManager().getGenerators()) {
                    generator.startGenerator();
                }
                // Holograms are spawned 3 ticks after the generators start, and shops (1 tick) and
                // upgrades (2 ticks) are staggered in the same way.
                Schedulers.runTaskLater(() -> {
                    for (AbstractGenerator generator : BedWarsPlugin.getInstance().getGeneratorManager().getGenerators()) {
                        generator.spawnHolo();
                    }
                }, 3L);
                setUserArmor();
                Schedulers.runTaskLater(BedWarsPlugin.getInstance().getShopManager()::spawnShops, 1L);
                Schedulers.runTaskLater(BedWarsPlugin.getInstance().getUpgradeManager()::spawn, 2L);
                // 100 ticks is five seconds at the server's 20 ticks per second, so players stay
                // inside the barrier box briefly after teleporting.
                Schedulers.runTaskLater(GameStartCountdown.this::removeSpawn, 100L); //remove spawn

                // An end check left over from a previous start is cancelled first, so only one
                // check is ever scheduled.
                if (BedWarsPlugin.getInstance().getBedWarsTeamManager().getGameEndCheck() != null) {
                    BedWarsPlugin.getInstance().getBedWarsTeamManager().getGameEndCheck().cancelIfStarted();
                }
                MinigameCore.getGameManager().getGamePlayers().addAll(Users.getUserList(BedUser.class));
                // Users whose Bukkit player is null are dropped right after the bulk add, so the
                // game player list holds only players who are present.
                MinigameCore.getGameManager().getGamePlayers().removeIf(p -> p.getPlayer() == null);
                BedWarsPlugin.getInstance().getBedWarsTeamManager().setGameEndCheck(new GameEndCheck());
                // The new end check first runs after 100 ticks and then repeats every 100 ticks.
                BedWarsPlugin.getInstance().getBedWarsTeamManager().getGameEndCheck().runTaskTimer(100L, 100L);
            }
        });
        // Runs on each countdown step, updating every non-spectating user's scoreboard and title.
        super.addMethod(() -> {
            for (BedUser on : Users.getUserList(BedUser.class)) {
                if (on.isSpectating()) continue;
                ScoreboardController.getInstance().getScoreboard(on)
                        .setLine(3, "&fStarting: &a" + (GameState.getState() == GameState.STARTING ? secondsToString(getTimer()) : "Unknown"));

                if (getTimer() == 10) {
                    on.sendTitle(0, 25, 0, "", "&eStarting in &6&l" + getTimer() + "&e...");
                }

                // Together with the check above, a title appears at 10 and at 5, 4, 3, 2 and 1,
                // but not at 6 to 9 or at 0, where the end callback takes over.
                if (getTimer() <= 5 && getTimer() != 0) {
                    on.sendTitle(0, 25, 0, "", "&eStarting in &6&l" + getTimer() + "&e...");
                }
            }
        });
        super.setSpeed(20);
        super.start();
    }

    /**
     * Users without a team go into the team with the fewest members. If none is available, the
     * user is kicked, a Sentry event is sent, and continue skips the inventory clear for that
     * user.
     */
    private void setTeams() {
        for (BedUser user : Users.getUserList(BedUser.class)) {
            if (!user.hasTeam()) {
                BedWarsTeam team;
                team = BedWarsPlugin.getInstance().getBedWarsTeamManager().getLowestMembers();
                if (team == null) {
                    user.kick(MinigameCore.getErrorPrefix() + "Something went wrong.");
                    SentryEvent event = MinigameCore.getQuickEmptyCapture("There was no empty team left on setTeams!");
                    event.setExtra("username", user.getName());
                    Sentry.captureEvent(event);
                    continue;
                }
                user.setTeam(team);
                // Marking the chosen team activated and its bed alive keeps activateTeams from
                // treating it as empty and removing its bed.
                team.setActivated(true);
                team.setBedAlive(true);
                user.msg(MinigameCore.getPrefix() + "You are now in team " + team.getColor() + team.getName() + "&7.");
            }
            user.getInventory().clear();
        }
    }

    /**
     * Every team gets a spawn stand. A team not yet activated is activated only if it has at least
     * one member, so a team with 0 members stays inactive and both of its bed blocks are set to
     * air, while an active team gets its bed placed and its members teleported to spawn.
     */
    private void activateTeams() {
        for (BedWarsTeam t : BedWarsPlugin.getInstance().getBedWarsTeamManager().getTeams()) {
            t.createSpawnStand();
            if (!t.isActivated()) {
                t.setActivated(t.getMembers().size() > 0);
                t.setBedAlive(t.getMembers().size() > 0);
            }
            if (t.isActivated()) {
                BedUtils.setBed(t.getBedLocation());
                for (BedUser user : t.getMembers()) {
                    // Null entries in the member list are skipped, both here and in setUserArmor.
                    if (user == null) continue;
                    user.teleport(t.getSpawnLocation());
                }
            } else {
                for (Location location : Arrays.asList(t.getBedLoc1(), t.getBedLoc2())) {
                    location.getBlock().setType(Material.AIR);
                }
            }
        }
    }

    /**
     * Lines are numbered downward from 7 plus the activated-team count. With 4 teams: date at 11,
     * blanks at 10 and 9, the event line at 8, a blank at 7, teams at 6 down to 3, a blank at 2
     * and the site at 1. Teams with no alive members are skipped, so the lowest lines then stay
     * unused.
     */
    private void setScoreboards() {
        // The event manager is global, so it is created only on the first user's pass, using the
        // line index reached at that point.
        boolean runOnce = false;
        for (BedUser user : Users.getUserList(BedUser.class)) {
            FenvolixBoard sb = ScoreboardController.getInstance().getScoreboard(user);
            sb.reset();
            int i = 7 + BedWarsPlugin.getInstance().getBedWarsTeamManager().getActivatedTeams();

            sb.setDisplayName("&e&lBedWars");
            sb.setLine(i, FenvolixBoard.getDateFormatted());
            i--;
            sb.setLine(i, "");
            i--;
            sb.setLine(i--, " ");

            if (!runOnce) {
                MinigameCore.getGameEngine().setGameEventManager(new GameEventManager(i,
                        new EventDiamondUpgrade(), new EventEmeraldUpgrade(), new EventDiamondMaxed(), new EventEmeraldMaxed(),
                        new EventBedDestruction(), new EventBorderShrink(), new EventGameEnd()));
                runOnce = true;
            }

            sb.setLine(i--, "&a00:00");
            sb.setLine(i--, "");

            for (BedWarsTeam t : BedWarsPlugin.getInstance().getBedWarsTeamManager().getTeamsSorted()) {
                if (t.isActivated()) {
                    // An activated team with no alive members gets no line and no stored
                    // scoreboard index.
                    if (t.getAliveMembers(true).size() < 1) {
                        continue;
                    }
                    // The index is stored on the team; every user's board uses the same order, so
                    // each pass stores the same value.
                    t.setScoreboardLine(i);
                    sb.setLine(i, t.getScoreboardDisplay(user));
                    i--;
                }
            }

            sb.setLine(i--, " ");
            sb.setLine(i, "&6minigames.example");
            sb.useHeartsBelowName();
            sb.useListHealth();
            user.setFenvolixBoard(sb);
            // Every mode other than SOLO also shows the cross-teaming warning.
            if (API.getCoreAPI().getMode() != GType.SOLO) {
                user.sendMessage("&c&lCross teaming is a punishable offence!&c Report rule breakers at our forums.");
            }
        }
        // These calls run once, after every board is built, so name tags and scoreboard updates
        // see the final layout.
        BedWarsPlugin.getInstance().getMode().onGameStart();
        BedWarsPlugin.getInstance().getMode().onModeEnable();
        MinigameCore.getGameEngine().getGameEventManager().startNewEvent();
        BedWarsPlugin.getInstance().getBedWarsTeamManager().setTeamNameTags();
        BedWarsPlugin.getInstance().getBedWarsTeamManager().runScoreboardUpdate();
    }

    /**
     * Each team member gets a named leather helmet, chestplate, leggings and boots dyed in the
     * team color, plus a wooden sword. Under the SANTA team type, the helmet and leggings are
     * white, and the chestplate and boots use RGB 102,127,51 for GREEN teams and RGB 153,51,51 for
     * every other team.
     */
    private void setUserArmor() {
        for (BedWarsTeam t : BedWarsPlugin.getInstance().getBedWarsTeamManager().getTeams()) {
            for (BedUser user : t.getMembers()) {
                if (user == null) continue;
                if (MinigameCore.getTeamManager().getTeamType() == GType.SANTA) {
                    user.setHelmet(new ItemBuilder(Material.LEATHER_HELMET).setName(t.getColor() + "Team " + t.getName() + " Helmet").setLeatherArmorColor(Color.WHITE));
                    if (t.getColor() == ChatColor.GREEN) {
                        user.setChestplate(new ItemBuilder(Material.LEATHER_CHESTPLATE).setName(t.getColor() + "Team " + t.getName() + " Chestplate").setLeatherArmorColor(Color.fromRGB(102, 127, 51)).toItemStack());
                    } else {
                        user.setChestplate(new ItemBuilder(Material.LEATHER_CHESTPLATE).setName(t.getColor() + "Team " + t.getName() + " Chestplate").setLeatherArmorColor(Color.fromRGB(153, 51, 51)).toItemStack());
                    }
                } else {
                    user.setHelmet(new ItemBuilder(Material.LEATHER_HELMET).setName(t.getColor() + "Team " + t.getName() + " Helmet").setLeatherArmorColor(t.getTeamColor().getColor()).toItemStack());
                    user.setChestplate(new ItemBuilder(Material.LEATHER_CHESTPLATE).setName(t.getColor() + "Team " + t.getName() + " Chestplate").setLeatherArmorColor(t.getTeamColor().getColor()).toItemStack());
                }

                if (MinigameCore.getTeamManager().getTeamType() == GType.SANTA) {
                    user.setGameLeggings(new ItemBuilder(Material.LEATHER_LEGGINGS).setName(t.getColor() + "Team " + t.getName() + " Leggings").setLeatherArmorColor(Color.WHITE).toItemStack());
                    if (t.getColor() == ChatColor.GREEN) {
                        user.setGameBoots(new ItemBuilder(Material.LEATHER_BOOTS).setName(t.getColor() + "Team " + t.getName() + " Boots").setLeatherArmorColor(Color.fromRGB(102, 127, 51)).toItemStack());
                    } else {
                        user.setGameBoots(new ItemBuilder(Material.LEATHER_BOOTS).setName(t.getColor() + "Team " + t.getName() + " Boots").setLeatherArmorColor(Color.fromRGB(153, 51, 51)).toItemStack());
                    }
                } else {
                    user.setGameLeggings(new ItemBuilder(Material.LEATHER_LEGGINGS).setName(t.getColor() + "Team " + t.getName() + " Leggings").setLeatherArmorColor(t.getTeamColor().getColor()).toItemStack());
                    user.setGameBoots(new ItemBuilder(Material.LEATHER_BOOTS).setName(t.getColor() + "Team " + t.getName() + " Boots").setLeatherArmorColor(t.getTeamColor().getColor()).toItemStack());
                }
                user.getInventory().addItem(new ItemBuilder(Material.WOOD_SWORD).setName("&7Wooden Sword").toItemStack());
                if (MinigameCore.getTeamManager().getTeamType() == GType.SANTA) {
                    // The 32 team-colored wool are added 5 ticks later, and the "santa-wool" tick
                    // is set to now plus 120000 ms, two minutes ahead.
                    Schedulers.runTaskLater(() -> user.getInventory().addItem(new ItemBuilder(Material.WOOL, 32, t.getTeamColor().getData()).setName(t.getTeamColor().getChatColor() + t.getName() + " Wool").toItemStack()), 5L);
                    user.setLastTicked("santa-wool", System.currentTimeMillis() + 120000L);
                }
            }
        }
    }

    private void removeSpawn() {
        // The corners are checked again because this runs 100 ticks after the check in init.
        if (BedWarsPlugin.getInstance().getBox1() == null || BedWarsPlugin.getInstance().getBox2() == null) {
            return;
        }

        Cuboid cuboid = new Cuboid(BedWarsPlugin.getInstance().getBox1(), BedWarsPlugin.getInstance().getBox2());

        for (Block b : cuboid.getBlocks()) {
            // Only BARRIER blocks inside the box become air; any other block is left in place.
            if (b.getType() == Material.BARRIER) {
                BlocksUtil.setBlockSuperFast(b, Material.AIR);
            }
        }
        setBuildHeight();
    }

    @SuppressWarnings("rawtypes")
    public void setBuildHeight() {
        final int buildHeight = MinigameCore.getGameEngine().getBuildHeight();
        // -1 marks an unset build height, so any value set earlier is kept and the height is
        // computed at most once.
        if (buildHeight != -1) {
            return;
        }

        // Build height is taken from the first team's spawn
        Iterator iterator = MinigameCore.getTeamManager(BedUser.class, BedWarsTeam.class).getTeams().iterator();
        // With no teams, the build height stays -1. Otherwise it becomes spawn Y plus 70, for
        // example a spawn at Y 65 gives 135.
        if (iterator.hasNext()) {
            BedWarsTeam team = (BedWarsTeam) iterator.next();
            MinigameCore.getGameEngine().setBuildHeight(team.getSpawnLocation().getBlockY() + 70);
        }
    }

}
