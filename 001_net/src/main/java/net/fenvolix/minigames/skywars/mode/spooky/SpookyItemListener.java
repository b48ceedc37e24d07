/*
 * Gives the named items of a spooky SkyWars mode their effects and keeps the entities they spawn
 * out of play. When a player uses a held item, onInteract matches its colored display name, calls
 * consumeItem to cancel the use and take one from the held stack, then applies that item's effect.
 * Bats and armor stands from Summon Ghosts carry "special" metadata, which onInteractStand and
 * onDamage check to block interaction and damage. Snowballs thrown while holding a "Spooky
 * Creeper" item are tagged in onUseBow, and onArrowHit turns their landing spot into a creeper.
 */
package net.fenvolix.minigames.skywars.mode.spooky;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.skywars.SkyWarsPlugin;
import net.fenvolix.minigames.skywars.core.users.SkyUser;
import net.fenvolix.minigames.skywars.mode.SkyWarsVoteType;
import net.fenvolix.minigames.util.ItemBuilder;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.Utils;
import net.minecraft.server.v1_8_R3.EntityCreeper;

import org.bukkit.ChatColor;
import org.bukkit.Color;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftCreeper;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Arrow;
import org.bukkit.entity.Bat;
import org.bukkit.entity.Creeper;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Snowball;
import org.bukkit.event.Cancellable;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.ProjectileHitEvent;
import org.bukkit.event.entity.ProjectileLaunchEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.util.Vector;

public class SpookyItemListener implements Listener {

