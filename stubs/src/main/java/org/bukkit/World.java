// Stand-in for Bukkit 1.8.8's org.bukkit.World: the members the project calls, served by the host stand-in.
package org.bukkit;

import java.io.File;
import java.util.Collection;
import java.util.List;

import org.bukkit.block.Block;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.FallingBlock;
import org.bukkit.entity.Item;
import org.bukkit.entity.LightningStrike;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;

/**
 * Bukkit's World extends PluginMessageRecipient and Metadatable, but this stub extends nothing, so
 * metadata and plug-in messages can't be used on a world here.
 */
public interface World {
    String getName();

    Block getBlockAt(int x, int y, int z);

    Block getBlockAt(Location location);

    int getHighestBlockYAt(Location location);

    Block getHighestBlockAt(int x, int z);

    Block getHighestBlockAt(Location location);

    Chunk getChunkAt(Location location);

    Chunk[] getLoadedChunks();

    List<Entity> getEntities();

    List<LivingEntity> getLivingEntities();

    Collection<Entity> getNearbyEntities(Location location, double x, double y, double z);

    <T extends Entity> T spawn(Location location, Class<T> clazz) throws IllegalArgumentException;

    Entity spawnEntity(Location loc, EntityType type);

    Item dropItem(Location location, ItemStack item);

    Item dropItemNaturally(Location location, ItemStack item);

    FallingBlock spawnFallingBlock(Location location, Material material, byte data) throws IllegalArgumentException;

    LightningStrike strikeLightning(Location loc);

    LightningStrike strikeLightningEffect(Location loc);

    boolean createExplosion(double x, double y, double z, float power, boolean setFire);

    boolean createExplosion(double x, double y, double z, float power, boolean setFire, boolean breakBlocks);

    boolean createExplosion(Location loc, float power, boolean setFire);

    void playSound(Location location, Sound sound, float volume, float pitch);

    void playEffect(Location location, Effect effect, int data);

    long getTime();

    long getFullTime();

    void setTime(long time);

    void setStorm(boolean hasStorm);

    void setThundering(boolean thundering);

    void setWeatherDuration(int duration);

    void setDifficulty(Difficulty difficulty);

    void setAutoSave(boolean value);

    void setKeepSpawnInMemory(boolean keepLoaded);

    boolean setGameRuleValue(String rule, String value);

    void save();

    File getWorldFolder();

    List<Player> getPlayers();

    WorldBorder getWorldBorder();
}
