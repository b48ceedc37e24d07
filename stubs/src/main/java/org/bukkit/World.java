// Stand-in for Bukkit 1.8.8's org.bukkit.World: the members the project calls, served by the host stand-in.
package org.bukkit;

import java.io.File;
import java.util.Collection;
import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

public interface World {
    String getName();

    Block getBlockAt(int x, int y, int z);

    Block getBlockAt(Location location);

    int getHighestBlockYAt(Location location);

    Chunk getChunkAt(Location location);

    Chunk[] getLoadedChunks();

    List<Entity> getEntities();

    List<LivingEntity> getLivingEntities();

    Collection<Entity> getNearbyEntities(Location location, double x, double y, double z);

    <T extends Entity> T spawn(Location location, Class<T> clazz) throws IllegalArgumentException;

    Entity spawnEntity(Location loc, EntityType type);

    Item dropItem(Location location, ItemStack item);

    Item dropItemNaturally(Location location, ItemStack item);

    void playSound(Location location, Sound sound, float volume, float pitch);

    void setTime(long time);

    void setStorm(boolean hasStorm);

    void setDifficulty(Difficulty difficulty);

    void setAutoSave(boolean value);

    void setKeepSpawnInMemory(boolean keepLoaded);

    boolean setGameRuleValue(String rule, String value);

    void save();

    File getWorldFolder();

    List<Player> getPlayers();

    WorldBorder getWorldBorder();
}
