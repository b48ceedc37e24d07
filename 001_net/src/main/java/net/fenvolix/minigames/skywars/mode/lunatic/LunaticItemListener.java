/*
 * Carries out the in-game effects of the Lunatic special items and named bows. Right-clicks with a
 * registered LunaticSpecialItem run its onUse and use up one item. Bows tag their arrows with
 * metadata: Hermes on launch, and Medusa, Vulcan and Thor only on a full draw. onArrowHit and
 * onDamageArrow then read those tags to explode, strike lightning, teleport the shooter or poison
 * the target, with effect strength chosen by whether the game type is LUNATIC. It also blocks
 * anvil use on named items and cancels a flagged fall once.
 */
package net.fenvolix.minigames.skywars.mode.lunatic;

import com.google.common.collect.Lists;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.fenvolix.minigames.api.stats.StatsUser;
import net.fenvolix.minigames.api.stats.type.Stats;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.events.AnvilUseEvent;
import net.fenvolix.minigames.skywars.SkyWarsPlugin;
import net.fenvolix.minigames.skywars.core.users.SkyUser;
import net.fenvolix.minigames.skywars.mode.SkyWarsVoteType;
import net.fenvolix.minigames.skywars.mode.lunatic.item.usable.LunaticCoinBombItem;
import net.fenvolix.minigames.skywars.mode.lunatic.item.usable.LunaticLauncherItem;
import net.fenvolix.minigames.skywars.mode.lunatic.item.usable.LunaticLuckyShard;
import net.fenvolix.minigames.skywars.mode.lunatic.item.usable.LunaticStinkyBombItem;
import net.fenvolix.minigames.skywars.mode.lunatic.item.usable.LunaticVulcansWrath;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.Utils;
import net.minecraft.server.v1_8_R3.EntityCreeper;

