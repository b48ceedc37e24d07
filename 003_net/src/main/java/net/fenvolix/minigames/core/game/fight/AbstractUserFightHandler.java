package net.fenvolix.minigames.core.game.fight;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import lombok.Getter;
import lombok.Setter;
import net.fenvolix.minigames.api.cosmetic.ingame.IngameCosmeticUser;
import net.fenvolix.minigames.api.game.KillReason;
import net.fenvolix.minigames.api.stats.type.Stats;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.GameEngine;
import net.fenvolix.minigames.core.game.event.GameEventManager;
import net.fenvolix.minigames.core.game.events.GameKillPlayerEvent;
import net.fenvolix.minigames.core.game.events.GamePlayerDeathEvent;
import net.fenvolix.minigames.core.game.events.GamePlayerPostDeathEvent;
import net.fenvolix.minigames.core.game.events.GamePlayerPreDeathEvent;
import net.fenvolix.minigames.core.game.events.GamePlayerRespawnEvent;
import net.fenvolix.minigames.core.game.reward.GameReward;
import net.fenvolix.minigames.core.game.reward.GameRewardType;
import net.fenvolix.minigames.core.game.state.GameState;
import net.fenvolix.minigames.core.game.team.Team;
import net.fenvolix.minigames.core.users.game.IngameUser;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.KillMessage;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.util.KillType;
import net.fenvolix.minigames.util.Utils;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Entity;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;

/**
 * The fight and death flow of a game. Damage that would kill a playing user (and any fall into
 * the void) is cancelled and turned into a death: GamePlayerPreDeathEvent (respawn or out, drops),
 * GamePlayerDeathEvent (message, rewards), the kill with GameKillPlayerEvent, assists, the death
 * message, then the user respawns (GamePlayerRespawnEvent) or becomes a spectator,
 * GamePlayerPostDeathEvent, the drops fall and the handler tries to end the game.
 * <p>
 * The killer is whoever dealt the lethal hit (the shooter of a projectile, the owner of a cached
 * damage source), else the last user who hit the victim within 10 seconds; the other users who
 * hit the victim in that time get an assist.
 */
public abstract class AbstractUserFightHandler implements Listener {

    /**
     * 10 000 ms. A hit older than this gives neither the fallback kill credit nor an assist.
     */
    private static final long COMBAT_TIME = TimeUnit.SECONDS.toMillis(10);

    protected final Random random = new Random();

    /**
     * Entities that deal damage for a user, by the entity's unique id.
     */
    @Getter
    private final Map<UUID, OwnableDamageSource> damageSourceCache = new ConcurrentHashMap<>();

    /**
     * Per victim, the time of the last hit by each attacking user.
     */
    private final Map<UUID, Map<UUID, Long>> lastHits = new ConcurrentHashMap<>();

    /**
     * Set once the game has been ended, so it ends only once per round.
     */
    @Getter
    @Setter
    private boolean ended = false;

    /**
     * Ends the game when it can end: the last alive team wins, or nobody when no team is left.
     */
    public void tryToEnd() {
        if (!canGameEnd() || isEnded())
            return;

        // Set before the finisher runs, so a call that re-enters tryToEnd while the game finishes
        // returns early.
        setEnded(true);

        Team<?> winner = null;
        Collection<? extends Team<?>> alive = MinigameCore.getTeamManager().getTeamsAlive();
        // Zero alive teams, or several under a forced stop, leave winner null, which means nobody
        // wins.
        if (alive.size() == 1)
            winner = alive.iterator().next();

        // The finisher's before-end step always runs before the winner is handed over.
        MinigameCore.getGameEngine().getGameFinisher().handleBeforeGameEnd();
        handleGameFullEnd(winner);
    }

    /**
     * A running game that is not paused can end once at most one team is alive, or when it is
     * forced to stop.
     */
    public boolean canGameEnd() {
        if (GameState.getState() != GameState.IN_GAME || GameEventManager.PAUSE_TIMER)
            return false;

        // FORCE_STOP ends the game even while several teams are alive.
        return GameEngine.FORCE_STOP || MinigameCore.getTeamManager().getTeamsAlive().size() <= 1;
    }

