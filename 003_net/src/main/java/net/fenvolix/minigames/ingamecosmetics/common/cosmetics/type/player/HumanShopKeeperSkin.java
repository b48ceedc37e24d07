package net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.player;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import net.fenvolix.minigames.ingamecosmetics.common.cosmetics.type.AbstractShopKeeperSkin;
import net.minecraft.server.v1_8_R3.EntityPlayer;
import net.minecraft.server.v1_8_R3.MinecraftServer;
import net.minecraft.server.v1_8_R3.PacketPlayOutPlayerInfo;
import net.minecraft.server.v1_8_R3.PlayerInteractManager;
import net.minecraft.server.v1_8_R3.WorldServer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.craftbukkit.v1_8_R3.CraftWorld;
import org.bukkit.craftbukkit.v1_8_R3.entity.CraftPlayer;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Player;

/**
 * A shopkeeper that looks like a player wearing the skin given by a texture value and its
 * signature.
 */
public abstract class HumanShopKeeperSkin extends AbstractShopKeeperSkin {

    /**
     * The profiles of the human shopkeepers spawned this round.
     */
    public static final List<GameProfile> activeProfiles = new ArrayList<>();

    /**
     * The encoded skin texture value.
     */
    public abstract String getSkin();

    /**
     * The signature that goes with {@link #getSkin()}.
     */
    protected abstract String getSignature();

    /**
     * Spawns a player entity with the skin, named after this cosmetic. Every online player is sent
     * its player list entry first, which clients need to show a player with a skin.
     */
    @Override
    public LivingEntity spawnShopKeeper(Location location) {
        WorldServer world = ((CraftWorld) location.getWorld()).getHandle();

        // Player names hold at most 16 characters, so a 20-character cosmetic name keeps only its
        // first 16.
        String name = getName().length() > 16 ? getName().substring(0, 16) : getName();
        // A random UUID gives each spawned shopkeeper its own profile, so two shopkeepers with the
        // same skin stay apart in the player list.
        GameProfile profile = new GameProfile(UUID.randomUUID(), name);
        // The client draws the skin from this textures property, which needs the value and its
        // signature together.
        profile.getProperties().put("textures", new Property("textures", getSkin(), getSignature()));

        EntityPlayer npc = new EntityPlayer(MinecraftServer.getServer(), world, profile, new PlayerInteractManager(world));
        npc.setLocation(location.getX(), location.getY(), location.getZ(), location.getYaw(), location.getPitch());

        PacketPlayOutPlayerInfo info = new PacketPlayOutPlayerInfo(PacketPlayOutPlayerInfo.EnumPlayerInfoAction.ADD_PLAYER, npc);
        for (Player player : Bukkit.getOnlinePlayers()) {
            ((CraftPlayer) player).getHandle().playerConnection.sendPacket(info);
        }

        // The entity is added only after the player list entry has gone out to every online
        // player.
        world.addEntity(npc);
        // The list is static and shared by every human skin. Nothing here ever removes from it.
        activeProfiles.add(profile);

        LivingEntity entity = npc.getBukkitEntity();
        afterSpawn(entity);
        return entity;
    }
}
