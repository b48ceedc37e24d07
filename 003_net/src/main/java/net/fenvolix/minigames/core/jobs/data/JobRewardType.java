/*
 * Lists the kinds of reward a job can grant, each with a numeric id, a display name and a chat
 * colour. getName(GameType) puts the game type's name in front of the reward name only for ids 10
 * through 1000.
 */
package net.fenvolix.minigames.core.jobs.data;

import javax.annotation.Nullable;

import net.fenvolix.minigames.api.data.Identifiable;
import net.fenvolix.minigames.api.data.Nameable;
import net.fenvolix.minigames.api.game.GameType;
import net.md_5.bungee.api.ChatColor;

public enum JobRewardType implements Identifiable, Nameable {
    EXPERIENCE(0, "Experience", ChatColor.BLUE),
    GEMS(1, "Gems", ChatColor.DARK_GREEN),
    RANDOM_LOOTBOX(2, "Random Loot Box", ChatColor.WHITE),
    TIER1_LOOTBOX(3, "Common Loot Box", ChatColor.GREEN),
    TIER2_LOOTBOX(4, "Rare Loot Box", ChatColor.AQUA),
    TIER3_LOOTBOX(5, "Epic Loot Box", ChatColor.LIGHT_PURPLE),
    COINS(10, "Coins", ChatColor.GOLD),
    BRAINS(11, "Brains", ChatColor.LIGHT_PURPLE),
    KEY_FRAGMENTS(1001, "Key Frament", ChatColor.AQUA);

    private int id;
    private String name;
    private ChatColor color;

    JobRewardType(int id, String name, @Nullable ChatColor color) {
        this.id = id;
        this.name = name;
        this.color = color;
    }

    public String getName(GameType gameType) {
        // For example, COINS (id 10) with a game type gives that type's name, a space, then
        // "Coins". GEMS (id 1) and KEY_FRAGMENTS (id 1001) fall outside the range and return their
        // bare name.
        return (id >= 10 && id <= 1000 ? gameType.getName() + " " : "") + getName();
    }

    @Override
    public int getId() {
        return id;
    }

    @Override
    public String getName() {
        return name;
    }

    public ChatColor getColor() {
        return color;
    }

    /**
     * These setters change the single shared enum constant, so every caller in the JVM sees the
     * new value.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setColor(ChatColor color) {
        this.color = color;
    }
}
