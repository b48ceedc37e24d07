// Stand-in for CraftBukkit 1.8.8's org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer: a player of the host stand-in.
// What the player would see goes through its connection, which prints it as "[Name] text". A player dies at 0
// health (PlayerDeathEvent: the drops fall, a death message that is not empty goes to everyone, the inventory is
// emptied) and respawns on the next tick (PlayerRespawnEvent, at the event's location: the first world's spawn
// unless a listener changes it). The actions of the console's verbs (attack, interact, use, hold, click, break,
// place, open, move, drop, sneak) fire the events the real server fires for them, and so do what follows from them
// (a fall, hunger, a pressure plate stood on, a fishing rod's hook); describe() gives the player's state, with
// the last sounds played to it and the entities shown to its client alone (holograms, NPCs).
package org.bukkit.craftbukkit.v1_8_R3.entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.UUID;

import net.md_5.bungee.api.chat.BaseComponent;
import net.minecraft.server.v1_8_R3.ChatComponentText;
import net.minecraft.server.v1_8_R3.EntityArrow;
import net.minecraft.server.v1_8_R3.EntityFishingHook;
import net.minecraft.server.v1_8_R3.EntityItem;
import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.PacketPlayOutChat;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.block.Block;
import org.bukkit.block.BlockFace;
import org.bukkit.command.CommandException;
import org.bukkit.craftbukkit.v1_8_R3.CraftServer;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_8_R3.block.CraftBlockState;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftEntityEquipment;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventory;
import org.bukkit.craftbukkit.v1_8_R3.inventory.CraftInventoryView;
import org.bukkit.craftbukkit.v1_8_R3.scheduler.CraftScheduler;
import org.bukkit.craftbukkit.v1_8_R3.scoreboard.CraftScoreboard;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.ArmorStand;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Item;
import org.bukkit.entity.Player;
import org.bukkit.entity.Projectile;
import org.bukkit.entity.Snowball;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityShootBowEvent;
import org.bukkit.event.entity.CreatureSpawnEvent.SpawnReason;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.entity.FoodLevelChangeEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.event.inventory.InventoryAction;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType.SlotType;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerArmorStandManipulateEvent;
import org.bukkit.event.player.PlayerBucketEmptyEvent;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerFishEvent;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerInteractEntityEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerItemDamageEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.event.player.PlayerTeleportEvent;
import org.bukkit.event.player.PlayerVelocityEvent;
import org.bukkit.event.player.PlayerTeleportEvent.TeleportCause;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scoreboard.Scoreboard;
import org.bukkit.util.Vector;

public class CraftPlayer extends CraftHumanEntity implements Player {
    private String displayName;
    private String playerListName;
    private Location compassTarget;
    private int level;
    private float exp;
    private int foodLevel = 20;
    private float saturation = 5;
    private float exhaustion;
    private boolean allowFlight;
    private boolean flying;
    private boolean sneaking;
    private boolean sprinting;
    /**
     * The time of day the player sees, ahead of the world's when relative; -1 for the world's.
     */
    private long playerTime = -1;
    private boolean playerTimeRelative;
    private final Set<UUID> hiddenPlayers = new HashSet<>();
    private Scoreboard scoreboard;
    /**
     * The last sounds played to the player since describe() showed them.
     */
    private final List<String> heard = new ArrayList<>();
    /**
     * The server tick the player died on, -1 when alive; the player respawns on a later tick.
     */
    private long deathTick = -1;
    private final Player.Spigot spigot = new Player.Spigot() {
        @Override
        public void sendMessage(BaseComponent component) {
            CraftPlayer.this.sendMessage(component);
        }

        @Override
        public void sendMessage(BaseComponent... components) {
            CraftPlayer.this.sendMessage(components);
        }

        /**
         * Entities do not push each other in the host stand-in.
         */
        @Override
        public void setCollidesWithEntities(boolean collides) {
        }

        /**
         * A dead player respawns at once; a living one stays as is.
         */
        @Override
        public void respawn() {
            if (deathTick >= 0) {
                CraftPlayer.this.respawn();
            }
        }
    };

    public CraftPlayer(CraftServer server, EntityPlayer entity) {
        super(server, entity);
    }

    @Override
    public EntityPlayer getHandle() {
        return (EntityPlayer) entity;
    }

    @Override
    public org.bukkit.entity.EntityType getType() {
        return org.bukkit.entity.EntityType.PLAYER;
    }

    @Override
    public String getDisplayName() {
        return displayName == null ? getName() : displayName;
    }

    @Override
    public void setPlayerListName(String name) {
        this.playerListName = name;
    }