import org.bukkit.Effect;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftCreeper;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Snowball;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class LunaticItemListener implements Listener {

    /**
     * The items that onUseSpecialItem compares against the held item, tried in insertion order.
     * clear() empties it, and after that no right-click matches.
     */
    private final List<LunaticSpecialItem> specialItems = Lists.newArrayList();

    public LunaticItemListener() {
        this.specialItems.addAll(Arrays.asList(
                new LunaticLauncherItem(),
                new LunaticCoinBombItem(),
                new LunaticStinkyBombItem(),
                new LunaticVulcansWrath(),
                new LunaticLuckyShard()));
    }

    @EventHandler
    public void onUseSpecialItem(PlayerInteractEvent e) {
        // Only right-clicks count, whether on air or on a block. Left-clicks and physical actions
        // are ignored.
        if (!(e.getAction() == Action.RIGHT_CLICK_AIR || e.getAction() == Action.RIGHT_CLICK_BLOCK)) return;

        // A right-click on a chest or ender chest leaves the event untouched so the container can
        // open, even while a special item is held.
        if (e.getClickedBlock() != null && (e.getClickedBlock().getType() == Material.CHEST
                || e.getClickedBlock().getType() == Material.ENDER_CHEST)) {
            return;
        }

        ItemStack itemStack = e.getPlayer().getItemInHand();
        if (itemStack == null) return;

        SkyUser skyUser = Users.getUser(e.getPlayer(), SkyUser.class);
        if (skyUser == null) return;

        for (LunaticSpecialItem item : this.specialItems) {
            // isSimilar ignores stack size, so a held stack of any amount matches the registered
            // template.
            if (!item.getItemStack().isSimilar(itemStack)) continue;
            item.onUse(skyUser);
            // The interaction is cancelled after onUse runs, so the vanilla use of the base item
            // does not happen as well.
            e.setCancelled(true);
            // Uses up exactly one item. A stack of 3 becomes 2, and a single item is replaced with
            // AIR. The amount is read from the stack captured before onUse ran.
            if (itemStack.getAmount() > 1) skyUser.getPlayer().getItemInHand().setAmount(itemStack.getAmount() - 1);
            else skyUser.getPlayer().setItemInHand(new ItemStack(Material.AIR));
            // The loop stops at the first match, so one click triggers at most one item.
            break;
        }
    }

    /**
     * Runs at LOWEST priority, so the cancel is already set when later-priority listeners see the
     * event.
     */
    @EventHandler(priority = EventPriority.LOWEST)
    public void onCombineNamed(final AnvilUseEvent e) {
        if (checkItem(e.getRight()) || checkItem(e.getLeft())) {
            e.setCancelled(true);
        }
    }

    /**
     * An item counts as protected when it has a display name, which covers every named loot piece
     * from DivineDrop. A null side counts as unprotected.
     */
    private boolean checkItem(ItemStack itemStack) {
        if (itemStack == null) return false;
        return itemStack.hasItemMeta() && itemStack.getItemMeta().hasDisplayName();
    }

    @EventHandler
    public void onUseBow(ProjectileLaunchEvent event) {
        Projectile projectile = event.getEntity();
        if (!(projectile.getShooter() instanceof Player)) return;
        if (projectile instanceof Arrow) {
            ItemStack hand = ((Player) projectile.getShooter()).getItemInHand();
            if (hand.hasItemMeta() && hand.getItemMeta().hasDisplayName()) {
                // Bows are told apart by their colored display name, compared ignoring case.
                // Renaming one through an anvil is blocked by onCombineNamed.
                if (hand.getItemMeta().getDisplayName().equalsIgnoreCase(Utils.color("&d&lHermes Bow"))) {
                    projectile.setMetadata("ender-teleport", new FixedMetadataValue(MinigameCore.getPlugin(), true));
                    StatsUser s = Users.getUser((Player) projectile.getShooter(), StatsUser.class);
                    // The stat is added only when the shooter has a StatsUser, but the teleport
                    // tag is set either way.
                    if (s != null) s.addStat(Stats.ENDER_BOW_USED, 1);
                }
            }
        }
    }

    @EventHandler
    public void onBowDraw(EntityShootBowEvent evt) {
        // A force of exactly 1 means a full draw. Weaker shots from Medusa, Vulcan or Thor bows
        // fire as plain arrows without a tag.
        if (evt.getForce() != 1) return;
        if (!(evt.getProjectile() instanceof Arrow)) return;
        StatsUser user = Users.getUser(evt.getEntity(), StatsUser.class);
        if (user == null) return;
        Projectile projectile = (Projectile) evt.getProjectile();
        ItemStack hand = user.getItemInHand();
        // The three checks are separate ifs rather than else-ifs. A bow still gets at most one
        // tag, because each name matches only one of them.
        if (hand.hasItemMeta() && hand.getItemMeta().hasDisplayName()) {
            if (hand.getItemMeta().getDisplayName().equalsIgnoreCase(Utils.color("&5&lMedusa's Long Bow"))) {
                projectile.setMetadata("Poison", new FixedMetadataValue(MinigameCore.getPlugin(), true));
                user.addStat(Stats.POISON_BOW_USED, 1);
            }
            if (hand.getItemMeta().getDisplayName().equalsIgnoreCase(Utils.color("&c&lVulcan's Bow"))) {
                projectile.setMetadata("Explosive", new FixedMetadataValue(MinigameCore.getPlugin(), true));
                user.addStat(Stats.EXPLOSIVE_BOW_USED, 1);
            }
            if (hand.getItemMeta().getDisplayName().equalsIgnoreCase(Utils.color("&9&lThor's Bow"))) {
                projectile.setMetadata("lightning", new FixedMetadataValue(MinigameCore.getPlugin(), true));
                user.addStat(Stats.LIGHTNING_BOW_USED, 1);
            }
        }
    }

    @EventHandler
    public void onArrowHit(ProjectileHitEvent event) {
        // Arrows and snowballs from non-players, such as skeletons and dispensers, are ignored, as
        // are shooters without a SkyUser.
        if (!(event.getEntity().getShooter() instanceof Player)) return;

        SkyUser shooter = Users.getUser((Player) event.getEntity().getShooter(), SkyUser.class);
        if (shooter == null) return;

        // The impact location is read before any removal. The ender-teleport branch also reuses
        // this same object as the teleport target.
        Location location = event.getEntity().getLocation();

        if (event.getEntity() instanceof Arrow) {
            if (event.getEntity().hasMetadata("Explosive")) {
                event.getEntity().getWorld().playEffect(location.clone().add(0, 1, 0), Effect.EXPLOSION_HUGE, 1);
                event.getEntity().getWorld().playSound(location, Sound.EXPLODE, 1, 1);
                // The arrow is removed before damage is applied, so it cannot be picked up or hit
                // anything again.
                event.getEntity().remove();

                for (Entity e : this.getNearbyEntities(location, 3)) {
                    // Only players are hurt by the blast. Spectators and the shooter's teammates
                    // are skipped.
                    if (e instanceof Player) {
                        SkyUser player = Users.getUser(e, SkyUser.class);
                        if (player != null && !player.isSpectating() && !player.areTeamMates(shooter)) {
                            if (SkyWarsPlugin.getInstance().getGameManager().getGameType() == SkyWarsVoteType.LUNATIC) {
                                // The blast is weaker in the LUNATIC game type: 1.1 damage against
                                // 1.8 otherwise.
                                player.damage(1.1);
                            } else {
                                player.damage(1.8);
                            }
                            // Knocks victims back against the arrow's facing direction at 0.8
                            // strength.
                            player.setVelocity(location.getDirection().multiply(-0.8));
                        }
                    }
                }

            } else if (event.getEntity().hasMetadata("lightning")) {
                location.getWorld().strikeLightningEffect(location);
                // Unlike the explosion, any nearby entity that resolves to a SkyUser is affected
                // here, not only instances of Player. The lightning itself is visual only and
                // deals no damage.
                for (Entity e : this.getNearbyEntities(location, 3)) {
                    SkyUser user = Users.getUser(e, SkyUser.class);
                    if (user != null && !user.isSpectating() && !user.areTeamMates(shooter)) {
                        // In LUNATIC the slow lasts 50 ticks at amplifier 2 with 0.2 damage.
                        // Otherwise it lasts 35 ticks at amplifier 3 with 0.5 damage.
                        if (SkyWarsPlugin.getInstance().getGameManager().getGameType() == SkyWarsVoteType.LUNATIC) {
                            user.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 50, 2));
                            user.damage(0.2d);
                        } else {
                            user.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 35, 3));
                            user.damage(0.5d);
                        }
                    }
                }
                event.getEntity().remove();
            } else if (event.getEntity().hasMetadata("ender-teleport")) {
                // Fall distance is reset before the teleport, so the drop taken during the arrow's
                // flight deals no damage on arrival.
                shooter.setFallDistance(0f);
                // The arrow's pitch and yaw are replaced with the shooter's own, so the player
                // keeps their view direction after teleporting.
                location.setPitch(shooter.getLocation().getPitch());
                location.setYaw(shooter.getLocation().getYaw());
                shooter.teleport(location);
                shooter.playSound(Sound.ENDERMAN_TELEPORT, 1, 1);
                event.getEntity().remove();
            }
        } else if (event.getEntity() instanceof Snowball && event.getEntity().hasMetadata("creeper")) {
            // The creeper spawns two ticks after a snowball tagged "creeper" lands. It appears 0.8
            // above the corner of the block the snowball is in.
            Schedulers.runTaskLater(() -> {
                final Creeper creeper = event.getEntity().getLocation().getWorld().spawn(event.getEntity().getLocation().getBlock().getLocation().clone().add(0,0.8,0), Creeper.class);
                final EntityCreeper nmsCreeper = ((CraftCreeper) creeper).getHandle();
                nmsCreeper.co();
            }, 2L);
        }
    }

    /**
     * ignoreCancelled skips hits that another listener has already cancelled, so a blocked hit
     * applies no poison.
     */
    @EventHandler(ignoreCancelled = true)
    public void onDamageArrow(EntityDamageByEntityEvent e) {
        if (e.getDamager() instanceof Arrow && e.getEntity() instanceof Player) {
            SkyUser user = Users.getUser(e.getEntity(), SkyUser.class);
            if (user == null || user.isSpectating()) return;

            if (e.getDamager().hasMetadata("Poison")) {
                SkyWarsVoteType type = SkyWarsPlugin.getInstance().getGameManager().getGameType();
                // Poison lasts longer but is weaker in LUNATIC: 80 ticks at level I, against 40
                // ticks at level II otherwise.
                if (type == SkyWarsVoteType.LUNATIC) {
                    user.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 80, 0));
                } else {
                    user.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 40, 1));
                }
            }
        }
    }

    /**
     * The tick key that onFallDmg checks to decide whether to cancel a player's next fall damage.
     */
    private final String CANCEL_FALLDMG = "cancel-falldmg";

    @EventHandler
    public void onFallDmg(EntityDamageEvent e) {
        if (e.getCause() == EntityDamageEvent.DamageCause.FALL && e.getEntity() instanceof Player) {
            SkyUser user = Users.getUser(e.getEntity(), SkyUser.class);
            if (user == null) return;
            // A positive value cancels exactly one fall and then resets the key to 0, so a later
            // fall deals damage as normal.
            if (user.getLastTicked(CANCEL_FALLDMG) > 0) {
                e.setCancelled(true);
                user.setLastTicked(CANCEL_FALLDMG, 0);
            }
        }
    }

    /**
     * Squares the radius once and compares it against squared distances. For example, with _d = 3
     * the limit is 9, so an entity 2.9 blocks away (8.41) is included. Every entity in the world
     * is scanned.
     */
    private List<Entity> getNearbyEntities(Location location, int _d) {
        List<Entity> entities = new ArrayList<>();
        _d *= _d;
        for (Entity ent : location.getWorld().getEntities()) {
            if (location.distanceSquared(ent.getLocation()) <= _d) {
                entities.add(ent);
            }
        }
        return entities;
    }

    public void clear() {
        this.specialItems.clear();
    }
}
