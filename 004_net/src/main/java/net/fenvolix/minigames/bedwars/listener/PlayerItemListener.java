/*
 * Handles Bed Wars item use and the mobs it creates. Right-clicking a fireball or spawn egg during
 * IN_GAME consumes one item, records stats and mission progress, and either launches a fireball or
 * spawns a team iron golem. A snowball thrown by a player on a team spawns a team silverfish where
 * it lands. Spawned golems and silverfish get team metadata, join the team's entity set and become
 * owned damage sources; onEntityTargetEvent reads that same set to stop a team's mobs from
 * targeting their own players. Fireball use is rate-limited by a per-user timestamp under the key
 * fireBallDelay, set briefly on click and lengthened once the fireball actually launches.
 */
package net.fenvolix.minigames.bedwars.listener;

import net.syneren.minigames.bedwars.common.entity.TeamEntity;
import net.syneren.minigames.bedwars.common.entity.TeamEntityImpl;
import net.syneren.minigames.bedwars.core.util.EntityUtil;
import net.fenvolix.minigames.api.stats.type.Stats;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.bedwars.core.users.BedUser;
import net.fenvolix.minigames.bedwars.team.BedWarsTeam;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.fight.OwnableDamageSource;
import net.fenvolix.minigames.core.game.fight.OwnableDamageSourceImpl;
import net.fenvolix.minigames.core.game.state.GameState;
import net.fenvolix.minigames.core.items.talent.bedwars.BedWarsTalents;
import net.fenvolix.minigames.core.jobs.TypedJob;
import net.fenvolix.minigames.core.missions.data.MissionJob;
import net.fenvolix.minigames.core.polar.PolarMinigame;
import net.fenvolix.minigames.core.users.game.IngameUser;
import net.fenvolix.minigames.core.utils.metadata.Metadata;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.FireballTrail;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.Utils;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.EntityType;
import org.bukkit.entity.Fireball;
import org.bukkit.entity.IronGolem;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Silverfish;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

/**
 * Keeps no per-player state of its own; cooldowns live on the BedUser and spawned mobs in the
 * team's entity set.
 */
public class PlayerItemListener implements Listener
{
    private static final String FIREBALL_DELAY = "fireBallDelay";

    /**
     * Cancels a mob's targeting in two cases: the player has no BedUser, is spectating or has no
     * team; or the player's own team entity set contains the mob. Team golems and silverfish
     * therefore only go after other players.
     */
    @EventHandler
    public void onEntityTargetEvent(final EntityTargetEvent e) {
        final Entity target = e.getTarget();
        if (target == null) {
            return;
        }
        if (!(target instanceof Player)) {
            return;
        }
        final Player player = (Player)target;
        final BedUser user = Users.getUser(player, BedUser.class);
        if (user == null || user.isSpectating() || user.getTeam() == null) {
            e.setCancelled(true);
            return;
        }
        final BedWarsTeam team = user.getTeam();
        final Entity entity = e.getEntity();
        if (team != null && entity != null && team.getEntities().contains(entity)) {
            e.setCancelled(true);
        }
    }
    
