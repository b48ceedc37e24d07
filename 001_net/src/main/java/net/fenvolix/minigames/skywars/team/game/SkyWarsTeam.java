/*
 * Holds one SkyWars team's spawn, spawn id, leader name, GameBox and the bonus chest types it has
 * already drawn. In pre-game, chooseNewLeader picks a random online member as leader and gives
 * them the box selector. One tick later, refreshGameBox copies that leader's active box into the
 * GameBox, or falls back to glass. getRandomChestType hands out ARMOR and WEAPONS once each in
 * random order, then DEFAULT. cleanup clears the leader and chest history so the team can be
 * reused.
 */
package net.fenvolix.minigames.skywars.team.game;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.box.Box;
import net.fenvolix.minigames.api.game.GType;
import net.fenvolix.minigames.api.game.Mode;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.state.GameState;
import net.fenvolix.minigames.core.game.team.Team;
import net.fenvolix.minigames.core.items.box.skywars.SkyWarsBox;
import net.fenvolix.minigames.core.items.box.skywars.SkyWarsBoxes;
import net.fenvolix.minigames.skywars.core.users.SkyUser;
import net.fenvolix.minigames.skywars.game.chests.ChestType;
import net.fenvolix.minigames.skywars.game.items.GameItems;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.Utils;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public class SkyWarsTeam extends Team<SkyUser> {

    /**
     * Chest types already handed out; getRandomChestType reads and extends it, and only cleanup
     * empties it.
     */
    private final List<ChestType> openedChests = new ArrayList<>();
    private int spawnId;
    /**
     * Stored as a player name, compared case-insensitively in isLeader and resolved through Users
     * when a SkyUser is needed.
     */
    private String leader;
    private Location spawn;
    private GameBox gameBox;

    public SkyWarsTeam() {
        // Capacity is the team size configured in the team manager.
        super(MinigameCore.getTeamManager().getTeamSize());
    }

    public SkyWarsTeam(Location spawn, GameBox gameBox) {
        this();
        setSpawn(spawn);
        setGameBox(gameBox);
    }

    @Override
    public Location getSpawn() {
        if (spawn == null)
            return null;
        // A clone is returned, so callers can change the location without moving the stored spawn.
        return spawn.clone();
    }

    public ChestType getRandomChestType() {
        List<ChestType> randomChestType = new ArrayList<>();
        for (ChestType type : new ChestType[] {ChestType.ARMOR, ChestType.WEAPONS}) {
            if (!openedChests.contains(type))
                randomChestType.add(type);
        }
        if (randomChestType.isEmpty())
            return ChestType.DEFAULT;
        // Example: with ARMOR already opened only WEAPONS remains, so it is returned and recorded;
        // the next call finds both opened and returns DEFAULT.
        Collections.shuffle(randomChestType);
        ChestType chestType = randomChestType.get(new Random().nextInt(randomChestType.size()));
        if (!openedChests.contains(chestType))
            openedChests.add(chestType);
        return chestType;
    }

    public boolean isLeader(SkyUser player) {
        return player != null && player.getName().equalsIgnoreCase(leader);
    }

    @Override
    public boolean isDead() {
        // Based only on players alive, so a team that still has members but no live players counts
        // as dead.
        return getPlayersAlive().size() == 0;
    }

    @Override
    public void cleanup() {
        leader = null;
        openedChests.clear();
        super.cleanup();
    }

    public void refreshGameBox() {
        // Box changes apply only before the game starts; later calls leave the GameBox untouched.
        if (!GameState.isPreGame())
            return;
        if (gameBox == null)
            return;
        // A null leader name or a name that Users cannot resolve leads to the glass default.
        SkyUser leader = Users.getUser(this.leader, SkyUser.class);
        if (leader == null) {
            setDefaultBox();
            return;
        }
        Box selectedBox = leader.getActiveBox(API.getCoreAPI().getMode());
        if (selectedBox instanceof SkyWarsBox) {
            // For the RANDOM entry, a box is drawn at random from the leader's available SkyWars
            // boxes for that filter; an empty list falls back to glass.
            if (selectedBox.getId() == SkyWarsBoxes.RANDOM.getId()) {
                List<SkyWarsBox> boxes = leader.getAvailableBoxes(SkyWarsBox.class, b -> b.getId() == SkyWarsBoxes.RANDOM.getId());
                if (!boxes.isEmpty())
                    gameBox.setBox(boxes.get(new Random().nextInt(boxes.size())));
                else setDefaultBox();
            }
            else gameBox.setBox((SkyWarsBox) selectedBox);
        }
        else setDefaultBox();
    }

    private void setDefaultBox() {
        // The default is the material data of a plain glass item.
        gameBox.setBox(new ItemStack(Material.GLASS).getData());
    }

    public String getValidLeader() {
        validateLeader();
        return leader;
    }

    /**
     * Clears the stored leader when the user can no longer be found or is no longer on this team.
     */
    private void validateLeader() {
        if (this.leader == null)
            return;
        SkyUser leader = Users.getUser(this.leader, SkyUser.class);
        if (leader != null && equals(leader.getTeam()))
            return;
        this.leader = null;
    }

    public void chooseNewLeader() {
        if (!GameState.isPreGame())
            return;
        List<SkyUser> membersCopy = new ArrayList<>(getMembers());
        // Works on a copy and drops null, player-less and offline members, so the chosen leader is
        // online and team membership is unchanged.
        membersCopy.removeIf(member -> member == null || member.getPlayer() == null || !member.isOnline());
        if (membersCopy.isEmpty()) {
            this.leader = null;
            // With no eligible member the leader is cleared, and the deferred refresh then applies
            // the glass default.
            Schedulers.runTaskLater(this::refreshGameBox, 1L);
            return;
        }
        Collections.shuffle(membersCopy);
        SkyUser leader = membersCopy.get(0);
        setLeader(leader.getName());
        // The box selector goes to the new leader before the refresh runs one tick later.
        GameItems.BOX_SELECTOR.giveItem(leader);
        Schedulers.runTaskLater(this::refreshGameBox, 1L);
    }

    @Override
    public String getWinners() {
        if (getMembers().size() == 0)
            return "&cNobody :(";
        if (getMembers().size() > 1) {
            StringBuilder winners = new StringBuilder("&7");
            int done = 0;
            // Example: members A, B, C give needs 2, so A is followed by ", " B and then " and "
            // C, producing "&7A, B and C".
            int needs = getMembers().size() - 1;
            for (SkyUser user : getMembers()) {
                if (user == null)
                    continue;
                if (done != 0) {
                    winners.append(done < needs ? ", " : " and ");
                }
                winners.append(user.getDisplayName());
                done++;
            }
            return winners.toString();
        }
        // With exactly one member, the name comes from the first alive player rather than from the
        // members list.
        return "&7" + getPlayersAlive().get(0).getDisplayName();
    }

    public SkyWarsTeam adjustPlayer(UUID uuid, SkyUser user) {
        // Before adding the user, drops entries that have a null name and the given UUID.
        getMembers().removeIf(skyUser -> skyUser.getName() == null && skyUser.getUniqueId().equals(uuid));
        addMember(user);
        return this;
    }

    public void normalizeMembers() {
        // Removes member entries that carry no UUID.
        getMembers().removeIf(entry -> entry.getUniqueId() == null);
    }

    public ItemStack getTeamSelectorItem() {
        Mode type = API.getCoreAPI().getMode();
        List<String> memberList = new ArrayList<>();
        for (SkyUser user : getMembers()) {
            if (user == null)
                continue;
            memberList.add(Utils.color(" &8▪ " + user.getRankColor() + user.getDisplayName()));
        }
        if (memberList.isEmpty())
            memberList.add(Utils.color(" &8▪ &7Nobody"));
        // Team modes show clay in the team's colour with a member count out of max size; SOLO and
        // SANTA show a bow labelled by spawnId; any other mode throws.
        if (type == GType.DOUBLES || type == GType.TRIPLES || type == GType.QUAD) {
            return new ItemBuilder(Material.STAINED_CLAY, 1, getTeamColor().getData())
                    .setName(getTeamColor().getChatColor() + "&lTeam " + getName())
                    .addLoreLines("", "&7Players (" + getMembers().size() + "/" + getMaxSize() + "):")
                    .addLoreLines(memberList)
                    .addLoreLines("", isFull() ? "&c▏&7 This team is full" : "&a&lClick &7to join this team.")
                    .toItemStack();
        }
        else if (type == GType.SOLO || type == GType.SANTA) {
            return new ItemBuilder(Material.BOW)
                    .setName("&e&lTeam " + spawnId)
                    .addLoreLines("", "&7Player:")
                    .addLoreLines(memberList)
                    .addLoreLines("", isFull() ? "&c▏&7 This team is full" : "&a&lClick &7to join this team.")
                    .toItemStack();
        }
        else throw new IllegalArgumentException("Invalid GameDataType");
    }

    /**
     * Returns the internal list itself, so changes made by callers affect later chest draws.
     */
    public List<ChestType> getOpenedChests() {
        return openedChests;
    }

    public int getSpawnId() {
        return spawnId;
    }

    public String getLeader() {
        return leader;
    }

    public GameBox getGameBox() {
        return gameBox;
    }

    public void setSpawnId(int spawnId) {
        this.spawnId = spawnId;
    }

    public void setLeader(String leader) {
        this.leader = leader;
    }

    public void setSpawn(Location spawn) {
        this.spawn = spawn;
    }

    public void setGameBox(GameBox gameBox) {
        this.gameBox = gameBox;
    }
}
