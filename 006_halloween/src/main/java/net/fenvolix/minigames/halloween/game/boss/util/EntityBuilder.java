/*
 * Wraps a living entity, either newly spawned or already existing, and sets its equipment, age,
 * potion effects, health and boss melee damage through chained calls. Each call returns the same
 * builder, and getEntity hands back the configured entity.
 */
package net.fenvolix.minigames.halloween.game.boss.util;

import net.fenvolix.minigames.halloween.game.HalloweenMetadata;
import net.fenvolix.minigames.halloween.metadata.Metadata;

import org.bukkit.Location;
import org.bukkit.entity.Ageable;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Zombie;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;

public class EntityBuilder<T extends LivingEntity>  {

    public T entity;

    /**
     * Spawns a new entity of the given class in the location's world, so the location must carry a
     * world.
     */
    public EntityBuilder(Location location, Class<T> entityClass) {
        this.entity = location.getWorld().spawn(location, entityClass);
    }

    public EntityBuilder(T entity) {
        this.entity = entity;
    }

    /**
     * Each equipment setter also sets that slot's drop chance to zero, so the gear given here is
     * not dropped on death.
     */
    public EntityBuilder setItemInHand(ItemStack itemStack) {
        this.entity.getEquipment().setItemInHand(itemStack);
        this.entity.getEquipment().setItemInHandDropChance(0);
        return this;
    }

    public EntityBuilder setHelmet(ItemStack itemStack) {
        this.entity.getEquipment().setHelmet(itemStack);
        this.entity.getEquipment().setHelmetDropChance(0);
        return this;
    }

    public EntityBuilder setChestplate(ItemStack itemStack) {
        this.entity.getEquipment().setChestplate(itemStack);
        this.entity.getEquipment().setChestplateDropChance(0);
        return this;
    }

    public EntityBuilder setLeggings(ItemStack itemStack) {
        this.entity.getEquipment().setLeggings(itemStack);
        this.entity.getEquipment().setLeggingsDropChance(0);
        return this;
    }

    public EntityBuilder setBoots(ItemStack itemStack) {
        this.entity.getEquipment().setBoots(itemStack);
        this.entity.getEquipment().setBootsDropChance(0);
        return this;
    }

    /**
     * Zombies use their own baby flag, and other Ageable entities switch between baby and adult.
     * Any other entity type throws UnsupportedOperationException.
     */
    public EntityBuilder setBaby(boolean value) {
        if(entity instanceof Zombie) {
            ((Zombie) entity).setBaby(value);
        } else if(entity instanceof Ageable) {
            if(value) ((Ageable) entity).setBaby();
            else ((Ageable) entity).setAdult();
        } else throw new UnsupportedOperationException("Cannot change age type of entity");
        return this;
    }

    /**
     * Only zombies support this; every other entity type throws UnsupportedOperationException.
     */
    public EntityBuilder setVillager(boolean value) {
        if(entity instanceof Zombie) ((Zombie) entity).setVillager(value);
        else throw new UnsupportedOperationException("Cannot change villager type of entity");
        return this;
    }

    public EntityBuilder addPotionEffect(PotionEffect effect) {
        // This is the non-forcing form; the two-argument form passes force straight to the entity.
        return addPotionEffect(effect, false);
    }

    public EntityBuilder addPotionEffect(PotionEffect effect, boolean force) {
        this.entity.addPotionEffect(effect, force);
        return this;
    }

    public EntityBuilder setHealth(double amount) {
        // Bukkit rejects health above the current maximum, so the maximum is raised first. With a
        // maximum of 20, setHealth(50) sets the maximum to 50 and then the health to 50.
        if(amount > this.entity.getMaxHealth()) {
            setMaxHealth(amount);
        }
        this.entity.setHealth(amount);
        return this;
    }
    public EntityBuilder setMaxHealth(double amount) {
        this.entity.setMaxHealth(amount);
        return this;
    }

    public EntityBuilder setBossMeleeDamage(double damage) {
        // The damage goes into the entity's metadata under MELEE_DAMAGE and is not set on the
        // entity itself.
        Metadata.provideForEntity(getEntity()).put(HalloweenMetadata.MELEE_DAMAGE, damage);
        return this;
    }

    public T getEntity() {
        return entity;
    }
}
