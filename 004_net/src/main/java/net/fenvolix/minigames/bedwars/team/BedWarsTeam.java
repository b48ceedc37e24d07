/*
 * Holds the BedWars-specific state of one team on top of the generic Team: bed status, upgrade
 * levels, generator, spawn marker stand, tracked entities and its scoreboard line. Calling
 * setBedAlive with false runs the bed-loss sequence: it rewards the breaker, broadcasts the
 * message, marks elimination when nobody is left, records stats and titles, and plays the
 * breaker's effect. The scoreboard text is built from the killed-off flag, the bed flag, the alive
 * count and the transparent flag. setTransparant and updateBoardLine push that text to every
 * user's board. cleanup resets all of this so the instance can be reused.
 */
package net.fenvolix.minigames.bedwars.team;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import lombok.Getter;
import lombok.Setter;
import net.syneren.minigames.jartexcosmetics.shopkeeper.VillagerShopKeeperSkin;
import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.game.GType;
import net.fenvolix.minigames.api.game.Mode;
import net.fenvolix.minigames.api.stats.type.Stats;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.bedwars.BedWarsPlugin;
import net.fenvolix.minigames.bedwars.core.users.BedUser;
import net.fenvolix.minigames.bedwars.generator.AbstractGenerator;
import net.fenvolix.minigames.bedwars.upgrades.UpgradeType;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.state.GameState;
import net.fenvolix.minigames.core.game.team.Team;
import net.fenvolix.minigames.core.scoreboard.FenvolixBoard;
import net.fenvolix.minigames.core.scoreboard.controller.ScoreboardController;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.BedDestroy;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.KillMessage;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.ShopKeeperSkin;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.util.KillType;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.Utils;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;
import org.jetbrains.annotations.Nullable;

public class BedWarsTeam extends Team<BedUser> {

    @Getter @Setter private boolean isActivated = false;

    @Getter @Setter private boolean isBedAlive;

    /**
     * -1 means no scoreboard line is assigned. updateBoardLine and the board loop in setBedAlive
     * skip their update while it is negative.
     */
    @Getter @Setter private int scoreboardLine = -1;
    /**
     * Epoch milliseconds of the last trap alert sent by doWeeWoo, used to throttle alerts.
     */
    @Getter @Setter private long lastAlert = 0;

    @Getter private boolean eliminated = false;

    @Getter @Setter private Location spawnLocation;
    @Getter @Setter private Location bedLocation;

    @Getter @Setter private Location bedLoc1;
    @Getter @Setter private Location bedLoc2;

    @Getter @Setter private Map<UpgradeType, Integer> upgrades = new HashMap<>();

    @Getter @Setter private AbstractGenerator generator;

    @Getter @Setter private List<Entity> entities = new ArrayList<>();

    @Getter private boolean transparant;

    @Getter @Setter private boolean killedOff = false;

    @Getter @Setter private ArmorStand spawnStand = null;

    public BedWarsTeam() {
        // The team's maximum size is taken from the core team manager's team size when the team is
        // constructed.
        super(MinigameCore.getTeamManager().getTeamSize());
    }

    public List<Entity> getEntities() {
        // Dead entities are pruned from the stored list on every read. The caller gets that same
        // list, not a copy.
        this.entities.removeIf(Entity::isDead);

        return this.entities;
    }

    public void createSpawnStand() {
        // The previous stand is removed first, so repeated calls leave only one marker in the
        // world.
        if (this.spawnStand != null) {
            this.spawnStand.remove();
        }

        if (this.spawnLocation == null) {
            return;
        }

        // Spawns half a block back on x and z from the spawn location as an invisible,
        // gravity-less marker. The "spawn-point" metadata tag identifies it.
        this.spawnStand = this.spawnLocation.getWorld().spawn(this.spawnLocation.clone().subtract(.5f, 0f, .5f), ArmorStand.class);
        this.spawnStand.setGravity(false);
        this.spawnStand.setVisible(false);
        this.spawnStand.setCanPickupItems(false);
        this.spawnStand.setSmall(true);
        this.spawnStand.setRemoveWhenFarAway(false);
        this.spawnStand.setMarker(true);
        this.spawnStand.setMetadata("spawn-point", new FixedMetadataValue(MinigameCore.getPlugin(), true));
    }