    /**
     * Whether the player is one of the server's online players.
     */
    @Override
    public boolean isOnline() {
        return server.getPlayer(getUniqueId()) == this;
    }

    @Override
    public void setCompassTarget(Location loc) {
        this.compassTarget = loc == null ? null : loc.clone();
    }

    // ------------------------------------------------------------------ what the player sees

    @Override
    public void sendMessage(String message) {
        if (message == null) {
            return;
        }
        getHandle().playerConnection.sendPacket(new PacketPlayOutChat(new ChatComponentText(message), (byte) 0));
    }

    @Override
    public void sendMessage(BaseComponent component) {
        sendMessage(new BaseComponent[]{component});
    }

    @Override
    public void sendMessage(BaseComponent... components) {
        sendMessage(BaseComponent.toLegacyText(components));
    }

    @Override
    public Player.Spigot spigot() {
        return spigot;
    }

    /**
     * PlayerKickEvent, which may keep the player on; else the player disconnects with the event's
     * reason, which is printed.
     */
    @Override
    public void kickPlayer(String message) {
        if (!isOnline()) {
            return;
        }
        PlayerKickEvent event = new PlayerKickEvent(this, message == null ? "" : message, ChatColor.YELLOW + getName() + " left the game.");
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) {
            return;
        }
        System.out.println("[" + getName() + "] kicked: " + ChatColor.stripColor(event.getReason()));
        server.quit(this);
    }

    /**
     * Says the line as the player: a line starting with '/' runs as the player's command
     * (PlayerCommandPreprocessEvent, then dispatch), any other is chat (AsyncPlayerChatEvent, then
     * the formatted line goes to the recipients).
     */
    @Override
    public void chat(String msg) {
        if (msg.startsWith("/")) {
            System.out.println(getName() + " issued server command: " + msg);
            PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(this, msg, new HashSet<>(server.getOnlinePlayers()));
            Bukkit.getPluginManager().callEvent(event);
            if (event.isCancelled()) {
                return;
            }
            try {
                server.dispatchCommand(event.getPlayer(), event.getMessage().substring(1));
            } catch (CommandException ex) {
                sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
                ex.printStackTrace(System.out);
            }
            return;
        }
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(false, this, msg, new HashSet<>(server.getOnlinePlayers()));
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) {
            return;
        }
        String formatted = String.format(event.getFormat(), event.getPlayer().getDisplayName(), event.getMessage());
        for (Player recipient : event.getRecipients()) {
            recipient.sendMessage(formatted);
        }
    }

    /**
     * A sound played to the player at some volume is kept, the last ten, for look to show.
     */
    @Override
    public void playSound(Location location, Sound sound, float volume, float pitch) {
        if (volume <= 0) {
            return;
        }
        // A null sound throws here. CraftBukkit returns at once on a null sound.
        heard.add(sound.name());
        if (heard.size() > 10) {
            heard.remove(0);
        }
    }

    /**
     * A note is only heard by clients; none is connected.
     */
    @Override
    public void playNote(Location loc, org.bukkit.Instrument instrument, org.bukkit.Note note) {
    }

    /**
     * The client's copy of the inventory; there is no client to update.
     */
    @Override
    public void updateInventory() {
    }

    /**
     * A fake block is only seen by the client; there is none.
     */
    @Override
    public void sendBlockChange(Location loc, Material material, byte data) {
    }

    // ------------------------------------------------------------------ state

    @Override
    public int getLevel() {
        return level;
    }

    @Override
    public void setLevel(int level) {
        this.level = level;
    }

    @Override
    public void setExp(float exp) {
        this.exp = exp;
    }

    @Override
    public void setFoodLevel(int value) {
        this.foodLevel = value;
    }

    @Override
    public void setSaturation(float value) {
        this.saturation = Math.min(value, foodLevel);
    }

    @Override
    public boolean canSee(Player player) {
        return !hiddenPlayers.contains(player.getUniqueId());
    }

    @Override
    public void hidePlayer(Player player) {
        if (player != this) {
            hiddenPlayers.add(player.getUniqueId());
        }
    }

    @Override
    public void showPlayer(Player player) {
        hiddenPlayers.remove(player.getUniqueId());
    }

    @Override
    public boolean getAllowFlight() {
        return allowFlight;
    }

    /**
     * Taking flight away also lands the player.
     */
    @Override
    public void setAllowFlight(boolean flight) {
        if (!flight) {
            flying = false;
        }
        this.allowFlight = flight;
    }

    /**
     * A flying player does not fall.
     */
    @Override
    protected boolean hasGravity() {
        return !flying;
    }

    @Override
    public boolean isFlying() {
        return flying;
    }

    @Override
    public boolean isSprinting() {
        return sprinting;
    }

    public void setSprinting(boolean sprinting) {
        this.sprinting = sprinting;
    }

    @Override
    public boolean isSneaking() {
        return sneaking;
    }

    public void setSneaking(boolean sneak) {
        this.sneaking = sneak;
    }

    @Override
    public void setPlayerTime(long time, boolean relative) {
        this.playerTime = time;
        this.playerTimeRelative = relative;
    }

    @Override
    public void setFlying(boolean value) {
        if (value && !allowFlight) {
            throw new IllegalArgumentException("Cannot make player fly if getAllowFlight() is false");
        }
        this.flying = value;
    }

    /**
     * The player's scoreboard; the server's main one until another is set.
     */
    @Override
    public Scoreboard getScoreboard() {
        if (scoreboard == null) {
            scoreboard = server.getScoreboardManager().getMainScoreboard();
        }
        return scoreboard;
    }

    @Override
    public void setScoreboard(Scoreboard scoreboard) throws IllegalArgumentException, IllegalStateException {
        // The null check is the only one here, so this never throws IllegalStateException.
        // CraftBukkit also throws that before the player's connection exists or after it has
        // closed.
        if (scoreboard == null) {
            throw new IllegalArgumentException("Scoreboard cannot be null");
        }
        this.scoreboard = scoreboard;
    }

    /**
     * PlayerVelocityEvent, which may keep the old motion; else the event's velocity is the motion.
     */
    @Override
    public void setVelocity(Vector velocity) {
        PlayerVelocityEvent event = new PlayerVelocityEvent(this, velocity.clone());
        Bukkit.getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            super.setVelocity(event.getVelocity());
        }
    }

    /**
     * Moves the player off the vehicle (PlayerTeleportEvent, which may cancel it); a window other
     * than the player's own is closed first. A player carrying an entity does not move.
     */
    @Override
    public boolean teleport(Location location, TeleportCause cause) {
        // A dead player can still be teleported in this stub. CraftBukkit returns false when the
        // player is at 0 health or its entity is dead.
        if (getHandle().passenger != null) {
            return false;
        }
        PlayerTeleportEvent event = new PlayerTeleportEvent(this, getLocation(), location, cause);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) {
            return false;
        }
        if (getOpenInventory() != null && getOpenInventory().getType() != org.bukkit.event.inventory.InventoryType.CRAFTING) {
            closeInventory();
        }
        getHandle().mount(null);
        setPosition(event.getTo());
        return true;
    }

    // ------------------------------------------------------------------ death and respawn

    @Override
    protected int getExpReward() {
        return Math.min(level * 7, 100);
    }

    /**
     * PlayerDeathEvent with the inventory and armour as drops; the event's drops fall, its death
     * message (when not empty) goes to everyone, the window closes, the player gets off any vehicle
     * and the inventory, armour and levels are lost. The player respawns on the next tick.
     */
    @Override
    protected void die() {
        Location location = getLocation();
        List<ItemStack> drops = new ArrayList<>();
        for (ItemStack item : getInventory().getContents()) {
            if (item != null) {
                drops.add(item.clone());
            }
        }
        for (ItemStack item : getInventory().getArmorContents()) {
            if (item != null) {
                drops.add(item.clone());
            }
        }
        PlayerDeathEvent event = new PlayerDeathEvent(this, drops, getExpReward(), deathMessage());
        Bukkit.getPluginManager().callEvent(event);
        for (ItemStack drop : event.getDrops()) {
            if (drop != null && drop.getType() != Material.AIR) {
                location.getWorld().dropItemNaturally(location, drop);
            }
        }
        String message = event.getDeathMessage();
        if (message != null && !message.isEmpty()) {
            server.broadcastMessage(message);
        }
        closeInventory();
        getHandle().mount(null);
        getInventory().clear();
        getInventory().setArmorContents(null);
        level = 0;
        exp = 0;
        deathTick = currentTick();
    }

    /**
     * The vanilla message for the last damage the player took.
     */
    private String deathMessage() {
        EntityDamageEvent cause = getLastDamageCause();
        String name = getDisplayName();
        if (cause == null) {
            return name + " died";
        }
        if (cause instanceof EntityDamageByEntityEvent) {
            Entity damager = ((EntityDamageByEntityEvent) cause).getDamager();
            if (damager instanceof Projectile) {
                Object shooter = ((Projectile) damager).getShooter();
                return name + " was shot by " + (shooter instanceof Entity ? nameOf((Entity) shooter) : nameOf(damager));
            }
            return name + " was slain by " + nameOf(damager);
        }
        switch (cause.getCause()) {
            case FALL:
                return name + " hit the ground too hard";
            case VOID:
                return name + " fell out of the world";
            case WITHER:
                return name + " withered away";
            default:
                return name + " died";
        }
    }

    private static String nameOf(Entity entity) {
        return entity instanceof Player ? ((Player) entity).getDisplayName() : entity.getName();
    }

    private static long currentTick() {
        return ((CraftScheduler) Bukkit.getScheduler()).getCurrentTick();
    }

    /**
     * PlayerRespawnEvent at the first world's spawn; the player comes back at the event's location
     * with full health and food, and no effects.
     */
    private void respawn() {
        deathTick = -1;
        CraftWorld world = (CraftWorld) server.getWorlds().get(0);
        Location spawn = world.getSpawnLocation();
        PlayerRespawnEvent event = new PlayerRespawnEvent(this, spawn, false);
        Bukkit.getPluginManager().callEvent(event);
        Location to = event.getRespawnLocation() == null ? spawn : event.getRespawnLocation().clone();
        if (to.getWorld() == null) {
            to.setWorld(world);
        }
        revive();
        foodLevel = 20;
        saturation = 5;
        setPosition(to);
    }

    @Override
    public void tick() {
        if (deathTick >= 0) {
            if (currentTick() > deathTick) {
                respawn();
            }
            return;
        }
        super.tick();
        Block feet = getLocation().getBlock();
        if (!isDead() && feet.getType().name().endsWith("_PLATE")) {
            // Standing on a pressure plate presses it, every tick as vanilla's collision check does.
            Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(this, Action.PHYSICAL, null, feet, null));
        }
    }

    // ------------------------------------------------------------------ the console's actions

    /**
     * A melee hit: the held weapon's damage as in vanilla 1.8 (swords: wood and gold 5, stone 6,
     * iron 7, diamond 8; axes one less; anything else 1) plus 1.25 per Sharpness level, dealt as
     * an attack (EntityDamageByEntityEvent); a player in spectator mode cannot be hit. A hit wears a
     * sword by 1 and a tool by 2, and tires the player (0.3 exhaustion).
     */
    public void attack(Entity target) {
        if (target == this || !(target instanceof CraftLivingEntity) || getGameMode() == GameMode.SPECTATOR || isDead()
                || target instanceof Player && ((Player) target).getGameMode() == GameMode.SPECTATOR) {
            return;
        }
        if (((CraftLivingEntity) target).damage(getAttackDamage(), this, DamageCause.ENTITY_ATTACK)) {
            wearItemInHand(getItemInHand().getType().name().endsWith("_SWORD") ? 1 : 2);
            exhaust(0.3F);
        }
    }

    private double getAttackDamage() {
        ItemStack hand = getItemInHand();
        double damage;
        switch (hand.getType().name()) {
            case "WOOD_SWORD":
            case "GOLD_SWORD":
                damage = 5;
                break;
            case "STONE_SWORD":
                damage = 6;
                break;
            case "IRON_SWORD":
                damage = 7;
                break;
            case "DIAMOND_SWORD":
                damage = 8;
                break;
            case "WOOD_AXE":
            case "GOLD_AXE":
                damage = 4;
                break;
            case "STONE_AXE":
                damage = 5;
                break;
            case "IRON_AXE":
                damage = 6;
                break;
            case "DIAMOND_AXE":
                damage = 7;
                break;
            default:
                damage = 1;
        }
        Integer sharpness = hand.getEnchantments().get(Enchantment.DAMAGE_ALL);
        return sharpness == null ? damage : damage + 1.25 * sharpness;
    }

    /**
     * A held sword or tool (axe, pickaxe, spade, shears) wears by the amount out of creative mode
     * (PlayerItemDamageEvent, which may change or cancel it); it breaks past its durability.
     */
    private void wearItemInHand(int amount) {
        ItemStack hand = getItemInHand();
        String name = hand.getType().name();
        if (getGameMode() == GameMode.CREATIVE || !(name.endsWith("_SWORD") || name.endsWith("_AXE")
                || name.endsWith("_PICKAXE") || name.endsWith("_SPADE") || hand.getType() == Material.SHEARS)) {
            return;
        }
        PlayerItemDamageEvent event = new PlayerItemDamageEvent(this, hand, amount);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) {
            return;
        }
        hand.setDurability((short) (hand.getDurability() + event.getDamage()));
        if (hand.getDurability() > hand.getType().getMaxDurability()) {
            setItemInHand(null);
        }
    }

    /**
     * Takes one item off the held stack.
     */
    private void takeOneFromHand() {
        ItemStack hand = getItemInHand();
        if (hand.getAmount() > 1) {
            hand.setAmount(hand.getAmount() - 1);
        } else {
            setItemInHand(null);
        }
    }

    /**
     * A right-click on the entity: PlayerInteractEntityEvent, then PlayerInteractAtEntityEvent. On
     * an armour stand, unless that is cancelled and when the player or the stand holds an item,
     * PlayerArmorStandManipulateEvent; unless it is cancelled the two swap what they hold, but from
     * a stack of more than one an empty-handed stand takes one item (else nothing moves).
     */
    public void interact(Entity target) {
        Bukkit.getPluginManager().callEvent(new PlayerInteractEntityEvent(this, target));
        PlayerInteractAtEntityEvent at = new PlayerInteractAtEntityEvent(this, target, new Vector(0, 1, 0));
        Bukkit.getPluginManager().callEvent(at);
        if (at.isCancelled() || !(target instanceof ArmorStand)) {
            return;
        }
        ArmorStand stand = (ArmorStand) target;
        ItemStack held = getItemInHand();
        ItemStack standItem = ((CraftEntityEquipment) stand.getEquipment()).getItemInHand();
        if (held.getType() == Material.AIR && standItem == null) {
            return;
        }
        PlayerArmorStandManipulateEvent event = new PlayerArmorStandManipulateEvent(this, stand);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) {
            return;
        }
        if (held.getAmount() > 1) {
            if (standItem == null) {
                ItemStack one = held.clone();
                one.setAmount(1);
                stand.setItemInHand(one);
                takeOneFromHand();
            }
            return;
        }
        stand.setItemInHand(held.getType() == Material.AIR ? null : held);
        setItemInHand(standItem);
    }

    /**
     * A right-click into the air with the held item (none without an item, as in vanilla):
     * PlayerInteractEvent; unless it is cancelled a held snowball is thrown (one used up out of
     * creative mode), or a held bow is drawn fully and shot.
     */
    public void useItemInHand() {
        ItemStack item = getItemInHand();
        if (item.getType() == Material.AIR) {
            return;
        }
        PlayerInteractEvent event = new PlayerInteractEvent(this, Action.RIGHT_CLICK_AIR, item, null, null);
        Bukkit.getPluginManager().callEvent(event);
        if (!event.isCancelled() && item.getType() == Material.BOW) {
            shootBow(item);
        }
        if (event.isCancelled() || item.getType() != Material.SNOW_BALL) {
            return;
        }
        // The snowball leaves while the stack is still in the hand, as in vanilla.
        launchProjectile(Snowball.class);
        if (getGameMode() != GameMode.CREATIVE) {
            takeOneFromHand();
        }
    }

    /**
     * With an arrow in the inventory (or in creative mode), an arrow at full force from the eyes
     * the way the player looks, 3 blocks a tick: EntityShootBowEvent, which may cancel it; else one
     * arrow is used up out of creative mode and the arrow leaves (ProjectileLaunchEvent).
     */
    private void shootBow(ItemStack bow) {
        boolean creative = getGameMode() == GameMode.CREATIVE;
        if (!creative && !getInventory().contains(Material.ARROW)) {
            return;
        }
        Location eyes = getEyeLocation();
        EntityArrow arrow = new EntityArrow(getHandle().world);
        arrow.setLocation(eyes.getX(), eyes.getY(), eyes.getZ(), eyes.getYaw(), eyes.getPitch());
        CraftArrow shot = (CraftArrow) arrow.getBukkitEntity();
        shot.setShooter(this);
        shot.setVelocity(eyes.getDirection().multiply(3));
        EntityShootBowEvent event = new EntityShootBowEvent(this, bow, shot, 1.0F);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) {
            return;
        }
        if (!creative) {
            getInventory().removeItem(new ItemStack(Material.ARROW, 1));
        }
        getWorld().addEntity(arrow, SpawnReason.CUSTOM);
    }

    /**
     * A right-click with a fishing rod: PlayerInteractEvent; unless it is cancelled, a hook that is
     * out is reeled in (see CraftFish), else one is cast from the eyes the way the player looks, at
     * 1.5 blocks a tick (PlayerFishEvent FISHING, which may stop it).
     */
    public void useFishingRod() {
        PlayerInteractEvent event = new PlayerInteractEvent(this, Action.RIGHT_CLICK_AIR, getItemInHand(), null, null);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) {
            return;
        }
        if (getHandle().hookedFish != null) {
            ((CraftFish) getHandle().hookedFish.getBukkitEntity()).reel();
            return;
        }
        EntityFishingHook hook = new EntityFishingHook(getHandle().world, getHandle());
        Location eyes = getEyeLocation();
        hook.setLocation(eyes.getX(), eyes.getY(), eyes.getZ(), eyes.getYaw(), eyes.getPitch());
        CraftFish fish = (CraftFish) hook.getBukkitEntity();
        PlayerFishEvent cast = new PlayerFishEvent(this, null, fish, PlayerFishEvent.State.FISHING);
        Bukkit.getPluginManager().callEvent(cast);
        if (cast.isCancelled() || !getWorld().addEntity(hook, SpawnReason.CUSTOM)) {
            getHandle().hookedFish = null;
            return;
        }
        fish.setVelocity(eyes.getDirection().multiply(1.5));
    }

    /**
     * Throws one held item out (the drop key): it leaves the hand, then PlayerDropItemEvent; a
     * cancelled drop puts it back, else (unless a listener removed it) it is thrown from the eyes
     * the way the player looks (ItemSpawnEvent), to be picked up after 40 ticks.
     */
    public void dropItemInHand() {
        ItemStack hand = getItemInHand();
        if (hand.getType() == Material.AIR) {
            return;
        }
        ItemStack thrown = hand.clone();
        thrown.setAmount(1);
        takeOneFromHand();
        Location at = getEyeLocation().subtract(0, 0.3, 0);
        Vector push = at.getDirection().multiply(0.3);
        EntityItem item = new EntityItem(getHandle().world);
        item.setLocation(at.getX(), at.getY(), at.getZ(), 0, 0);
        item.motX = push.getX();
        item.motY = push.getY() + 0.1;
        item.motZ = push.getZ();
        item.setItemStack(thrown);
        item.pickupDelay = 40;
        PlayerDropItemEvent event = new PlayerDropItemEvent(this, (Item) item.getBukkitEntity());
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) {
            ItemStack now = getItemInHand();
            if (now.getType() == Material.AIR) {
                setItemInHand(thrown);
            } else {
                now.setAmount(now.getAmount() + 1);
            }
        } else if (item.isAlive()) {
            getWorld().addEntity(item, SpawnReason.CUSTOM);
        }
    }

    /**
     * Selects the hotbar slot (0-8).
     */
    public void setHeldSlot(int slot) {
        getInventory().setHeldItemSlot(slot);
    }

    /**
     * A click on a raw slot of the open window (the player's own when none is open):
     * InventoryClickEvent, then, unless cancelled, the item moves plainly: a shift-click moves it
     * to the other inventory of a chest window, other clicks pick it up onto the cursor, put the
     * cursor down (stacking onto the same item) or swap the two.
     */
    public void clickSlot(int rawSlot, ClickType click) {
        CraftInventoryView view = getOpenInventory();
        SlotType slotType = view.getSlotType(rawSlot);
        ItemStack current = slotType == SlotType.OUTSIDE ? null : view.getItem(rawSlot);
        ItemStack cursor = getItemOnCursor();
        InventoryAction action;
        if (slotType == SlotType.OUTSIDE) {
            action = InventoryAction.NOTHING;
        } else if (click.isShiftClick()) {
            action = current == null ? InventoryAction.NOTHING : InventoryAction.MOVE_TO_OTHER_INVENTORY;
        } else if (cursor == null) {
            action = current == null ? InventoryAction.NOTHING : InventoryAction.PICKUP_ALL;
        } else if (current == null || current.isSimilar(cursor)) {
            action = InventoryAction.PLACE_ALL;
        } else {
            action = InventoryAction.UNKNOWN;
        }
        InventoryClickEvent event = new InventoryClickEvent(view, slotType, rawSlot, click, action);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled() || getOpenInventory() != view) {
            return;
        }
        switch (action) {
            case MOVE_TO_OTHER_INVENTORY:
                if (view.getType() == org.bukkit.event.inventory.InventoryType.CRAFTING) {
                    return;
                }
                org.bukkit.inventory.Inventory other = rawSlot < view.getTopInventory().getSize()
                        ? view.getBottomInventory() : view.getTopInventory();
                java.util.Map<Integer, ItemStack> left = other.addItem(current);
                view.setItem(rawSlot, left.isEmpty() ? null : left.get(0));
                break;
            case PICKUP_ALL:
                setItemOnCursor(current.clone());
                view.setItem(rawSlot, null);
                break;
            case PLACE_ALL:
                if (current == null) {
                    view.setItem(rawSlot, cursor);
                    setItemOnCursor(null);
                } else {
                    int max = CraftInventory.getMaxStackSize(current.getType());
                    int moved = Math.min(max - current.getAmount(), cursor.getAmount());
                    current.setAmount(current.getAmount() + moved);
                    cursor.setAmount(cursor.getAmount() - moved);
                    if (cursor.getAmount() <= 0) {
                        setItemOnCursor(null);
                    }
                }
                break;
            case UNKNOWN:
                view.setItem(rawSlot, cursor);
                setItemOnCursor(current.clone());
                break;
            default:
                break;
        }
    }

    /**
     * Breaks the block: BlockBreakEvent, then the block turns to air and, out of creative mode,
     * its drops fall (none if a listener already turned it to air) and the held tool wears by 1
     * (a sword by 2).
     */
    public void breakBlock(Block block) {
        if (block.getType() == Material.AIR) {
            return;
        }
        BlockBreakEvent event = new BlockBreakEvent(block, this);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) {
            return;
        }
        java.util.Collection<ItemStack> drops = block.getDrops();
        block.setType(Material.AIR);
        if (getGameMode() != GameMode.CREATIVE) {
            for (ItemStack drop : drops) {
                block.getWorld().dropItemNaturally(block.getLocation().add(0.5, 0.5, 0.5), drop);
            }
            wearItemInHand(getItemInHand().getType().name().endsWith("_SWORD") ? 2 : 1);
        }
    }

    /**
     * Places the material at the block, against the block below: the block is set (with the held
     * item's data when it holds the material), then
     * BlockPlaceEvent; a cancelled (or unbuildable) place puts the old block back. Out of creative
     * mode one held item of the material is used up.
     */
    public void placeBlock(Block block, Material material) {
        CraftBlockState replaced = (CraftBlockState) block.getState();
        Block against = block.getWorld().getBlockAt(block.getX(), block.getY() - 1, block.getZ());
        ItemStack hand = getItemInHand();
        if (hand.getType() == Material.WATER_BUCKET && material == Material.WATER
                || hand.getType() == Material.LAVA_BUCKET && material == Material.LAVA) {
            // A held bucket of it is emptied instead: PlayerBucketEmptyEvent, which may stop it; out of
            // creative mode the bucket is left empty.
            PlayerBucketEmptyEvent bucket = new PlayerBucketEmptyEvent(this, against, BlockFace.UP, hand.getType(), hand);
            Bukkit.getPluginManager().callEvent(bucket);
            if (!bucket.isCancelled()) {
                block.setType(material);
                if (getGameMode() != GameMode.CREATIVE) {
                    setItemInHand(new ItemStack(Material.BUCKET));
                }
            }
            return;
        }
        block.setType(material);
        if (hand.getType() == material) {
            // The held item's data value is the block's (wood kind, colour).
            block.setData((byte) hand.getDurability());
        }
        BlockPlaceEvent event = new BlockPlaceEvent(block, replaced, against, hand, this, true);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled() || !event.canBuild()) {
            replaced.update(true, false);
            return;
        }
        if (getGameMode() != GameMode.CREATIVE && hand.getType() == material) {
            takeOneFromHand();
        }
    }

    /**
     * A right-click on the block: PlayerInteractEvent; unless cancelled, a chest's inventory opens
     * (the player's own ender chest for an ender chest).
     */
    public void openChest(Block block) {
        ItemStack hand = getItemInHand();
        PlayerInteractEvent event = new PlayerInteractEvent(this, Action.RIGHT_CLICK_BLOCK,
                hand.getType() == Material.AIR ? null : hand, block, BlockFace.UP);
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled()) {
            return;
        }
        if (block.getType() == Material.CHEST) {
            openInventory(getWorld().getChestInventory(block));
        } else if (block.getType() == Material.ENDER_CHEST) {
            openInventory(getEnderChest());
        }
    }

    /**
     * Walks to the location: PlayerMoveEvent; a cancelled move stays, and a listener that
     * teleports the player decides where the player is. The walk tires (0.01 exhaustion a block
     * across) and, but for a flying player, a way down counts as a fall, from the ground or on from
     * the last way down: landing on a block (not in it) after more than 3 blocks hurts 1 a block
     * beyond (DamageCause.FALL).
     */
    public void moveTo(Location to) {
        Location from = getLocation();
        boolean fromGround = isOnGround();
        PlayerMoveEvent event = new PlayerMoveEvent(this, from, to.clone());
        Bukkit.getPluginManager().callEvent(event);
        if (event.isCancelled() || !getLocation().equals(from)) {
            return;
        }
        setPosition(event.getTo());
        exhaust((float) (0.01 * Math.hypot(to.getX() - from.getX(), to.getZ() - from.getZ())));
        if (flying || fromGround || to.getY() > from.getY()) {
            entity.fallDistance = 0;
        }
        if (!flying && to.getY() < from.getY()) {
            entity.fallDistance += (float) (from.getY() - to.getY());
        }
        if (isOnGround()) {
            if (entity.fallDistance > 3 && !getWorld().isSolidAt(to.getBlockX(), to.getBlockY(), to.getBlockZ())) {
                damage(Math.ceil(entity.fallDistance - 3), null, DamageCause.FALL);
            }
            entity.fallDistance = 0;
        }
    }

    /**
     * Tires the player as vanilla's food does: each 4 exhaustion takes a point of saturation, or
     * with none left a point of food (FoodLevelChangeEvent, which may change or cancel it).
     */
    private void exhaust(float amount) {
        exhaustion += amount;
        while (exhaustion >= 4) {
            exhaustion -= 4;
            if (saturation > 0) {
                saturation = Math.max(saturation - 1, 0);
            } else if (foodLevel > 0) {
                FoodLevelChangeEvent event = new FoodLevelChangeEvent(this, foodLevel - 1);
                Bukkit.getPluginManager().callEvent(event);
                if (!event.isCancelled()) {
                    foodLevel = event.getFoodLevel();
                }
            }
        }
    }

    /**
     * The player's state: location, mode, health, food, level, held slot, effects, inventory,
     * the open window with its slots, the item on the cursor, the scoreboard's sidebar, the last sounds heard
     * since it was last described and the entities shown to this client alone.
     */
    public String describe() {
        StringBuilder text = new StringBuilder();
        Location location = getLocation();
        text.append(getName()).append(isOnline() ? "" : " (offline)").append(" in ").append(location.getWorld().getName())
                .append(" at ").append(formatLocation(location))
                .append(String.format(Locale.ROOT, ", mode %s, health %.1f/%.1f, food %d, level %d, held slot %d",
                        getGameMode(), getHealth(), getMaxHealth(), foodLevel, level, getInventory().getHeldItemSlot()));
        if (flying) {
            text.append(", flying");
        }
        if (sneaking) {
            text.append(", sneaking");
        }
        if (playerTime >= 0) {
            text.append(", sees time ").append(playerTimeRelative ? "+" : "").append(playerTime);
        }
        if (getVehicle() != null) {
            text.append(", riding #").append(((CraftEntity) getVehicle()).getEntityId());
        }
        if (playerListName != null) {
            text.append(", list name \"").append(ChatColor.stripColor(playerListName)).append('"');
        }
        if (compassTarget != null) {
            text.append(", compass at ").append(formatLocation(compassTarget));
        }
        if (isDead()) {
            text.append(", dead");
        }
        for (PotionEffect effect : getActivePotionEffects()) {
            text.append("\neffect: ").append(effect.getType().getName()).append(' ').append(effect.getAmplifier() + 1)
                    .append(" (").append(effect.getDuration()).append(" ticks)");
        }
        text.append("\ninventory:").append(getInventory().describeSlots());
        CraftInventoryView view = getOpenInventory();
        if (view.getType() != org.bukkit.event.inventory.InventoryType.CRAFTING) {
            CraftInventory top = (CraftInventory) view.getTopInventory();
            text.append("\nopen: \"").append(ChatColor.stripColor(top.getName())).append("\" (").append(top.getSize())
                    .append(" slots)").append(top.describeSlots());
        }
        if (getItemOnCursor() != null) {
            text.append("\ncursor: ").append(CraftInventory.describeItem(getItemOnCursor()));
        }
        Scoreboard board = getScoreboard();
        if (board instanceof CraftScoreboard) {
            List<String> sidebar = ((CraftScoreboard) board).getSidebarLines();
            if (!sidebar.isEmpty()) {
                text.append("\nscoreboard: ").append(sidebar.get(0));
                for (String line : sidebar.subList(1, sidebar.size())) {
                    text.append("\n  ").append(line);
                }
            }
        }
        if (!heard.isEmpty()) {
            text.append("\nheard: ").append(String.join(", ", heard));
            heard.clear();
        }
        Collection<String> shown = getHandle().playerConnection.getShown();
        if (!shown.isEmpty()) {
            text.append("\nshown (").append(shown.size()).append("):");
            shown.forEach(entity -> text.append("\n  ").append(entity));
        }
        return text.toString();
    }
}
