/*
 * Handles the game events shared by every game mode: rewards paid into user balances, projectile
 * effects, map rating at game end and blocking what spectators can do. Rewards go to experience,
 * coins or brains depending on their type. Launched arrows, snowballs and eggs either become
 * freezer projectiles with a snow trail or get the shooter's selected projectile trail. Spectators
 * are kept from taking or dealing damage, interacting, being targeted and spectate-teleporting in
 * game.
 */
package net.fenvolix.minigames.core.game.common.listeners;

import net.fenvolix.minigames.api.cosmetic.ingame.IngameCosmeticUser;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.events.GameEndEvent;
import net.fenvolix.minigames.core.game.events.GamePlayerReceiveRewardEvent;
import net.fenvolix.minigames.core.game.reward.GameRewardType;
import net.fenvolix.minigames.core.game.state.GameState;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.ProjectileTrail;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.Utils;
import net.fenvolix.minigames.util.particle.ParticleEffect;

import org.bukkit.entity.Arrow;
import org.bukkit.entity.Egg;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityTargetEvent;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.metadata.FixedMetadataValue;

public abstract class AbstractGameUserListener implements Listener {

    public AbstractGameUserListener() {}

    /**
     * Reward types other than EXP, COINS and BRAINS match no case and are ignored.
     */
    @EventHandler
    public void onReceiveExpOrCoins(GamePlayerReceiveRewardEvent e) {
        GameRewardType rewardType = e.getReward().getRewardType();
        switch (rewardType) {
            case EXP:
                e.getUser().addGamesExperience(e.getAmount());
                break;
            case COINS:
                e.getUser().addCoinsGame(e.getAmount(), true);
                break;
            case BRAINS:
                e.getUser().addBrains(e.getAmount());
                break;
        }
    }

    @EventHandler
    public void onProjectileLaunchEvent(final ProjectileLaunchEvent e) {
        if (!(e.getEntity().getShooter() instanceof Player)) {
            return;
        }

        Player player = (Player) e.getEntity().getShooter();
        final Entity entity = e.getEntity();

        IngameCosmeticUser user = Users.getUser(player, IngameCosmeticUser.class);
        if (user == null) {
            return;
        }

        if (!(entity instanceof Arrow) && !(entity instanceof Snowball) && !(entity instanceof Egg)) {
            return;
        }

        // The freezer is recognised only by its colored display name; such projectiles get
        // metadata for other handlers and return before any cosmetic trail runs.
        if (user.getItemInHand().hasItemMeta() && Utils.color("&9Freezer").equals(user.getItemInHand().getItemMeta().getDisplayName())) {
            entity.setMetadata("freezer-projectile", new FixedMetadataValue(MinigameCore.getPlugin(), true));

            // Every 2 ticks a snow particle is drawn at the projectile until it dies or lands,
            // which cancels the loop.
            new SynerenRunnable() {
                @Override
                public void run() {
                    if (!entity.isDead() && !entity.isOnGround()) {
                        ParticleEffect.SNOW_SHOVEL.display(0.01F, 0.01F, 0.01F, 0.01F, 3, entity.getLocation());
                    } else {
                        cancel();
                    }
                }
            }.runTaskTimer(2L, 2L);

            return;
        }

        if (user.getSelectedArrowTrail() instanceof ProjectileTrail) {
            final ProjectileTrail trail = (ProjectileTrail) user.getSelectedArrowTrail();

            // The trail starts two ticks after launch and receives both the user and the
            // projectile.
            Schedulers.runTaskLater(() -> trail.run(user, entity), 2L);
        }
    }

    @EventHandler
    public void onGameEnd(GameEndEvent e) {
        for (GameUser user : Users.getUserList(GameUser.class)) {
            // The flag keeps each user to one map rating prompt per game; it is turned on and the
            // prompt goes out six ticks later.
            if (!user.isMapVoteAllowed()) {
                user.setMapVoteAllowed(true);

                Schedulers.runTaskLater(() -> MinigameCore.getGameEngine().getMapVote().sendMapRating(user), 6L);
            }
        }
    }

    @EventHandler
    public void onArmorStandClick(PlayerArmorStandManipulateEvent e) {
        // Only invisible armor stands are protected; visible ones can still be manipulated.
        if (!e.getRightClicked().isVisible()) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onTeleportEvent(PlayerTeleportEvent e) {
        if (GameState.getState() != GameState.IN_GAME) {
            return;
        }

        // SPECTATE-cause teleports are blocked only while the game state is IN_GAME.
        if (e.getCause() == PlayerTeleportEvent.TeleportCause.SPECTATE) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onHunger(FoodLevelChangeEvent e) {
        GameUser user = Users.getUser((Entity) e.getEntity(), GameUser.class);

        // Players without a game user, and spectators, never lose hunger: the change is cancelled
        // and food is held at the full value of 20.
        if (user == null || user.isSpectating()) {
            e.setCancelled(true);
            e.setFoodLevel(20);
        }
    }

    @EventHandler
    public void onSpectatorDamage(EntityDamageByEntityEvent e) {
        GameUser target = Users.getUser(e.getEntity(), GameUser.class);
        GameUser damager = Users.getUser(e.getDamager(), GameUser.class);

        // Either side spectating cancels the hit, so spectators neither take nor deal damage.
        if (target != null && target.isSpectating()) {
            e.setCancelled(true);
        }

        if (damager != null && damager.isSpectating()) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onArmorStandClick(PlayerInteractAtEntityEvent e) {
        GameUser target = Users.getUser((Entity) e.getPlayer(), GameUser.class);

        if (target == null) {
            return;
        }

        if (target.isSpectating()) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onSpectatorInteract(PlayerInteractEvent e) {
        // Only physical actions such as stepping on plates are blocked for spectators; clicks pass
        // through.
        if (e.getAction() != Action.PHYSICAL) {
            return;
        }

        GameUser target = Users.getUser((Entity) e.getPlayer(), GameUser.class);
        if (target == null) {
            return;
        }

        if (target.isSpectating()) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onEntityTarget(EntityTargetEvent e) {
        // Keeps mobs from targeting spectators.
        GameUser user = Users.getUser(e.getTarget(), GameUser.class);
        if (user == null) {
            return;
        }

        if (user.isSpectating()) {
            e.setCancelled(true);
        }
    }

    /**
     * Does nothing here; subclasses may override it.
     */
    public void cleanup() {}
}