    public void updateBoardLine() {
        if (getScoreboardLine() < 0 || !GameState.currentState(GameState.IN_GAME)) {
            return;
        }

        for (BedUser users : Users.getUserList(BedUser.class)) {
            FenvolixBoard board = ScoreboardController.getInstance().getScoreboard(users);
            board.setLine(getScoreboardLine(), getScoreboardDisplay(users));
        }
    }

    public int getUpgradeLevel(UpgradeType type) {
        // An upgrade type that was never set counts as level 0.
        Integer level = this.upgrades.get(type);

        if (level == null) {
            return 0;
        }

        return level;
    }

    @Override
    public boolean isDead() {
        boolean dead = true;

        // A standing bed always makes the team alive, whatever the members' state.
        if (isBedAlive) {
            return false;
        }

        for (BedUser bedUser : getMembers()) {
           // Members without a player are skipped, so a bed-less team whose members are all
           // offline counts as dead.
           if (bedUser == null || bedUser.getPlayer() == null) {
                continue;
            }

            // A member waiting to respawn, shown by the bwRespawn metadata, keeps the team alive
            // even though they are currently dead.
            if (bedUser.hasMetadata("bwRespawn")) {
                dead = false;
                continue;
            }

            if (!bedUser.isDead() && !bedUser.isSpectating()) {
                dead = false;
            }
        }

        return dead;
    }