    public void handleGameFullEnd(Team<?> winner) {
        MinigameCore.getGameEngine().getGameFinisher().handleWinner(winner);
    }

    /**
     * Forgets the round: the ended flag, the recorded hits and the damage sources.
     */
    public void cleanup() {
        // Must run between rounds; otherwise ended stays true and tryToEnd never ends the next
        // game.
        ended = false;
        lastHits.clear();
        damageSourceCache.clear();
    }

    /**
     * MONITOR with ignoreCancelled records only hits that went through. The lethal hit is
     * cancelled in onDamage first, so it is never recorded here.
     */
    @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
    public void onHit(EntityDamageByEntityEvent e) {
        if (GameState.getState() != GameState.IN_GAME || !(e.getEntity() instanceof Player))
            return;

        IngameUser victim = Users.getUser(e.getEntity(), IngameUser.class);
        IngameUser attacker = getAttacker(e.getDamager());
        // Hitting oneself is not recorded, so nobody gets credit for their own death.
        if (victim == null || attacker == null || victim.getUniqueId().equals(attacker.getUniqueId()))
            return;

        // One entry per attacker; a later hit by the same attacker overwrites its time.
        lastHits.computeIfAbsent(victim.getUniqueId(), id -> new ConcurrentHashMap<>())
                .put(attacker.getUniqueId(), System.currentTimeMillis());
    }

    @EventHandler(priority = EventPriority.HIGHEST, ignoreCancelled = true)
    public void onDamage(EntityDamageEvent e) {
        if (GameState.getState() != GameState.IN_GAME || !(e.getEntity() instanceof Player))
            return;

        IngameUser user = Users.getUser(e.getEntity(), IngameUser.class);
        // Spectators and players without game data are left to other listeners.
        if (user == null || user.isSpectating())
            return;

        // A void hit always counts as a death. Other damage counts only when it reaches the
        // current health, for example 4.0 damage at 4.0 health.
        if (e.getCause() != EntityDamageEvent.DamageCause.VOID && e.getFinalDamage() < user.getHealth())
            return;

        // The player never really dies; the handler carries out the death itself.
        e.setCancelled(true);
        handleDeath(user, e);
    }

