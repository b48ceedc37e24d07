/*
 * Keeps one ActiveMountEffect per cosmetic user and drives all of them from a single repeating
 * task. The constructor registers MountListener, starts MountRunnable and registers five custom
 * entity classes with EntityManager, each under a name and numeric id. start only records the
 * effect; the runnable spawns the entity on a later pass, then keeps it tidy, pulls it back toward
 * its owner and plays its effect on a cooldown. getMountEntity is how MountListener checks that a
 * clicked mount belongs to the player who clicked it.
 */
package net.fenvolix.minigames.lobby.cosmetics.lobby.mounts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.fenvolix.minigames.api.cosmetic.lobby.LobbyCosmeticUser;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.core.utils.EntityManager;
import net.fenvolix.minigames.lobby.core.user.LobbyUser;
import net.fenvolix.minigames.lobby.cosmetics.lobby.mounts.entity.MountEntity;
import net.fenvolix.minigames.lobby.cosmetics.lobby.mounts.entity.MountHorseEntity;
import net.fenvolix.minigames.lobby.cosmetics.lobby.mounts.entity.MountRabbitEntity;
import net.fenvolix.minigames.lobby.cosmetics.lobby.mounts.entity.MountSheepEntity;
import net.fenvolix.minigames.lobby.cosmetics.lobby.mounts.entity.MountSnowmanEntity;
import net.fenvolix.minigames.lobby.cosmetics.lobby.mounts.entity.MountSpiderEntity;
import net.minecraft.server.v1_8_R3.EntityInsentient;
import net.minecraft.server.v1_8_R3.EntityTracker;
import net.minecraft.server.v1_8_R3.EntityTrackerEntry;
import net.minecraft.server.v1_8_R3.GenericAttributes;
import net.minecraft.server.v1_8_R3.NBTTagCompound;
import net.minecraft.server.v1_8_R3.WorldServer;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftCreature;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftEntity;
import org.bukkit.entity.Animals;
import org.bukkit.entity.Bat;
import org.bukkit.entity.Creature;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Horse;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Zombie;
import org.bukkit.metadata.FixedMetadataValue;

public class MountHandler {

    /**
     * Entries are added by start and removed by stop, or by the runnable once their owner is
     * offline.
     */
    private final HashMap<LobbyCosmeticUser, ActiveMountEffect> mountUsers = new HashMap<>();

    public MountHandler() {
        MinigameCore.getInstance().registerListener(new MountListener());

        new MountRunnable().runTaskTimer(5, 0);

        List<MountEntity> entity = new ArrayList<>();

        entity.add(
                new MountEntity(
                        91,
                        "Sheep",
                        MountSheepEntity.class));

        entity.add(
                new MountEntity(
                        100,
                        "Horse",
                        MountHorseEntity.class));

        entity.add(
                new MountEntity(
                        52,
                        "Spider",
                        MountSpiderEntity.class));

        // The double cast through the raw Class type is unchecked; it only lets the snowman class
        // pass as Class<? extends EntityInsentient> at compile time.
        entity.add(
                new MountEntity(
                        97,
                        "Snowman",
                        (Class<? extends EntityInsentient>) (Class) MountSnowmanEntity.class));

        entity.add(
                new MountEntity(
                        101,
                        "Rabbit",
                        MountRabbitEntity.class));

        // Each custom class is registered under its name and id, with a console line logged for
        // every class.
        for (MountEntity e : entity) {
            System.out.printf("Custom entity %s registered.%n", e.getEntity().getSimpleName());
            EntityManager.registerEntity(e.getName(), e.getId(), e.getEntity());
        }
    }

    /**
     * The mount is read from the user at this moment; its entity stays null until the runnable's
     * next pass spawns it.
     */
    public void start(LobbyCosmeticUser user) {
        mountUsers.put(user, new ActiveMountEffect(user, user.getActiveMount()));
    }

    public void stop(LobbyCosmeticUser user) {
        // remove returns null for a user with no entry, so calling stop without an earlier start
        // throws a NullPointerException.
        mountUsers.remove(user).stop();
    }

    public void teleportMountToPlayer(LobbyUser user) {
        // Users without an entry are ignored; an entry whose entity has not been spawned yet still
        // has a null entity here.
        if (mountUsers.containsKey(user)) {
            mountUsers.get(user).getEntity().teleport(user.getLocation());
        }
    }

    /**
     * Returns null both for users with no entry and for entries whose entity has not been spawned
     * yet.
     */
    public LivingEntity getMountEntity(LobbyUser user) {
        if (mountUsers.containsKey(user)) {
            return mountUsers.get(user).getEntity();
        }

        return null;
    }

    private void noAI(Entity bukkitEntity) {
        net.minecraft.server.v1_8_R3.Entity nmsEntity = ((CraftEntity) bukkitEntity).getHandle();
        NBTTagCompound tag = nmsEntity.getNBTTag();

        if (tag == null) {
            tag = new NBTTagCompound();
        }
        nmsEntity.c(tag);
        tag.setInt("NoAI", 1);
        nmsEntity.f(tag);
    }

