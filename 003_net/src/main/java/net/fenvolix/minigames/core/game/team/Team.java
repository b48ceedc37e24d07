/*
 * Abstract team of in-game users with an id, a color, a capacity and member lists. Subclasses
 * supply the spawn and the dead check. members holds current players, while allMembers keeps
 * everyone ever added, because the removeMember overloads only touch members. Equality and hashing
 * use teamID alone, so teams built with the size-only constructor need setTeamID before being
 * compared.
 */
package net.fenvolix.minigames.core.game.team;

import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import net.fenvolix.minigames.core.users.game.IngameUser;

import org.bukkit.ChatColor;
import org.bukkit.Location;

public abstract class Team<T extends IngameUser> {
    private UUID teamID;

    /**
     * CopyOnWriteArrayList lets callers iterate while members are added or removed without a
     * ConcurrentModificationException, at the cost of copying the array on each write.
     */
    private List<T> members = new CopyOnWriteArrayList<>();

    /**
     * Only cleanup() or setAllMembers() empties this list.
     */
    private List<IngameUser> allMembers = new CopyOnWriteArrayList<>();

    private TeamColor teamColor = TeamColor.NONE;

    /**
     * Capacity, not the current count; getSize() returns the count.
     */
    private int size;

    public abstract Location getSpawn();

    public Team(int size) {
        this.size = size;
    }

    public Team(UUID uuid, int size) {
        teamID = uuid;
        this.size = size;
    }

    /**
     * contains() relies on the member's equals, so adding the same user twice leaves one entry in
     * each list.
     */
    public void addMember(T member) {
        if (!members.contains(member))
            members.add(member);

        if (!allMembers.contains(member))
            allMembers.add(member);
    }

    public boolean isMember(T member) {
        return members.contains(member);
    }

    public void removeMember(T member) {
        members.remove(member);
        // The second pass also drops entries with the same name that are not equal objects.
        members.removeIf(m -> m.getName().equals(member.getName()));
    }

    public void removeMember(String member) {
        members.removeIf(m -> m.getName().equals(member));
    }

    public void removeMember(UUID member) {
        members.removeIf(m -> m.getUniqueId().equals(member));
    }

    /**
     * Uses >=, so size 4 with 4 members counts as full, and lowering the capacity below the count
     * via setSize still does.
     */
    public boolean isFull() {
        return getMembers().size() >= size;
    }

    public int getMaxSize() {
        return size;
    }

    public int getSize() {
        return getMembers().size();
    }

    /**
     * Can go negative, e.g. size 2 with 3 members gives -1.
     */
    public int getFreeSlots() {
        return size - getMembers().size();
    }

    /**
     * Returns a fresh list, so changing it does not affect the team.
     */
    public List<T> getPlayersAlive() {
        List<T> alive = new CopyOnWriteArrayList<>();

        for (T t : getMembers()) {
            // Users who left (no player object, or no longer online), spectators and dead users all
            // count as not alive.
            if (t == null || !t.isOnline())
                continue;

            if (t.isSpectating())
                continue;

            if (t.isDead())
                continue;

            alive.add(t);
        }

        return alive;
    }

    public int getSortedColorId() {
        return teamColor.getSortedId();
    }

    public String getWinners() {
        return getColor() + getDisplayName();
    }

    /**
     * True when at least one member is online, not spectating and not dead; extraAliveCheck() is
     * not consulted.
     */
    public boolean isAlive() {
        return !getPlayersAlive().isEmpty();
    }

    public String getName() {
        return teamColor.getName();
    }

    public ChatColor getColor() {
        return teamColor.getChatColor();
    }

    public String getDisplayName() {
        return getColor() + getName();
    }

    public String getShortName() {
        return teamColor.getShortName();
    }

    public abstract boolean isDead();

    @Override
    public int hashCode() {
        return Objects.hash(this.teamID);
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;
        if (o == null)
            return false;
        // instanceof Team means teams of different subclasses with the same id compare equal.
        if (!(o instanceof Team))
            return false;
        Team that = (Team) o;

        return teamID.equals(that.teamID);
    }

    /**
     * Keeps id, color and capacity.
     */
    public void cleanup() {
        members.clear();
        allMembers.clear();
    }

    /**
     * The base version always returns true.
     */
    public boolean extraAliveCheck() {
        return true;
    }

    public List<IngameUser> getAllMembers() {
        return allMembers;
    }

    public UUID getTeamID() {
        return teamID;
    }

    public List<T> getMembers() {
        return members;
    }

    public TeamColor getTeamColor() {
        return teamColor;
    }

    public void setTeamID(UUID teamID) {
        this.teamID = teamID;
    }

    /**
     * Replaces the list reference, so later changes go to whatever list the caller passed.
     */
    public void setMembers(List<T> members) {
        this.members = members;
    }

    public void setAllMembers(List<IngameUser> allMembers) {
        this.allMembers = allMembers;
    }

    public void setTeamColor(TeamColor teamColor) {
        this.teamColor = teamColor;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