    private void handleDeath(IngameUser user, EntityDamageEvent cause) {
        Entity rawKiller = cause instanceof EntityDamageByEntityEvent ? ((EntityDamageByEntityEvent) cause).getDamager() : null;

        IngameUser killer = rawKiller == null ? null : getAttacker(rawKiller);
        // If the lethal damage had no user behind it (fall, fire, void) or came from the victim,
        // credit goes to the most recent attacker within the combat time.
        if (killer == null || killer.getUniqueId().equals(user.getUniqueId())) {
            killer = getLastAttacker(user);
        }

        KillReason reason = getKillReason(cause, rawKiller);
        Location deathLocation = user.getLocation();

        // Collected before resetPlayer clears the inventory; empty slots and air are left out.
        List<ItemStack> drops = new ArrayList<>();
        for (ItemStack item : user.getInventory().getContents()) {
            if (item != null && item.getType() != Material.AIR)
                drops.add(item);
        }
        for (ItemStack item : user.getInventory().getArmorContents()) {
            if (item != null && item.getType() != Material.AIR)
                drops.add(item);
        }

        GamePlayerPreDeathEvent preDeath = new GamePlayerPreDeathEvent(user, killer, drops);
        Bukkit.getServer().getPluginManager().callEvent(preDeath);

        // Takes the state the pre-death listeners settled on. This event cannot change it.
        GamePlayerDeathEvent death = new GamePlayerDeathEvent(user, killer, preDeath.getDeathState());
        Bukkit.getServer().getPluginManager().callEvent(death);

        // Counted on every death, even with no killer or a cancelled kill.
        user.addStat(Stats.DEATHS, 1);

        if (killer != null) {
            GameKillPlayerEvent kill = new GameKillPlayerEvent(killer, user, reason, rawKiller);
            Bukkit.getServer().getPluginManager().callEvent(kill);

            // A cancelled kill skips the kill stat, the rewards and the kill effect. The death,
            // assists and message still happen.
            if (!kill.isCancelled()) {
                killer.addStat(Stats.KILLS, 1);

                for (GameReward reward : death.getRewards()) {
                    if (reward.getRewardType() == GameRewardType.BRAINS && !death.isGiveBrainReward())
                        continue;
                    reward.onGiveReward(killer);
                }

                if (death.isShowKillEffect()) {
                    IngameCosmeticUser cosmeticUser = Users.getUser(killer, IngameCosmeticUser.class);
                    if (cosmeticUser != null)
                        cosmeticUser.runSelectedKillEffect(user);
                }
            }
        }

        // Runs even without a killer, and clears the victim's hit record, so hits from this life
        // never count toward the next death.
        giveAssists(user, killer);

        if (death.isShowKillMessage())
            broadcastDeathMessage(user, killer, reason, death.getDeathMessageType());

        // Runs before the respawn event and makeSpectator, so both start from a cleared, healed
        // player.
        resetPlayer(user);

        if (preDeath.getDeathState() == UserDeathState.RESPAWNING) {
            Bukkit.getServer().getPluginManager().callEvent(new GamePlayerRespawnEvent(user));
        } else {
            // Only a void death moves the new spectator; otherwise they stay where they died.
            makeSpectator(user, reason == KillReason.VOID);
        }

        GamePlayerPostDeathEvent postDeath = new GamePlayerPostDeathEvent(user, killer, drops);
        Bukkit.getServer().getPluginManager().callEvent(postDeath);

        // Items that fell into the void are gone
        if (deathLocation.getY() > 0) {
            for (ItemStack drop : postDeath.getDrops()) {
                deathLocation.getWorld().dropItemNaturally(deathLocation, drop);
            }
        }

        // Every death checks whether the game can end now.
        tryToEnd();
    }

    /**
     * The user a hit by the entity counts for: a player, the player who shot a projectile, or the
     * owner of a cached damage source.
     */
    private IngameUser getAttacker(Entity damager) {
        if (damager instanceof Player)
            return Users.getUser(damager, IngameUser.class);

        if (damager instanceof Projectile && ((Projectile) damager).getShooter() instanceof Player)
            return Users.getUser((Player) ((Projectile) damager).getShooter(), IngameUser.class);

        // Any other entity counts only when registered in damageSourceCache.
        OwnableDamageSource source = damageSourceCache.get(damager.getUniqueId());
        return source == null ? null : source.getOwner();
    }

    private IngameUser getLastAttacker(IngameUser user) {
        Map<UUID, Long> hits = lastHits.get(user.getUniqueId());
        if (hits == null)
            return null;

        UUID last = null;
        // The bar starts at now minus 10 s, and every newer hit raises it, so the latest recent
        // hit wins. With hits at now-12s, now-3s and now-1s, the now-1s attacker is chosen.
        long lastTime = System.currentTimeMillis() - COMBAT_TIME;
        for (Map.Entry<UUID, Long> hit : hits.entrySet()) {
            if (hit.getValue() >= lastTime) {
                last = hit.getKey();
                lastTime = hit.getValue();
            }
        }

        return last == null ? null : Users.getUser(last, IngameUser.class);
    }

    private KillReason getKillReason(EntityDamageEvent cause, Entity rawKiller) {
        // Void takes precedence over any damager.
        if (cause.getCause() == EntityDamageEvent.DamageCause.VOID)
            return KillReason.VOID;

        // Only arrows count as BOW; other projectiles end as DEFAULT.
        if (rawKiller instanceof Arrow)
            return KillReason.BOW;

        if (rawKiller instanceof Player) {
            ItemStack hand = ((Player) rawKiller).getItemInHand();
            // An empty hand gives FIST; any held item gives DEFAULT.
            return hand == null || hand.getType() == Material.AIR ? KillReason.FIST : KillReason.DEFAULT;
        }

        // Only a cached living entity counts as summoned; a cached fireball gives DEFAULT.
        if (rawKiller instanceof LivingEntity && damageSourceCache.containsKey(rawKiller.getUniqueId()))
            return KillReason.SUMMONED_ENTITY;

        return KillReason.DEFAULT;
    }