    /**
     * Moves the entity by writing its NMS position and rotation directly instead of calling
     * Bukkit's teleport, after adjusting fields on its tracker entry. The entity must be tracked
     * in the target world; a missing tracker entry makes the field writes throw a
     * NullPointerException.
     */
    private void teleportEntity(Entity entity, Location location) {
        final World world = location.getWorld();
        final WorldServer worldServer = ((CraftWorld) world).getHandle();
        final EntityTracker tracker = worldServer.tracker;
        final int id = entity.getEntityId();
        // The world's tracker maps entity ids to their tracker entries.
        final EntityTrackerEntry trackerEntry = ((EntityTrackerEntry) tracker.trackedEntities.get(Integer.valueOf(id)));
        final net.minecraft.server.v1_8_R3.Entity handle = ((CraftEntity) entity).getHandle();

        trackerEntry.m = trackerEntry.c;
        trackerEntry.xRot = -4;
        trackerEntry.i = -4;
        handle.f(location.getYaw());
        handle.g(location.getYaw());
        handle.setPositionRotation(location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch());
    }

    public class MountRunnable extends SynerenRunnable {

        @Override
        public void run() {
            // Each pass visits every mount entry and spawns, tidies, moves or animates its entity.
            for (Map.Entry<LobbyCosmeticUser, ActiveMountEffect> entry : mountUsers.entrySet()) {
                LobbyCosmeticUser user = entry.getKey();

                // Mounts of players who have gone offline are removed and their entries dropped.
                if (!user.isOnline()) {
                    if (entry.getValue().getEntity() != null) {
                        entry.getValue().getEntity().remove();
                        entry.getValue().getEntity().setHealth(0);
                    }

                    // Returning right after removing an entry ends the iteration, so the modified
                    // map is not iterated any further; the remaining users are handled on the next
                    // pass.
                    mountUsers.remove(user);
                    return;
                }

                LivingEntity entity = entry.getValue().getEntity();

                // Covers a first spawn, an entity that died or despawned, and one removed by the
                // world check below.
                if (entity == null || !entity.isValid()) {
                    entity = entry.getValue().spawn();
                    // Tags the entity as both a mount and a lobby pet, this time under the core
                    // plugin.
                    entity.setMetadata("mount", new FixedMetadataValue(MinigameCore.getPlugin(), true));
                    entity.setMetadata("lobby.pet", new FixedMetadataValue(MinigameCore.getPlugin(), true));
                    // Keeps the server from despawning the mount when no player is near it.
                    entity.setRemoveWhenFarAway(false);
                    // Zombies are forced to adult non-villagers and animals to non-breeding
                    // adults, so every mount gets the same full-size form.
                    if (entity instanceof Zombie) {
                        ((Zombie) entity).setBaby(false);
                        ((Zombie) entity).setVillager(false);
                    } else if (entity instanceof Animals) {
                        ((Animals) entity).setAdult();
                        ((Animals) entity).setBreed(false);
                    }

                    // The new entity is stored before setupEntity0 runs, so the effect's entity is
                    // already set during setup.
                    entry.getValue().setEntity(entity);
                    entry.getValue().getMount().setupEntity0(entity);
                } else {
                    // Runs on every pass for a live mount, so equipment and fire never stay on it.
                    entity.getEquipment().clear();
                    entity.setFireTicks(0);

                    if (entity.isValid()) {
                        // Anything the mount is riding is removed, which keeps it free to follow
                        // its owner.
                        if (entity.getVehicle() != null) {
                            entity.getVehicle().remove();
                        }

                        // Clearing the target keeps creature mounts from chasing other entities.
                        if (entity instanceof Creature) {
                            Creature c = (Creature) entity;
                            if (c.getTarget() != null) {
                                c.setTarget(null);
                            }
                        }

                        if (entity instanceof Bat) {
                            Bat bat = (Bat) entity;
                            bat.setAwake(true);
                        }

                        // An owner in another world gets a fresh mount there on the next pass.
                        if (!entity.getWorld().equals(user.getLocation().getWorld())) {
                            entity.remove();
                            continue;
                        }

                        // Squared distances avoid a square root: a distance of 7 gives 49 > 36, so
                        // the mount paths toward its owner. This happens only on ticks where
                        // ticksLived is a multiple of 20, and horses move at four times their
                        // movement-speed attribute (0.2 becomes 0.8).
                        if (entity.getLocation().distanceSquared(user.getLocation()) > 6 * 6 &&
                                entity instanceof CraftCreature && entity.getTicksLived() % 20 == 0) {
                            ((CraftCreature) entity).getHandle().getNavigation().a(user.getLocation().getX(),
                                    user.getLocation().getY(), user.getLocation().getZ(),
                                    ((CraftCreature) entity)
                                            .getHandle()
                                            .getAttributeInstance(GenericAttributes.MOVEMENT_SPEED).getValue() *
                                            (entity instanceof Horse ? 4 : 1));

                        }

                        // A mount more than 16 blocks away (squared distance over 256) jumps to
                        // its owner, but only while the owner is on the ground.
                        if (entity.getLocation().distanceSquared(user.getLocation()) > 16 * 16 && user.isOnGround()) {
                            teleportEntity(entity, user.getLocation());
                        }

                        // Mounts with effectDelay 0 or less never show an effect. With a delay of
                        // 500 and the effect shown at t=1000, the cooldown becomes 1500, and the
                        // effect plays again once the time passes 1500.
                        if (entry.getValue().getMount().effectDelay() > 0
                                && entry.getValue().getCooldown() - System.currentTimeMillis() < 0) {
                            entry.getValue().getMount().displayEffect(entity);
                            entry
                                    .getValue()
                                    .setCooldown(System.currentTimeMillis() + entry.getValue().getMount().effectDelay());
                        }
                    }
                }
            }
        }
    }
}
