/*
 * Wraps one Bukkit living entity of a fixed class. spawn places the entity, forces adulthood, and
 * rolls a rare spooky-skeleton or golden variant that changes its name and rewards. It then strips
 * equipment, tags the entity's metadata with this wrapper and lets the subclass apply its own
 * effects. onDeath grants the variant rewards to a player killer. Concrete subclasses supply the
 * name and effects, and may change the weight used by WaveGroup's random pick.
 */
package net.fenvolix.minigames.halloween.game.wave.spawning.mobs;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Random;

import net.fenvolix.minigames.api.game.GameType;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.users.game.IngameUser;
import net.fenvolix.minigames.halloween.game.HalloweenMetadata;
import net.fenvolix.minigames.halloween.game.wave.WaveManager;
import net.fenvolix.minigames.halloween.game.wave.spawning.WaveSpawner;
import net.fenvolix.minigames.halloween.metadata.Metadata;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.Utils;

import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Ageable;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Skeleton;
import org.bukkit.entity.Zombie;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public abstract class WaveMob<T extends LivingEntity> {
    
    protected Class<T> entityClass;
    /**
     * Null until spawn runs.
     */
    protected T entity;
    
    /**
     * Shared by all instances: while it is true, no further skeleton can become the spooky
     * variant.
     */
    public static boolean SPOOKY_SCARY_SKELETON = false;
    
    private boolean golden = false;
    private boolean spookyScary = false;
    
    protected WaveSpawner parent;
    
    private final Random random = new Random();
    
    public WaveMob(Class<T> entityClass) {
        this.entityClass = entityClass;
    }
    
    public void spawn(Location location) {
        entity = spawnEntity(location);
        if (entity instanceof Zombie) {
            ((Zombie) entity).setBaby(false);
        }
    
        if (entity instanceof Ageable) {
            ((Ageable) entity).setAdult();
        }
        
        int currentWave = WaveManager.getInstance().getCurrentWave();
        // nextInt(100) <= 3 hits 0 to 3, a 4 in 100 chance. The roll comes first, so it is
        // consumed on every spawn. Also needs a skeleton, no existing spooky one and wave 2 or
        // later.
        if (random.nextInt(100) <= 3 && entity instanceof Skeleton && !SPOOKY_SCARY_SKELETON && currentWave >= 2) {
            spookyScary = true;
            SPOOKY_SCARY_SKELETON = true;
            
            // Doubles max health, then heals to the new maximum.
            entity.setMaxHealth(entity.getMaxHealth() * 2);
            entity.setHealth(entity.getMaxHealth());
    
            entity.setCustomName(Utils.color("&c&lSpooky Scary Skeleton&7 - " + ChatColor.DARK_GREEN + Utils.round(entity.getHealth(), 1)));
            MinigameCore.getGameEngine().broadcast("&7A &cSpooky Scary Skeleton&7 has spawned. Kill it to obtain the &cSpooky Scary Skeleton Win Effect &7(All Modes)!");
        } else if (random.nextInt(100) <= 3) {
            golden = true;
            
            entity.setCustomName(Utils.color("&6Golden Monster&7 - " + ChatColor.DARK_GREEN + Utils.round(entity.getHealth(), 1)));
        } else {
            // Names show health rounded to one decimal as of spawn time.
            entity.setCustomName(Utils.color(getName() + "&7 - " + ChatColor.DARK_GREEN + Utils.round(entity.getHealth(), 1)));
        }
        
        // Strips all gear before applyEffects, so a subclass equips a bare entity and its items
        // are not overwritten here.
        entity.getEquipment().clear();
        ItemStack[] items = new ItemStack[4];
        entity.getEquipment().setArmorContents(items);
        entity.getEquipment().setItemInHand(null);
        
        // Lets code holding only the Bukkit entity find this wrapper.
        Metadata.provideForEntity(entity).put(HalloweenMetadata.WAVE_MOB, this);
        applyEffects(entity);
        
        entity.setCustomNameVisible(true);
        // Zero drop chances stop any gear given by applyEffects from dropping.
        entity.getEquipment().setHelmetDropChance(0);
        entity.getEquipment().setChestplateDropChance(0);
        entity.getEquipment().setLeggingsDropChance(0);
        entity.getEquipment().setBootsDropChance(0);
        entity.getEquipment().setItemInHandDropChance(0);
    }
    
    public T spawnEntity(Location location) {
        return location.getWorld().spawn(location, entityClass);
    }
    
    public abstract void applyEffects(T entity);
    
    public abstract String getName();
    
    public void onDeath(Player killer) {
        // Deaths without a player killer, or without an in-game user, give no rewards.
        if (killer == null) return;

        IngameUser user = Users.getUser(killer, IngameUser.class);
        if (user == null) return;
    
        if (isSpookyScary()) {
            for (GameType gameType : MinigameCore.getActiveGameTypes()) {
                // Unlocks cosmetic 39 in every active game type.
                user.addUnlockedCosmetic(gameType, 39);
            }
            
            killer.sendMessage(Utils.color("&c&lSpooky Scary Skeletons! &cYou killed the Spooky Scary Skeleton and obtained the Spooky Scary Skeleton Win Effect &7(All Modes)"));
            MinigameCore.getGameEngine().broadcast(Utils.color("&cSpooky Scary Skeleton &7was killed by " + killer.getDisplayName()));
        }
        if (isGolden()) {
            killer.sendMessage(Utils.color("&6Golden Kill!&e You have been rewarded 5 extra coins and a speed buff."));
            // 200 ticks is 10 seconds; amplifier 1 is the second speed level.
            killer.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 200, 1));
            killer.getInventory().addItem(new ItemBuilder(Material.GOLD_NUGGET).setName("&eGolden Coin").setAmount(5).toItemStack());
        }
    }
    
    /**
     * Relative weight in WaveGroup's pick. At the default of 100, mobs that keep it are equally
     * likely.
     */
    public float getWeight() {
        return 100F;
    }
    
    /**
     * Uses the first public constructor that reflection returns. A constructor with parameters is
     * called with entityClass as its only argument; otherwise the no-argument one is used. With no
     * public constructor, the template itself is returned.
     */
    public WaveMob<T> cloneEntity() throws IllegalAccessException, InvocationTargetException, InstantiationException {
        for (Constructor<?> constructor : getClass().getConstructors()) {
            if (constructor.getParameterTypes().length > 0) {
                return (WaveMob<T>) constructor.newInstance(entityClass);
            } else {
                return (WaveMob<T>) constructor.newInstance();
            }
        }
        return this;
    }
    
    public Class<T> getEntityClass() {
        return entityClass;
    }
    
    public T getEntity() {
        return entity;
    }
    
    public Random getRandom() {
        return random;
    }
    
    public boolean isGolden() {
        return golden;
    }
    
    public boolean isSpookyScary() {
        return spookyScary;
    }
    
    public WaveSpawner getParent() {
        return parent;
    }
    
    public void setParent(WaveSpawner parent) {
        this.parent = parent;
    }
    
}