    @EventHandler
    public void onInteract(final PlayerInteractEvent event) {
        // PHYSICAL actions such as stepping on plates involve no item use, so they are ignored.
        if (event.getAction() == Action.PHYSICAL) {
            return;
        }
        final ItemStack item = event.getItem();
        if (item == null || item.getType() == Material.AIR) {
            return;
        }
        final BedUser user = Users.getUser((Entity)event.getPlayer(), BedUser.class);
        if (user == null) {
            return;
        }
        // A null clicked block (an air click) counts as AIR, so it falls through to the item
        // branch below.
        final Material blockType = (event.getClickedBlock() == null) ? Material.AIR : event.getClickedBlock().getType();
        // Clicking a chest or ender chest skips item handling entirely, so a held fireball or egg
        // is never used there; sneaking on one instead cancels the interaction.
        if (blockType != Material.CHEST && blockType != Material.ENDER_CHEST) {
            if (item.getType().equals(Material.FIREBALL) && (event.getAction() == Action.RIGHT_CLICK_BLOCK || event.getAction() == Action.RIGHT_CLICK_AIR)) {
                // Cancelled before the state check, so the item never gets its vanilla use, even
                // outside IN_GAME.
                event.setCancelled(true);
                if (!GameState.currentState(GameState.IN_GAME)) {
                    return;
                }
                // A positive value means the cooldown deadline has not passed yet; the message
                // shows the remaining time as formatted by the user.
                if (user.getLastTicked("fireBallDelay") > 0L) {
                    user.msg(MinigameCore.getWarningPrefix() + "You must wait &e&l" + user.formatLastTicked(user.getLastTicked("fireBallDelay"), 1) + "&e seconds&7 before launching a fireball.");
                    return;
                }
                user.setItemInHand(this.removeItem(item));
                user.addStat(Stats.FIREBALL_USED, 1);
                user.addProgress(MissionJob.BEDWARS_USE_FIREBALL, 1);
                user.addProgress(MissionJob.BEDWARS_USE_FIREBALL_GAME, 1);
                user.addProgress(TypedJob.BEDWARS_USE_FIREBALL, 1);
                // The per-game typed job is set to the session total rather than incremented, so
                // it mirrors FIREBALL_USED for this game.
                user.setProgressGame(TypedJob.BEDWARS_USE_FIREBALL_GAME, user.getSessionStat(Stats.FIREBALL_USED));
                // The eye location is captured now, so the fireball leaves from where the player
                // was looking at click time, not after the delay.
                final Location loc = user.getEyeLocation();
                // This short 200 ms deadline covers the gap before launchFireball runs, so rapid
                // clicks cannot fire twice; launchFireball then replaces it with the full
                // cooldown.
                user.setLastTicked("fireBallDelay", System.currentTimeMillis() + 200L);
                Schedulers.runTaskLater(() -> this.launchFireball(user, loc), 3L);
            }
            else if (item.getType().equals(Material.MONSTER_EGG) && (event.getAction() == Action.RIGHT_CLICK_BLOCK || event.getAction() == Action.RIGHT_CLICK_AIR)) {
                event.setCancelled(true);
                if (!GameState.currentState(GameState.IN_GAME)) {
                    return;
                }

                // The cap applies only when a private game exists. With 21 or more team entities
                // the egg is refused and not consumed; with 20 the spawn goes ahead, giving 21.
                if (user.getTeam().getEntities().size() > 20 && PolarMinigame.getPrivateGame() != null) {
                    user.msg(MinigameCore.getErrorPrefix() + "&cYou cannot spawn any more entities at the moment!");
                    return;
                }

                user.setItemInHand(this.removeItem(item));
                user.addProgress(MissionJob.BEDWARS_USE_GOLEMS, 1);
                user.addStat(Stats.GOLEM_SPAWNED, 1);
                user.addProgress(TypedJob.BEDWARS_USE_GOLEMS, 1);
                this.spawnIronGolem(user);
            }
        }
        else if (user.isSneaking()) {
            // Sneaking while clicking a chest or ender chest cancels the event, so the container
            // does not open.
            event.setCancelled(true);
        }
    }
    
    /**
     * Turns a snowball thrown by a player with a team into a silverfish at the impact point during
     * IN_GAME. It applies the same private-game entity cap as golem eggs.
     */
    @EventHandler
    public void onHitProjectile(final ProjectileHitEvent event) {
        final Projectile entity = event.getEntity();
        if (entity instanceof Snowball) {
            final Snowball snowball = (Snowball)entity;
            if (!(snowball.getShooter() instanceof Player)) {
                return;
            }
            final BedUser owner = Users.getUser((Player)snowball.getShooter(), BedUser.class);
            if (owner == null) {
                return;
            }
            final BedWarsTeam team = owner.getTeam();
            if (team == null) {
                return;
            }
            if (GameState.currentState(GameState.IN_GAME)) {
                if (owner.getTeam().getEntities().size() > 20 && PolarMinigame.getPrivateGame() != null) {
                    owner.msg(MinigameCore.getErrorPrefix() + "&cYou cannot spawn any more entities at the moment!");
                    return;
                }

                owner.addProgress(MissionJob.BEDWARS_USE_SILVERFISH, 1);
                owner.addProgress(MissionJob.BEDWARS_USE_SILVERFISH_GAME, 1);
                owner.addStat(Stats.SILVERFISH_SPAWNED, 1);
                owner.setProgressGame(TypedJob.BEDWARS_USE_SILVERFISH_GAME, owner.getSessionStat(Stats.SILVERFISH_SPAWNED));
                this.spawnSilverFish(snowball.getLocation(), team, owner);
            }
        }
    }

    /**
     * Binds the entity to its owner in a new damage source and caches it in the fight handler
     * under the source's UUID, so damage the entity deals can be traced back to the owner.
     */
    private void createCustomDamageSource(final Entity entity, final IngameUser owner) {
        final OwnableDamageSource damageSource = new OwnableDamageSourceImpl();
        damageSource.setEntity(entity);
        damageSource.setOwner(owner);
        damageSource.onSourceExecute();
        MinigameCore.getGameEngine().getFightHandler().getDamageSourceCache().put(damageSource.getUuid(), damageSource);
    }

