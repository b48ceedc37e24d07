package net.fenvolix.minigames.halloween.game.boss;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import lombok.Getter;
import lombok.Setter;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.halloween.game.HalloweenMetadata;
import net.fenvolix.minigames.halloween.game.boss.effect.BossAttack;
import net.fenvolix.minigames.halloween.game.boss.effect.BossSpawner;
import net.fenvolix.minigames.halloween.game.boss.effect.BossUltimate;
import net.fenvolix.minigames.halloween.game.boss.util.DamageValue;
import net.fenvolix.minigames.halloween.metadata.Metadata;
import net.fenvolix.minigames.halloween.metadata.MetadataMap;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

/**
 * A boss of the final wave. Its health is its own, lowered only through BossEvents.bossDamage; the
 * entity the spawner makes is only its body. Once a player's hit activates it, its attacks run
 * every delay ticks at a player within the attack range, and its ultimate runs once when the
 * health falls to the ultimate's share of the starting health.
 */
public class Boss {

    @Getter
    private final BossType bossType;
    @Getter
    private final BossSpawner bossSpawner;
    private final double maxHealth;
    @Getter
    @Setter
    private double health;

    /**
     * The body the spawner made, which players hit and which the attacks start from.
     */
    @Getter
    private LivingEntity entity;
    /**
     * Helper entities such as minions, removed with the boss.
     */
    @Getter
    private final List<LivingEntity> otherEntities = new ArrayList<>();
    @Getter
    private Location spawnLocation;

    /**
     * Set by the first hit; arrows cannot hurt the boss and the attacks do not run before it.
     */
    @Getter
    @Setter
    private boolean activated;
    /**
     * When false, players' hits are dropped.
     */
    @Getter
    @Setter
    private boolean vurnable = true;
    /**
     * Strong mode, set by the ultimate: more damage (strongMultiplier) and larger attacks.
     */
    @Getter
    @Setter
    private boolean strong;
    @Setter
    private double strongMultiplier = 1d;
    /**
     * When the boss was last hit, in epoch milliseconds.
     */
    @Setter
    private long lastAttacked;
    /**
     * How far from the boss (in blocks) the attacks find their target.
     */
    @Setter
    private double attackRange;

    private final List<BossAttack> attacks = new ArrayList<>();
    @Setter
    private BossUltimate ultimate;
    private boolean ultimateRun;

    /**
     * Damage dealt to the boss per player.
     */
    private final Map<UUID, Double> damageDealt = new HashMap<>();

    /**
     * The id of the boss's tick task; -1 before the spawn.
     */
    @Getter
    private int taskId = -1;
    /**
     * Ticks counted since the boss was activated, which time the attacks.
     */
    private long activeTicks;

    public Boss(BossType bossType, double health, BossSpawner bossSpawner) {
        this.bossType = bossType;
        this.maxHealth = health;
        this.health = health;
        this.bossSpawner = bossSpawner;
    }

    /**
     * Makes the body through the spawner at the location, tags it as this boss's hittable entity,
     * runs the spawner's spawn hook and starts the tick task.
     */
    public void spawn(Location location) {
        // Copied, so later changes to the caller's Location do not move spawnLocation.
        this.spawnLocation = location.clone();
        this.entity = bossSpawner.getEntity(location);

        // Only the body gets BOSS_CAN_HIT. Entities from the other spawn method carry BOSS_ENTITY
        // and BOSS_NO_EDIT without it.
        MetadataMap map = Metadata.provideForEntity(entity);
        map.put(HalloweenMetadata.BOSS_ENTITY, this);
        map.put(HalloweenMetadata.BOSS_CAN_HIT, true);
        map.put(HalloweenMetadata.BOSS_NO_EDIT, true);

        entity.setCustomName(bossType.getColorPrefix() + bossType.getName());
        entity.setCustomNameVisible(true);

        // The hook runs after the tags and the name are set and before the tick task starts.
        bossSpawner.onSpawn(this, location);

        // Runs every tick, starting one tick from now. It cancels itself once the health is 0 or
        // less or the body is no longer valid, and taskId still holds the cancelled task's id.
        taskId = new SynerenRunnable() {
            @Override
            public void run() {
                if (isDead() || !entity.isValid()) {
                    cancel();
                    return;
                }
                tick();
            }
        }.runTaskTimer(1L, 1L).getTaskId();
    }

    /**
     * Spawns an entity for the boss, tagged with the boss and kept from breaking blocks. Attack
     * entities (skulls, minions) are also tagged so they are removed when their chunk unloads.
     */
    public <T extends Entity> T spawn(Location location, Class<T> entityClass, boolean attackEntity) {
        T spawned = location.getWorld().spawn(location, entityClass);

        MetadataMap map = Metadata.provideForEntity(spawned);
        map.put(HalloweenMetadata.BOSS_ENTITY, this);
        map.put(HalloweenMetadata.BOSS_NO_EDIT, true);
        if (attackEntity) {
            map.put(HalloweenMetadata.BOSS_ATTACK_ENTITY, true);
        }
        return spawned;
    }