    /**
     * Every other user who hit the victim within the combat time gets an assist and its rewards.
     */
    private void giveAssists(IngameUser user, IngameUser killer) {
        Map<UUID, Long> hits = lastHits.remove(user.getUniqueId());
        if (hits == null)
            return;

        long since = System.currentTimeMillis() - COMBAT_TIME;
        for (Map.Entry<UUID, Long> hit : hits.entrySet()) {
            // Stale hits and the killer are skipped. Without a killer, every recent hitter gets an
            // assist.
            if (hit.getValue() < since || (killer != null && hit.getKey().equals(killer.getUniqueId())))
                continue;

            IngameUser assister = Users.getUser(hit.getKey(), IngameUser.class);
            // Spectators get no assist, even for hits made before they were out.
            if (assister == null || assister.isSpectating())
                continue;

            assister.addStat(Stats.ASSISTS, 1);
            GameReward.EXP_PER_ASSIST.onGiveReward(assister);
            GameReward.COINS_PER_ASSIST.onGiveReward(assister);
        }
    }

    /**
     * The kill message of the killer's selected kill message cosmetic (the victim's for a death
     * without killer), or of the default one. Its {stat} is the killer's total kills, or the
     * victim's total deaths.
     */
    private void broadcastDeathMessage(IngameUser user, IngameUser killer, KillReason reason, DeathMessageType type) {
        // The killer's selected cosmetic decides the message; the victim's is used only when there
        // is no killer.
        IngameCosmeticUser owner = Users.getUser(killer != null ? killer : user, IngameCosmeticUser.class);
        KillMessage killMessage = owner != null && owner.getSelectedKillMessage() instanceof KillMessage
                ? (KillMessage) owner.getSelectedKillMessage()
                : MinigameCore.getIngameCosmeticsManager().getKillMessageById(0);

        String message;
        if (killer == null) {
            message = killMessage.getRandomMessage(KillType.SUICIDE)
                    .replace("{stat}", Utils.format(user.getTotalValue(Stats.DEATHS)));
            // Without a killer the template's single %s is the victim's name. In the kill branch
            // the first %s is the victim and the second the killer.
            message = String.format(message, getName(user, type));
        } else {
            message = killMessage.getRandomMessage(reason == KillReason.BOW ? KillType.SHOT : KillType.PLAYER)
                    .replace("{stat}", Utils.format(killer.getTotalValue(Stats.KILLS)));
            message = String.format(message, getName(user, type), getName(killer, type));
        }

        MinigameCore.getGameEngine().broadcastPlain(message);
    }

    private String getName(IngameUser user, DeathMessageType type) {
        // A user without a team stays grey even with TEAM_COLOR.
        if (type == DeathMessageType.TEAM_COLOR && user.getTeam() != null)
            return user.getTeam().getColor() + user.getDisplayName();

        return "&7" + user.getDisplayName();
    }

    private void resetPlayer(IngameUser user) {
        user.getInventory().clear();
        user.getInventory().setArmorContents(null);
        user.setHealth(user.getMaxHealth());
        user.setFireTicks(0);
        user.setFallDistance(0);
        // 20 is a full food bar.
        user.setFoodLevel(20);
        for (PotionEffect effect : user.getActivePotionEffects()) {
            user.removePotionEffect(effect.getType());
        }
    }

    /**
     * A user who is out watches the rest of the game; one who fell into the void is brought to
     * the spectator spawn.
     */
    private void makeSpectator(IngameUser user, boolean inVoid) {
        user.setSpectating(true);
        user.setAllowFlight(true);
        user.setFlying(true);
        // The tab list marks spectators with a grey [SPEC] prefix.
        user.setPlayerListName(Utils.color("&7[SPEC] " + user.getDisplayName()));

        if (inVoid)
            user.teleport(MinigameCore.getTeamManager().getSpectatorSpawn());

        MinigameCore.getGameEngine().giveSpectatorTools(user);
    }
}