    /**
     * Spawns the fireball from the captured eye location, registers the user as its owner and sets
     * the real cooldown.
     */
    public void launchFireball(final BedUser user, final Location eye) {
        final Fireball fireball = EntityUtil.spawnFireball(user, eye);
        this.createCustomDamageSource(fireball, user);
        // The trail starts after a delay of 2, and only if the user's selected trail is a
        // FireballTrail.
        Schedulers.runTaskLater(() -> {
            if (user.getSelectedFireballTrail() instanceof FireballTrail) {
                final FireballTrail trail = (FireballTrail)user.getSelectedFireballTrail();
                trail.run(user, fireball);
            }
        }, 2L);
        // With the talent, the deadline is now minus 150 ms plus the talent value in seconds, so a
        // value of 0.5 gives now + 350 ms. Without the talent the cooldown is a flat 1050 ms.
        if (user.isTalentActive(BedWarsTalents.FIREBALL_DELAY)) {
            user.setLastTicked("fireBallDelay", (long)(System.currentTimeMillis() - 150L + user.getTalentLevel(BedWarsTalents.FIREBALL_DELAY).getValue() * 1000.0));
        }
        else {
            user.setLastTicked("fireBallDelay", System.currentTimeMillis() + 1050L);
        }
    }
    
    /**
     * Spawns a silverfish for the team at loc, names it in the team color, marks it to drop
     * nothing and aims it at a nearby enemy. It is then tagged as a team entity so that targeting
     * and the entity cap see it.
     */
    public void spawnSilverFish(Location loc, final BedWarsTeam team, final BedUser owner) {
        final Silverfish silverfish = (Silverfish)loc.getWorld().spawnEntity(loc, EntityType.SILVERFISH);
        silverfish.setCustomName(team.getTeamColor().getChatColor() + team.getTeamColor().getName() + Utils.color("'s Silverfish - &a8.0 &c\u2665"));
        silverfish.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, Integer.MAX_VALUE, 0));
        silverfish.setMetadata("no-drops", new FixedMetadataValue(MinigameCore.getInstance(), true));
        // Takes the first nearby user, within 6 x 4 x 6 blocks, from a different team. Users
        // without a team are skipped.
        for (Entity target : silverfish.getNearbyEntities(6.0, 4.0, 6.0)) {
            BedUser bedUser = Users.getUser(target, BedUser.class);

            if (bedUser != null && bedUser.getTeam() != null && !bedUser.getTeam().equals(team)) {
                silverfish.setTarget((LivingEntity)target);
                break;
            }
        }
        // The team metadata and the team entity set let onEntityTargetEvent cancel targeting of
        // teammates, and they count toward the entity cap.
        Metadata.provideForEntity(silverfish).put(TeamEntity.TEAM_ENTITY_META_DATA, new TeamEntityImpl(silverfish, team));
        team.getEntities().add(silverfish);
        this.createCustomDamageSource(silverfish, owner);
    }
    
    /**
     * Spawns a golem at the owner's location with 30 max health and a team-colored name. It
     * targets the first enemy within 9 x 4 x 9 blocks, skipping users who have no team.
     */
    public void spawnIronGolem(final BedUser owner) {
        final IronGolem ironGolem = (IronGolem)owner.getLocation().getWorld().spawnEntity(owner.getLocation(), EntityType.IRON_GOLEM);
        final BedWarsTeam ownerTeam = owner.getTeam();
        ironGolem.setMetadata("no-drops", new FixedMetadataValue(MinigameCore.getInstance(), true));
        if (ownerTeam == null) {
            return;
        }
        ironGolem.setMaxHealth(30.0);
        ironGolem.setCustomName(Utils.color(ownerTeam.getTeamColor().getChatColor() + ownerTeam.getTeamColor().getName() + "'s Golem - &a30.0 &c\u2665"));
        for (Entity target : ironGolem.getNearbyEntities(9.0, 4.0, 9.0)) {
            BedUser bedUser = Users.getUser(target, BedUser.class);

            if (bedUser != null && bedUser.getTeam() != null && !bedUser.getTeam().equals(ownerTeam)) {
                ironGolem.setTarget((LivingEntity)target);
                break;
            }
        }
        Metadata.provideForEntity(ironGolem).put(TeamEntity.TEAM_ENTITY_META_DATA, new TeamEntityImpl(ironGolem, ownerTeam));
        ownerTeam.getEntities().add(ironGolem);
        this.createCustomDamageSource(ironGolem, owner);
    }
    
    /**
     * Consumes one item from a stack. A stack of 1 or less becomes a fresh AIR stack; otherwise
     * the same stack is decremented in place and returned, so 3 fireballs become 2.
     */
    private ItemStack removeItem(final ItemStack item) {
        if (item.getAmount() <= 1) {
            return new ItemStack(Material.AIR);
        }
        item.setAmount(item.getAmount() - 1);
        return item;
    }
}