    @EventHandler
    public void onInteract(PlayerInteractEvent e) {
        // Only the held item is checked, and consumeItem also works on the held slot, so both
        // refer to the same stack.
        ItemStack itemStack = e.getPlayer().getItemInHand();
        // Every later check reads the display name, so items without meta or a name are ignored
        // here. The names are all distinct, so at most one branch below runs per click.
        if (itemStack != null && itemStack.hasItemMeta() && itemStack.getItemMeta().hasDisplayName()) {
            if (itemStack.getItemMeta().getDisplayName().equalsIgnoreCase(Utils.color("&dShieldy Pumpkin"))) {
                consumeItem(e.getPlayer(), e, itemStack);
                e.getPlayer().playSound(e.getPlayer().getLocation(), Sound.EAT, 3, 3);
                // Durations are in ticks at 20 per second, so 32 * 20 is 640 ticks or 32 seconds.
                // Amplifier 1 means level II.
                e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.DAMAGE_RESISTANCE, 32 * 20, 1));
            }
            if (itemStack.getItemMeta().getDisplayName().equalsIgnoreCase(Utils.color("&5Pumpy Pumpkin"))) {
                consumeItem(e.getPlayer(), e, itemStack);
                e.getPlayer().playSound(e.getPlayer().getLocation(), Sound.EAT, 3, 3);
                e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 6 * 20, 1));
            }
            if (itemStack.getItemMeta().getDisplayName().equalsIgnoreCase(Utils.color("&eSoaky Pumpkin"))) {
                consumeItem(e.getPlayer(), e, itemStack);
                e.getPlayer().playSound(e.getPlayer().getLocation(), Sound.EAT, 3, 3);
                // Amplifier 2 is level III absorption for 60 seconds.
                e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.ABSORPTION, 60 * 20, 2));
            }
            if (itemStack.getItemMeta().getDisplayName().equalsIgnoreCase(Utils.color("&9Hasty Pumpkin"))) {
                consumeItem(e.getPlayer(), e, itemStack);
                e.getPlayer().playSound(e.getPlayer().getLocation(), Sound.EAT, 3, 3);
                e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, 12 * 20, 1));
            }
            if (itemStack.getItemMeta().getDisplayName().equalsIgnoreCase(Utils.color("&fSpeedy Pumpkin"))) {
                consumeItem(e.getPlayer(), e, itemStack);
                e.getPlayer().playSound(e.getPlayer().getLocation(), Sound.EAT, 3, 3);
                e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 30 * 20, 2));
            }
            if (itemStack.getItemMeta().getDisplayName().equalsIgnoreCase(Utils.color("&aJumpy Pumpkin"))) {
                consumeItem(e.getPlayer(), e, itemStack);
                e.getPlayer().playSound(e.getPlayer().getLocation(), Sound.EAT, 3, 3);
                e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 30 * 20, 2));
            }
            if (itemStack.getItemMeta().getDisplayName().equalsIgnoreCase(Utils.color("&cHealthy Pumpkin"))) {
                consumeItem(e.getPlayer(), e, itemStack);
                e.getPlayer().playSound(e.getPlayer().getLocation(), Sound.EAT, 3, 3);
                e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 5 * 20, 1));
            }

            if (itemStack.getItemMeta().getDisplayName().equalsIgnoreCase(Utils.color("&4Summon Ghosts"))) {
                consumeItem(e.getPlayer(), e, itemStack);

                // Every SkyUser is affected, the user of the item included. Each one gets five
                // bat-and-ghost pairs spawned one block above them.
                for (SkyUser user : Users.getUserList(SkyUser.class)) {
                    user.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 3 * 20, 1));
                    user.playSound(Sound.GHAST_SCREAM, 3, 0);
                    user.sendTitle(5, 3 * 20, 5, Utils.color("&4&lGHOST SUMMONED"), Utils.color("&7&oEeks! What shall we do?"));

                    for (int i = 0; i < 5; i++) {
                        // The bat is spawned in the item user's world but at each target's
                        // location.
                        Bat bat = e.getPlayer().getWorld().spawn(user.getLocation().add(0, 1, 0), Bat.class);
                        ArmorStand ghost = bat.getWorld().spawn(bat.getLocation(), ArmorStand.class);
                        ghost.setSmall(true);
                        ghost.setGravity(false);
                        ghost.setVisible(false);
                        // The small, invisible, gravity-free stand shows only its helmet,
                        // chestplate and hoe. Riding the bat makes it move with the bat.
                        ghost.setHelmet(new ItemBuilder(Material.SKULL_ITEM, 1, (byte) 3).setSkullOwnerNMS("eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0L3RleHR1cmUvNjhkMjE4MzY0MDIxOGFiMzMwYWM1NmQyYWFiN2UyOWE5NzkwYTU0NWY2OTE2MTllMzg1NzhlYTRhNjlhZTBiNiJ9fX0").toItemStack());
                        // The "special" tag is what onInteractStand and onDamage look for.
                        ghost.setMetadata("special", new FixedMetadataValue(MinigameCore.getPlugin(), 1));
                        ghost.setChestplate(new ItemBuilder(Material.LEATHER_CHESTPLATE).setLeatherArmorColor(Color.BLACK).toItemStack());
                        ghost.setItemInHand(new ItemBuilder(Material.DIAMOND_HOE).toItemStack());
                        bat.setPassenger(ghost);
                        // Integer.MAX_VALUE ticks keeps the bat invisible for its whole life, so
                        // only the ghost shows.
                        bat.addPotionEffect(new PotionEffect(PotionEffectType.INVISIBILITY, Integer.MAX_VALUE, 1));
                        bat.setMetadata("special", new FixedMetadataValue(MinigameCore.getPlugin(), 1));
                    }
                }
            }

            if (itemStack.getItemMeta().getDisplayName().equalsIgnoreCase(Utils.color("&dMystery Teleporter"))) {
                // The target is chosen before the item is consumed. The item is used up even when
                // no target exists.
                SkyUser user = getRandomPlayer(e.getPlayer());
                consumeItem(e.getPlayer(), e, itemStack);
                if (user == null) {
                    e.getPlayer().sendMessage(Utils.color("&7&oThere was no player found to teleport to..."));
                } else {
                    e.getPlayer().sendMessage(Utils.color("&d&oWhoosh..."));
                    e.getPlayer().playSound(e.getPlayer().getLocation(), Sound.ENDERMAN_TELEPORT, 3, 3);
                    // Landing two blocks above the target.
                    e.getPlayer().teleport(user.getLocation().add(new Vector(0, 2, 0)));
                    user.playSound(Sound.GHAST_SCREAM, 3, 0);
                    user.msg("&c&lCAREFUL! &7A random player teleported to you using the &dMystery Teleporter");
                }
            }

            if (itemStack.getItemMeta().getDisplayName().equalsIgnoreCase(Utils.color("&2Stinky Bomb"))) {
                consumeItem(e.getPlayer(), e, itemStack);

                // The pickup delay of Integer.MAX_VALUE stops anyone from collecting the thrown
                // slime ball.
                Item item = e.getPlayer().getWorld().dropItem(e.getPlayer().getEyeLocation().clone(), new ItemBuilder(Material.SLIME_BALL).toItemStack());
                item.setPickupDelay(Integer.MAX_VALUE);
                // Throws the ball along the player's look direction at 1.2 times speed with an
                // upward push of 0.3.
                item.setVelocity(e.getPlayer().getLocation().getDirection().clone().multiply(1.2).add(new org.bukkit.util.Vector(0, 0.3, 0)));
                // Polls every tick from the first. The first tick on which the item is valid and
                // on the ground, it explodes and the task cancels. If the item becomes invalid
                // first, the task cancels with no effect.
                new SynerenRunnable() {
                    public void run() {
                        if (item.isValid() && item.isOnGround()) {
                            item.remove();
                            this.cancel();
                            item.getLocation().getWorld().playSound(item.getLocation(), Sound.EXPLODE, 1, 0);
                            // Every living entity within 2 blocks, the thrower included, gets 8
                            // seconds of nausea.
                            for (Entity e : getNearbyEntities(item.getLocation(), 2)) {
                                if (e instanceof LivingEntity) {
                                    ((LivingEntity) e).addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 8 * 20, 1));
                                }
                            }
                        } else if (!item.isValid()) {
                            this.cancel();
                        }
                    }
                }.runTaskTimer(0, 1);
            }

            if (itemStack.getItemMeta().getDisplayName().equalsIgnoreCase(Utils.color("&c&lBlood Rune"))) {
                consumeItem(e.getPlayer(), e, itemStack);

                // Amplifier 4 is Regeneration V, for 2 seconds.
                e.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 2 * 20, 4));
                e.getPlayer().updateInventory();
                e.getPlayer().playSound(e.getPlayer().getLocation(), Sound.WITHER_HURT, 3, 3);
            }

            if (itemStack.getItemMeta().getDisplayName().equalsIgnoreCase(Utils.color("&6&lMystery Pumpkin"))) {
                SkyUser user = Users.getUser(e.getPlayer(), SkyUser.class);

                // With no SkyUser for this player, the item is neither consumed nor rewarded.
                if (user != null) {
                    consumeItem(e.getPlayer(), e, itemStack);
                    e.getPlayer().sendMessage(Utils.color("&5&lYay! &7The mystery pumpkin gave you a random &eSpooky Pumpkin&7 which you can open in the lobby!"));
                    // Queues one loot box on the user record. The message says it is opened in the
                    // lobby.
                    user.addLootBoxToQueue(1);
                    e.getPlayer().playSound(e.getPlayer().getLocation(), Sound.LEVEL_UP, 3, 3);
                }
            }

        }
    }

    @EventHandler
    public void onInteractStand(PlayerInteractAtEntityEvent e) {
        // Blocks right-clicking the tagged ghost stands and bats, for example taking the ghost's
        // helmet or hoe.
        if (e.getRightClicked().hasMetadata("special")) {
            e.setCancelled(true);
        }
    }

    @EventHandler
    public void onDamage(EntityDamageByEntityEvent e) {
        // Cancels any entity-on-entity damage to a tagged entity, so players cannot kill the ghost
        // bats.
        if (e.getEntity().hasMetadata("special")) {
            e.setCancelled(true);
        }
    }

    /**
     * Cancelling the event stops the vanilla action of the click, such as placing or eating the
     * item. Example: a stack of 3 becomes a new stack of 2 in the held slot. A stack of 1 is
     * replaced by air.
     */
    private void consumeItem(Player player, Cancellable e, ItemStack itemStack) {
        e.setCancelled(true);
        if (itemStack.getAmount() > 1) {
            player.getInventory().setItem(player.getInventory().getHeldItemSlot(), new ItemBuilder(itemStack).setAmount(itemStack.getAmount() - 1).toItemStack());
            player.updateInventory();
        } else {
            player.getInventory().setItem(player.getInventory().getHeldItemSlot(), new ItemBuilder(Material.AIR).toItemStack());
        }
    }

    /**
     * Returns a uniformly random SkyUser other than the given player, matched by name ignoring
     * case, who is not spectating and has an online Player. Returns null if none is left.
     */
    private SkyUser getRandomPlayer(Player p) {
        List<SkyUser> random = Users.getUserList(SkyUser.class);
        // Filters the list returned by Users.getUserList in place.
        random.removeIf(u -> u.getName().equalsIgnoreCase(p.getName()) ||
                u.isSpectating() ||
                u.getPlayer() == null);

        if (random.size() == 0) {
            return null;
        }

        return random.get(new Random().nextInt(random.size()));
    }

    @EventHandler
    public void onUseBow(ProjectileLaunchEvent event) {
        Projectile projectile = event.getEntity();
        // Projectiles from dispensers or with no shooter are skipped here, before the cast.
        if (!(projectile.getShooter() instanceof LivingEntity)) return;
        LivingEntity shooter = (LivingEntity) projectile.getShooter();

        if (shooter instanceof Player && projectile instanceof Snowball) {
            if (((Player) shooter).getItemInHand().hasItemMeta() && ((Player) shooter).getItemInHand().getItemMeta().hasDisplayName() && ChatColor.stripColor(((Player) shooter).getItemInHand().getItemMeta().getDisplayName()).equalsIgnoreCase("Spooky Creeper"))
                projectile.setMetadata("creeper", new FixedMetadataValue(MinigameCore.getPlugin(), true));
        }
    }

    @EventHandler
    public void onArrowHit(ProjectileHitEvent event) {
        // Only snowballs tagged by onUseBow are handled.
        if (event.getEntity() instanceof Snowball && event.getEntity().hasMetadata("creeper")) {
            // The spawn runs 2 ticks after the hit, using the snowball entity's last location.
            Schedulers.runTaskLater(() -> {
                // Spawns at the corner of the block holding the snowball, raised by 0.8.
                Creeper creeper = event.getEntity().getLocation().getWorld().spawn(event.getEntity().getLocation().getBlock().getLocation().clone().add(0, 0.8, 0), Creeper.class);
                // Living entities within 2 blocks are blinded for 3 seconds, and the new creeper
                // itself is one of them.
                for (Entity e : getNearbyEntities(creeper.getLocation(), 2)) {
                    if (e instanceof LivingEntity) {
                        ((LivingEntity) e).addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 3 * 20, 1));
                    }
                }

                // co is reached through the CraftBukkit handle, so this line depends on the
                // v1_8_R3 server classes.
                EntityCreeper nmsCreeper = ((CraftCreeper) creeper).getHandle();
                nmsCreeper.co();

            }, 2L);
        }
    }

    @EventHandler
    public void onDamageArrow(EntityDamageByEntityEvent e) {
        // Applies only to arrows hitting players who are a live, non-spectating SkyUser.
        if (e.getDamager() instanceof Arrow && e.getEntity() instanceof Player) {
            SkyUser user = Users.getUser(e.getEntity(), SkyUser.class);
            if (user == null || user.isSpectating()) return;
            // Only arrows that carry "Poison" metadata poison the target. This class checks that
            // tag but never sets it.
            if (e.getDamager().hasMetadata("Poison")) {
                SkyWarsVoteType type = SkyWarsPlugin.getInstance().getGameManager().getGameType();
                // In NORMAL games the poison is level I (amplifier 0) for 2 seconds. In any other
                // game type it is level II.
                if (type == SkyWarsVoteType.NORMAL)
                    user.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 2 * 20, 0));
                else user.addPotionEffect(new PotionEffect(PotionEffectType.POISON, 2 * 20, 1));
            }
        }
    }


    /**
     * Scans every entity in the location's world and keeps those whose straight-line distance is
     * at most radius, which gives a sphere. Example: radius 2 keeps an entity 1.5 blocks away and
     * drops one 2.1 blocks away. The cost grows with the world's entity count.
     */
    private List<Entity> getNearbyEntities(Location location, int radius) {
        List<Entity> entities = new ArrayList<>();

        for (Entity ent : location.getWorld().getEntities()) {
            if (location.distance(ent.getLocation()) <= radius) {
                entities.add(ent);
            }
        }

        return entities;
    }


}
