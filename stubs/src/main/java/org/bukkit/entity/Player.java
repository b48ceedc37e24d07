// Stand-in for Bukkit 1.8.8's (PaperSpigot's) org.bukkit.entity.Player: the members the project calls.
package org.bukkit.entity;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.Instrument;
import org.bukkit.Location;
import org.bukkit.Note;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.Material;

public interface Player extends HumanEntity, CommandSender {
    String getDisplayName();

    void setPlayerListName(String name);

    boolean isOnline();

    void setCompassTarget(Location loc);

    void kickPlayer(String message);

    void chat(String msg);

    void playSound(Location location, Sound sound, float volume, float pitch);

    void playNote(Location loc, Instrument instrument, Note note);

    void updateInventory();

    int getLevel();

    void setLevel(int level);

    void setExp(float exp);

    void setFoodLevel(int value);

    void setSaturation(float value);

    boolean canSee(Player player);

    void hidePlayer(Player player);

    void showPlayer(Player player);

    boolean getAllowFlight();

    void setAllowFlight(boolean flight);

    boolean isFlying();

    void setFlying(boolean value);

    boolean isSprinting();

    boolean isSneaking();

    void setPlayerTime(long time, boolean relative);

    Scoreboard getScoreboard();

    void setScoreboard(Scoreboard scoreboard) throws IllegalArgumentException, IllegalStateException;

    /**
     * PaperSpigot's chat components sent straight to the player.
     */
    void sendMessage(BaseComponent component);

    void sendMessage(BaseComponent... components);

    Spigot spigot();

    /**
     * Spigot's extra player members; the host stand-in's player gives its own.
     */
    class Spigot {
        public void sendMessage(BaseComponent component) {
            throw new UnsupportedOperationException("Not supported yet.");
        }

        public void sendMessage(BaseComponent... components) {
            throw new UnsupportedOperationException("Not supported yet.");
        }

        public void setCollidesWithEntities(boolean collides) {
            throw new UnsupportedOperationException("Not supported yet.");
        }

        public void respawn() {
            throw new UnsupportedOperationException("Not supported yet.");
        }
    }

    void sendBlockChange(Location loc, Material material, byte data);
}