    private void tick() {
        // Checked before the activation test, so the ultimate can fire on an inactive boss. With
        // maxHealth 5000 and a share of 0.5 it fires at health 2500 or less. A hit that takes the
        // health to 0 cancels the task before this check, so the ultimate is skipped then.
        if (ultimate != null && !ultimateRun && health <= maxHealth * ultimate.getHpPercentage()) {
            ultimateRun = true;
            ultimate.run();
            bossSpawner.onEvolve(this);
        }

        if (!activated) return;

        // Counting starts at activation: with a delay of 40, an attack first runs 40 active ticks
        // (two seconds) after the first hit, then every 40.
        activeTicks++;
        for (BossAttack attack : attacks) {
            if (activeTicks % attack.getDelay() != 0) continue;

            // Each attack looks up its own target. The list is shuffled, so get(0) is a random
            // player, and no player in range means no run.
            List<Player> targets = getNearbyEntities(getLocation());
            if (!targets.isEmpty()) {
                attack.run(targets.get(0));
            }
        }
    }

    /**
     * The body, which the death plays on.
     */
    public LivingEntity getBossEntity() {
        return entity;
    }

    public void addOtherEntity(LivingEntity otherEntity) {
        otherEntities.add(otherEntity);
    }

    public void removeOtherEntity(LivingEntity otherEntity) {
        otherEntities.remove(otherEntity);
    }

    public void addAttack(BossAttack attack) {
        attacks.add(attack);
    }

    /**
     * A copy of the body's location.
     */
    public Location getLocation() {
        return entity.getLocation();
    }

    public Location getEyeLocation() {
        return entity.getEyeLocation();
    }

    public boolean isDead() {
        // Also true after setHealth with 0 or less, which stops the tick task on its next run.
        return health <= 0d;
    }

    /**
     * The value raised by the strong multiplier while the boss is strong.
     */
    public double strongValue(double value) {
        // With strongMultiplier 1.5, a value of 8 becomes 12 in strong mode. Outside strong mode
        // the value is returned unchanged.
        return strong ? value * strongMultiplier : value;
    }

    public void addDamage(Player player, double damage) {
        // Sums per player: the first hit inserts the amount and later hits add to it.
        damageDealt.merge(player.getUniqueId(), damage, Double::sum);
    }

    /**
     * Hurts the player with an attack's damage, raised in strong mode and lowered by the
     * attack's decrease for each block between the location and the player. True damage ignores
     * armour: it is taken off the health directly.
     */
    public void damage(Player player, DamageValue value, Location location) {
        // The per-block decrease is not scaled by strong mode. Damage 10 with a decrease of 2 at 3
        // blocks gives 4, and in strong mode with 1.5 it gives 15 - 6 = 9. At 5 blocks or more
        // nothing happens.
        double amount = strongValue(value.getDamage()) - value.getDecreasePerBlock() * location.distance(player.getLocation());
        if (amount <= 0d) return;

        if (value.isTrueDamage()) {
            // Clamped at 0 because Bukkit's setHealth rejects values below 0. No damage event
            // fires and armour does not apply.
            player.setHealth(Math.max(0d, player.getHealth() - amount));
        } else {
            // The body is passed as the source, so the hit counts as coming from the boss.
            player.damage(amount, entity);
        }
    }

    /**
     * The players in survival or adventure mode within the attack range of the location.
     */
    public List<Player> getNearbyEntities(Location location) {
        return getNearbyEntities(location, attackRange);
    }

    /**
     * The players in survival or adventure mode whose feet or eyes are within the radius of the
     * location, shuffled, so picks from the start of the list are random.
     */
    public List<Player> getNearbyEntities(Location location, double radius) {
        List<Player> players = new ArrayList<>();

        // The lookup is a box with half-size radius. The distance test below trims it to a ball
        // around the location.
        for (Entity nearby : location.getWorld().getNearbyEntities(location, radius, radius, radius)) {
            if (!(nearby instanceof Player)) continue;
            Player player = (Player) nearby;
            if (!player.isValid() || !player.isOnline() || player.isDead()) continue;
            // A player is kept when either the feet or the eyes are within the radius, so a player
            // standing just below or above the edge still counts.
            if (location.distance(player.getLocation()) > radius && location.distance(player.getEyeLocation()) > radius) continue;
            if (player.getGameMode() == GameMode.SURVIVAL || player.getGameMode() == GameMode.ADVENTURE) {
                players.add(player);
            }
        }

        Collections.shuffle(players);
        return players;
    }

    /**
     * The block locations of a circle (or, with sphere, a ball) of the radius around the location:
     * height layers upward from the location's block for a circle, only the outer block ring when
     * hollow, each raised by plusY.
     */
    public List<Location> circle(Location location, int radius, double height, boolean hollow, boolean sphere, double plusY) {
        List<Location> blocks = new ArrayList<>();
        int centerX = location.getBlockX();
        int centerY = location.getBlockY();
        int centerZ = location.getBlockZ();

        for (int x = centerX - radius; x <= centerX + radius; x++) {
            for (int z = centerZ - radius; z <= centerZ + radius; z++) {
                // A ball spans centerY - radius up to below centerY + radius. A circle spans
                // centerY up to below centerY + height: a height of 2.5 gives the layers centerY,
                // +1 and +2.
                for (int y = sphere ? centerY - radius : centerY; y < (sphere ? centerY + radius : centerY + height); y++) {
                    // This is the squared distance in whole blocks. With radius 3, cells below 9
                    // are kept, and hollow also drops those below 4, leaving the ring from 4 to 8.
                    double distance = (centerX - x) * (centerX - x) + (centerZ - z) * (centerZ - z)
                            + (sphere ? (centerY - y) * (centerY - y) : 0);
                    if (distance < radius * radius && !(hollow && distance < (radius - 1) * (radius - 1))) {
                        // The location is on the block's corner, with no 0.5 added to x or z.
                        blocks.add(new Location(location.getWorld(), x, y + plusY, z));
                    }
                }
            }
        }
        return blocks;
    }
}
