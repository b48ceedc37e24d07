package net.fenvolix.minigames.skywars.mode.lucky.drops.type.mythical;

import net.fenvolix.minigames.skywars.core.users.SkyUser;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDrop;
import net.fenvolix.minigames.skywars.mode.lucky.drops.LootDropType;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.entity.Fireball;
import org.bukkit.inventory.ItemStack;

/**
 * Fire charges that shoot a fireball where the player looks.
 */
public class MythicalFireball extends LootDrop {

    public MythicalFireball() {
        super("Fireball", LootDropType.MYTHICAL);
    }

    @Override
    public void open(SkyUser user, Location location) {
        // inferred: 5
        dropItems(location, new ItemBuilder(getItem()).setAmount(5).toItemStack());
    }

    @Override
    public ItemStack getItem() {
        return new ItemBuilder(Material.FIREBALL)
                .setName("&6&lFireball")
                .addLoreLines("&7Shoots a fireball where", "&7you are looking.", "", "&eRight click to shoot")
                .toItemStack();
    }

    /**
     * Yield and fire are set on the tick of launch, before the fireball moves, so even a
     * point-blank hit uses them. Material.FIREBALL is the fire charge item.
     */
    @Override
    public boolean onUse(SkyUser user) {
        // The player shoots it, so its hits and kills are theirs.
        Fireball fireball = user.getPlayer().launchProjectile(Fireball.class);
        // inferred: a blast of 2 that sets no fires
        fireball.setYield(2F);
        fireball.setIsIncendiary(false);
        user.playSound(Sound.GHAST_FIREBALL);
        return true;
    }
}