    public void setBedAlive(boolean bedAlive, @Nullable BedUser bedKiller) {
        this.isBedAlive = bedAlive;
        // Restoring the bed only sets the flag. It does not refresh scoreboards or send messages.
        if (isBedAlive) {
            return;
        }

        if (bedKiller != null) {
            bedKiller.addGamesExperience(5);
            bedKiller.addDestroyedBeds();
        }

        // Clearing transparency also refreshes this team's line on every user's board.
        setTransparant(false);

        String message = null;
        if (bedKiller != null) {
            // The breaker's selected kill message is used if set; otherwise the cosmetic with id 0
            // supplies one. Either way a random BED-type message is picked.
            message = (bedKiller.getSelectedKillMessage() == null ? MinigameCore.getIngameCosmeticsManager().getKillMessageById(0).getRandomMessage(KillType.BED) : ((KillMessage) bedKiller.getSelectedKillMessage()).getRandomMessage(KillType.BED));

            // "{stat}" becomes the breaker's formatted total bed destroys. The first format
            // placeholder then receives the "Team <name>'s Bed" label and the second receives the
            // breaker's colored name.
            message = String.format(message.replace("{stat}", Utils.format(bedKiller.getTotalBedDestroys())), "&7Team " + getTeamColor().getChatColor() + getName() + "'s Bed", (bedKiller.getTeam().getTeamColor().getChatColor() + bedKiller.getDisplayName()));
        }

        // Rejoins are ignored here, so the team is killed off and eliminated as soon as no member
        // is online and not spectating.
        if (getAliveMembers(true).size() == 0) {
            setKilledOff(true);
            setEliminated(true);
        }

        for (BedUser user : Users.getUserList(BedUser.class)) {
            if (bedKiller != null) {
                user.msg("");
                user.msg("&c\u26A0 " + message);
                user.playSound(Sound.ENDERDRAGON_GROWL, 1f, 0f);
            }

            if (isKilledOff() && isEliminated()) {
                user.msg("&c\u26A0 &7Team " + getDisplayName() + " &7has been eliminated from the game!");
            }

            user.msg("");

            // Each user still receives the chat lines above even when the team has no scoreboard
            // line.
            if (getScoreboardLine() < 0) {
                continue;
            }

            FenvolixBoard board = ScoreboardController.getInstance().getScoreboard(user);
            board.setLine(getScoreboardLine(), getScoreboardDisplay(user));
        }

        if (MinigameCore.getGameEngine().getRecapManager() != null) {
            MinigameCore.getGameEngine().getRecapManager().setBedDestroyedAtMs(this);
        }

        // Every member gets a BED_LOST stat, even with no known breaker. The title is only sent
        // when a breaker exists.
        for (BedUser user : this.getMembers()) {
            user.addStat(Stats.BED_LOST, 1);
            if (bedKiller != null) {
                user.sendTitle(20, 50, 20, "&cBED DESTROYED", "&fYour bed has been destroyed by " + bedKiller.getTeam().getDisplayName());
            }
        }

        // The breaker's bed-destroy effect plays at bedLoc1. Any exception it throws is printed
        // and is not passed to the caller.
        try {
            if (bedKiller != null &&
                    bedKiller.getSelectedBedDestroyEffect() != null && (bedKiller.getSelectedBedDestroyEffect() instanceof BedDestroy)) {
                BedDestroy destroy = (BedDestroy) bedKiller.getSelectedBedDestroyEffect();
                destroy.run(bedLoc1);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void doWeeWoo() {
        // Alerts are throttled to one per 3000 ms. After an alert at t=10000, a call at 12000 is
        // ignored and one at 13000 fires.
        if (System.currentTimeMillis() - lastAlert < 3000) {
            return;
        }
        lastAlert = System.currentTimeMillis();

        for (BedUser user : getMembers()) {
            if (user.isSpectating()) continue;

            user.sendTitle(10, 40, 10, "&c&lTRAP TRIGGERED!", "&eSomebody entered your island!");
        }
    }

    public List<BedUser> getAliveMembers() {
        // While the bed stands, members who can still rejoin are included. Once the bed is gone,
        // only online non-spectating members count.
        return getAliveMembers(!isBedAlive());
    }

    public List<BedUser> getAliveMembers(boolean ignoreRejoin) {
        List<BedUser> members = new ArrayList<>();

        for (BedUser user : getMembers()) {
            if (user == null || !user.isOnline() || user.isSpectating()) {
                continue;
            }

            members.add(user);
        }

        if (!ignoreRejoin) {
            // Players that the rejoin manager still lets rejoin this team are added, even though
            // they are not online now.
            members.addAll(BedWarsPlugin.getInstance().getRejoinManager().getAvailableRejoins(this));
        }

        return members;
    }

    @Override
    public Location getSpawn() {
        return spawnLocation;
    }

    @Override
    public List<BedUser> getPlayersAlive() {
        return this.getAliveMembers();
    }

    @Override
    public boolean extraAliveCheck() {
        // Only members who are online and not spectating count here; pending rejoins are ignored.
        return getAliveMembers(true).size() > 0;
    }

    /**
     * Builds the team-selection icon: clay colored by the team's color data, with the member list
     * or "Nobody" and a full/join hint. Doubles, triples and quad modes show a count against the
     * max size. Solo shows a single "Player:" heading, and any other mode throws
     * IllegalArgumentException.
     */
    ItemStack getTeamSelectorItem() {
        Mode type = API.getCoreAPI().getMode();

        List<String> memberList = new ArrayList<>();
        for (BedUser user : getMembers()) {
            if (user == null) {
                continue;
            }
            memberList.add(Utils.color(" &8\u25AA " + user.getRankColor() + user.getDisplayName()));
        }

        if (memberList.isEmpty()) {
            memberList.add(Utils.color(" &8\u25AA &7Nobody"));
        }

        if (type == GType.DOUBLES || type == GType.TRIPLES || type == GType.QUAD) {
            return new ItemBuilder(Material.STAINED_CLAY, 1, getTeamColor().getData())
                    .setName(getTeamColor().getChatColor() + "&lTeam " + getName())
                    .addLoreLines("", "&7Players (" + getMembers().size() + "/" + getMaxSize() + "):")
                    .addLoreLines(memberList)
                    .addLoreLines("", isFull() ? "&c\u258F&7 This team is full" : "&a&lClick &7to join this team.")
                    .toItemStack();
        } else if (type == GType.SOLO) {
            return new ItemBuilder(Material.STAINED_CLAY, 1, getTeamColor().getData())
                    .setName(getTeamColor().getChatColor() + "&lTeam " + getName())
                    .addLoreLines("", "&7Player:")
                    .addLoreLines(memberList)
                    .addLoreLines("", isFull() ? "&c\u258F&7 This team is full" : "&a&lClick &7to join this team.")
                    .toItemStack();
        } else {
            throw new IllegalArgumentException("Invalid GameDataType");
        }
    }

    public void checkTransparant() {
        // Turns transparent when at most one member is online and not spectating. With 1 alive, 1
        // - 1 = 0 < 1 gives true; with 2 alive, 1 < 1 gives false.
        setTransparant(getAliveMembers(true).size() - 1 < 1);
    }

    public void setTransparant(boolean transparant) {
        this.transparant = transparant;

        for (BedUser on : Users.getUserList(BedUser.class)) {
            if (on == null || on.getFenvolixBoard() == null) {
                continue;
            }

            on.getFenvolixBoard().setLine(getScoreboardLine(), getScoreboardDisplay(on));
        }
    }

    /**
     * The crown suffix marks the line of the viewer's own team, and transparency turns the line
     * dark gray.
     */
    public String getScoreboardDisplay(BedUser user) {
        String extra = (user == null ? "" : (isMember(user) ? " &7(\u265A)" : ""));
        String color = (this.transparant ? "&8" : getColor().toString());

        // A killed-off team shows a cross even if its bed flag is still set, because this check
        // comes first.
        if (isKilledOff()) {
            return Utils.color(color + "\u2716 " + getDisplayName() + extra);
        }

        if (isBedAlive) {
            return Utils.color(color + "\u2714 " + getDisplayName() + extra);
        }

        // With the bed gone, any pending rejoin makes the list non-empty, but the number shown
        // excludes rejoins. One rejoin and nobody online therefore shows "0 <team>".
        if (!getAliveMembers().isEmpty() && !isKilledOff()) {
            return Utils.color(color + "" + getAliveMembers(true).size() + " " + getDisplayName() + extra);
        }

        return Utils.color(color + "\u2716 " + getDisplayName() + extra);
    }

    /**
     * A random skin is picked from the ones members have selected. If no member has one, skin id
     * 700 is used.
     */
    public LivingEntity spawnShopKeeper(Location l) {
        List<ShopKeeperSkin> availableSkins = Lists.newArrayList();

        for (BedUser member : this.getMembers()) {
            if (member.getSelectedShopKeeperSkin() != null && (member.getSelectedShopKeeperSkin() instanceof ShopKeeperSkin)) {
                availableSkins.add((ShopKeeperSkin) member.getSelectedShopKeeperSkin());
            }
        }

        ShopKeeperSkin skin;

        if (availableSkins.isEmpty()) {
            skin = MinigameCore.getIngameCosmeticsManager().getShopKeeperById(700);
        } else {
            skin = availableSkins.get(new Random().nextInt(availableSkins.size()));
        }

        // Villager skins use the default shopkeeper spawn; every other skin uses its own
        // spawnShopKeeper.
        if (skin instanceof VillagerShopKeeperSkin) {
            return skin.spawnDefaultShopKeeper(l);
        }

        return skin.spawnShopKeeper(l);
    }

    public void resetUpgrade(UpgradeType type) {
        // Stores an explicit 0, which getUpgradeLevel reports the same way as an unset upgrade.
        this.getUpgrades().put(type, 0);
    }

    public void setEliminated(boolean eliminated) {
        this.eliminated = eliminated;

        // Every call, including one with false, is reported to the recap manager when one exists.
        if (MinigameCore.getGameEngine().getRecapManager() != null) {
            MinigameCore.getGameEngine().getRecapManager().setTeamDied(this, false);
        }
    }

    @Override
    public void cleanup() {
        this.isBedAlive = false;
        this.transparant = false;
        this.lastAlert = 0;
        this.scoreboardLine = -1;
        this.eliminated = false;
        this.isActivated = false;
        this.entities.clear();
        this.upgrades.clear();
        this.generator = null;
        this.killedOff = false;

        bedLoc1 = null;
        bedLoc2 = null;
        bedLocation = null;
        spawnLocation = null;

        if (this.spawnStand != null) {
            this.spawnStand.remove();
            this.spawnStand = null;
        }

        getAliveMembers().clear();

        super.cleanup();
    }
}
