/*
 * Turns Bukkit and game events into per-player statistic increments. Every handler runs at MONITOR
 * priority with cancelled events ignored, so only outcomes other listeners let stand are recorded,
 * and no handler changes its event. Each handler resolves the user behind the acting entity,
 * returns early when there is none, and calls addStat. Block placing and mining are also sent to
 * the game's recap manager when one exists. Some handlers look up an IngameUser and skip
 * spectators, while others use GameUser without that check.
 */
package net.fenvolix.minigames.core.stats;

import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import net.fenvolix.minigames.api.stats.StatsUser;
import net.fenvolix.minigames.api.stats.type.Stats;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.events.AnvilUseEvent;
import net.fenvolix.minigames.core.game.events.GameKillPlayerEvent;
import net.fenvolix.minigames.core.game.state.GameState;
import net.fenvolix.minigames.core.recap.Recapable;
import net.fenvolix.minigames.core.users.game.IngameUser;

import org.bukkit.Material;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Egg;
import org.bukkit.entity.EnderPearl;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Snowball;
import org.bukkit.entity.ThrownExpBottle;
import org.bukkit.entity.ThrownPotion;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.enchantment.EnchantItemEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerLevelChangeEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class StatsListener implements Listener {

    /**
     * Resolves the GameUser for any entity. Callers treat null as an untracked entity and record
     * nothing.
     */
    private GameUser getUser(Entity entity) {
        return Users.getUser(entity, GameUser.class);
    }

    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onBlockPlace(BlockPlaceEvent e) {
        final IngameUser user = Users.getUser(e.getPlayer(), IngameUser.class);
        // Spectators are skipped, and so are water and stationary water placements, so those never
        // count as placed blocks.
        if (user == null || user.isSpectating() || e.getBlock().getType() == Material.STATIONARY_WATER || e.getBlock().getType() == Material.WATER) {
            return;
        }

        // The lifetime stat and the per-game recap are raised separately. The recap step is
        // skipped when the game engine has no recap manager.
        user.addStat(Stats.BLOCKS_PLACED, 1);

        final Recapable recapable = MinigameCore.getGameEngine().getRecapManager();
        if (recapable != null) {
            recapable.addGameStat(user, Stats.BLOCKS_PLACED, 1L);
        }
    }

    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onBlockBreak(BlockBreakEvent e) {
        final IngameUser user = Users.getUser(e.getPlayer(), IngameUser.class);
        if (user == null || user.isSpectating()) {
            return;
        }

        // Mined blocks are counted for any block type, unlike placing, which leaves out water.
        user.addStat(Stats.BLOCKS_MINED, 1);

        final Recapable recapable = MinigameCore.getGameEngine().getRecapManager();
        if (recapable != null) {
            recapable.addGameStat(user, Stats.BLOCKS_MINED, 1L);
        }
    }

    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onKill(GameKillPlayerEvent e) {
        // The kill is credited to the killer's user. With no tracked killer or no target, nothing
        // is recorded.
        final StatsUser user = getUser(e.getUser());
        if (user == null) {
            return;
        }
        if (e.getTarget() == null) {
            return;
        }

        // A kill adds to at most one stat, chosen by its reason. Reasons not listed reach default
        // and count nothing.
        switch (e.getKillReason()) {
            case FIST:
                user.addStat(Stats.FIST_KILLS, 1);
                break;
            case BOW:
                user.addStat(Stats.BOW_KILLS, 1);
                break;
            case DEFAULT:
                // With no raw killer, or a player as raw killer, the kill counts as melee.
                // Otherwise the raw killer's entity type decides: primed TNT gives TNT_KILLS, a
                // fireball gives FIREBALL_KILLS, and any other type counts nothing.
                if (e.getRawKiller() == null || e.getRawKiller() instanceof Player) {
                    user.addStat(Stats.MELEE_KILLS, 1);
                    break;
                }
                switch (e.getRawKiller().getType()) {
                    case PRIMED_TNT:
                        user.addStat(Stats.TNT_KILLS, 1);
                        break;
                    case FIREBALL:
                        user.addStat(Stats.FIREBALL_KILLS, 1);
                        break;
                }
                break;
            case VOID:
                user.addStat(Stats.VOID_KILLS, 1);
                break;
            case SUMMONED_ENTITY:
                // Entity specific stats
                if (e.getRawKiller() == null) {
                    break;
                }
                switch (e.getRawKiller().getType()) {
                    case SILVERFISH:
                        user.addStat(Stats.SILVERFISH_KILLS, 1);
                        break;
                    case WOLF:
                        user.addStat(Stats.WOLF_KILLS, 1);
                        break;
                    case IRON_GOLEM:
                        user.addStat(Stats.IRON_GOLEM_KILLS, 1);
                        break;
                }
                break;
            default:
                break;

        }

    }

    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onProjectileThrown(ProjectileLaunchEvent e) {
        final Projectile entity = e.getEntity();
        // Only projectiles launched by players count. Any other shooter returns here, and this
        // check is what makes the Entity cast below valid.
        if (!(entity.getShooter() instanceof Player)) {
            return;
        }

        final StatsUser shooter = getUser((Entity) e.getEntity().getShooter());
        if (shooter == null) {
            return;
        }

        // Eggs and snowballs share one generic counter. Arrows match no branch here and are
        // counted in onBowShoot instead.
        if (entity instanceof Egg || entity instanceof Snowball) {
            shooter.addStat(Stats.PROJECTILE_THROWN, 1);
        } else if (entity instanceof ThrownExpBottle) {
            shooter.addStat(Stats.EXP_BOTTLE_THROWN, 1);
        } else if (entity instanceof EnderPearl) {
            shooter.addStat(Stats.ENDER_PEARLS_THROWN, 1);
        } else if (entity instanceof ThrownPotion) {
            // One splash potion can raise both counters. A potion with poison and speed sets both
            // flags and records one debuff throw and one buff throw. A potion with no effects
            // records neither.
            boolean negative = false, positive = false;
            for (PotionEffect effect : ((ThrownPotion) entity).getEffects()) {
                if (isNegative(effect.getType())) {
                    negative = true;
                } else {
                    positive = true;
                }
            }

            if (negative) {
                shooter.addStat(Stats.DEBUFFS_THROWN, 1);
            }
            if (positive) {
                shooter.addStat(Stats.BUFFS_THROWN, 1);
            }
        }

    }

    /**
     * Effect types counted as debuffs, stored by numeric id so that isNegative compares ids. Any
     * type not listed counts as positive.
     */
    private static final Set<Integer> negativeEffectTypeIds = Stream.of(
            PotionEffectType.BLINDNESS, PotionEffectType.POISON, PotionEffectType.SLOW,
            PotionEffectType.SLOW_DIGGING, PotionEffectType.HARM, PotionEffectType.WEAKNESS,
            PotionEffectType.CONFUSION, PotionEffectType.HUNGER, PotionEffectType.WITHER
    )
            .map(PotionEffectType::getId)
            .collect(Collectors.toSet());

    private boolean isNegative(PotionEffectType type) {
        return negativeEffectTypeIds.contains(type.getId());
    }

    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onRod(PlayerFishEvent e) {
        // Only the FISHING state, when the line is cast out, is counted. Catches, hooked entities
        // and other states of the same event record nothing.
        if (e.getState() != PlayerFishEvent.State.FISHING) {
            return;
        }

        final IngameUser u = Users.getUser(e.getPlayer(), IngameUser.class);
        if (u == null || u.isSpectating()) {
            return;
        }

        u.addStat(Stats.FISHING_ROD_REELED, 1);
    }

    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onConsume(final PlayerItemConsumeEvent e) {
        ItemStack consumed = e.getItem();

        GameUser u = getUser(e.getPlayer());
        if (u == null) {
            return;
        }

        // A drunk potion counts only as a potion. Every other consumed item counts as food, milk
        // buckets included.
        if (consumed.getType() == Material.POTION) {
            u.addStat(Stats.POTIONS_DRUNK, 1);
        } else {
            u.addStat(Stats.FOOD_EATEN, 1);
            if (consumed.getType() == Material.GOLDEN_APPLE) {
                u.addStat(Stats.GOLDEN_APPLES_EATEN, 1);
                // A golden apple with durability above zero is the enchanted kind. Eating one
                // raises FOOD_EATEN, GOLDEN_APPLES_EATEN and ENCHANTED_GOLDEN_APPLES_EATEN, three
                // stats in all.
                if (consumed.getDurability() > 0) {
                    u.addStat(Stats.ENCHANTED_GOLDEN_APPLES_EATEN, 1);
                }
            }
        }
    }

    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onLevelUp(PlayerLevelChangeEvent e) {

        final IngameUser u = Users.getUser(e.getPlayer(), IngameUser.class);
        // Level changes count only in the IN_GAME state, so levels set in the lobby or after the
        // game are ignored.
        if (u == null || u.isSpectating() || !GameState.currentState(GameState.IN_GAME)) {
            return;
        }
        // Losing levels, or no change, records nothing. Going from level 3 to level 7 adds 4 to
        // LEVELS_GAINED.
        if (e.getNewLevel() <= e.getOldLevel()) {
            return;
        }

        u.addStat(Stats.LEVELS_GAINED, e.getNewLevel() - e.getOldLevel());
    }

    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onEnchant(EnchantItemEvent e) {

        final GameUser u = getUser(e.getEnchanter());
        if (u == null) {
            return;
        }

        // One enchanting counts once, whatever enchantments or levels it applies.
        u.addStat(Stats.ITEMS_ENCHANTED, 1);
    }

    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onUseAnvil(AnvilUseEvent e) {
        final GameUser u = getUser(e.getWhoClicked());
        if (u == null) {
            return;
        }
        u.addStat(Stats.ANVIL_USED, 1);
    }

    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onBowShoot(EntityShootBowEvent e) {
        // Only arrows shot by players are counted. Other shooters and other projectiles return
        // early.
        if (!(e.getEntity() instanceof Player) || !(e.getProjectile() instanceof Arrow)) {
            return;
        }
        final IngameUser shooter = Users.getUser(e.getEntity(), IngameUser.class);
        if (shooter == null) {
            return;
        }

        shooter.addStat(Stats.ARROWS_SHOT, 1);
    }

    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onArrowHit(EntityDamageByEntityEvent e) {
        // The order of checks keeps the casts valid: the damager is cast to Projectile only after
        // it is known to be an Arrow, and its shooter is cast to Player only after the instanceof
        // test.
        if (!(e.getEntity() instanceof Player) || !(e.getDamager() instanceof Arrow) || !(((Projectile) e.getDamager()).getShooter() instanceof Player)) {
            return;
        }

        final IngameUser shooter = Users.getUser((Player) ((Projectile) e.getDamager()).getShooter(), IngameUser.class);
        if (shooter == null) {
            return;
        }

        // A hit counts only against a tracked, non-spectating player. The shooter's own spectating
        // state is not checked here.
        final GameUser target = getUser(e.getEntity());
        if (target == null || target.isSpectating()) {
            return;
        }

        shooter.addStat(Stats.ARROWS_HIT, 1);
    }

}
