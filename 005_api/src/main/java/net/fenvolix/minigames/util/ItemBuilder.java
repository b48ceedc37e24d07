/*
 * Wraps one ItemStack and changes it in place, each setter returning the builder so calls chain
 * until toItemStack hands the stack out. Setters that touch the meta read it with getItemMeta,
 * change it and write it back with setItemMeta, since a change to the read meta shows on the stack
 * only once it is written back. Type-specific setters such as leather colour, firework charge,
 * skull and potion check the meta's class first and leave other items unchanged. The builder keeps
 * no state besides the stack, so clone is the only way to branch one item into two.
 */
package net.fenvolix.minigames.util;

import com.cryptomorin.xseries.XMaterial;
import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;

import org.bukkit.Color;
import org.bukkit.FireworkEffect;
import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.FireworkEffectMeta;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.LeatherArmorMeta;
import org.bukkit.inventory.meta.PotionMeta;
import org.bukkit.inventory.meta.SkullMeta;
import org.bukkit.potion.PotionEffect;

/**
 * Builds an item step by step; names and lore take '&' colour codes.
 */
public class ItemBuilder implements Cloneable {

    /**
     * Data value of a player head among the skull items.
     */
    private static final short PLAYER_SKULL = 3;
    /**
     * The data value createPotion gives a throwable potion; a drinkable one gets 0.
     */
    private static final short SPLASH_POTION = 16384;

    /**
     * The stack every call changes; toItemStack returns this same object, so later calls on the
     * builder still change an item already handed out.
     */
    private ItemStack itemStack;

    public ItemBuilder(Material material) {
        this(material, 1);
    }

    public ItemBuilder(Material material, int amount) {
        this.itemStack = new ItemStack(material, amount);
    }

    public ItemBuilder(Material material, int amount, byte data) {
        this.itemStack = new ItemStack(material, amount, data);
    }

    public ItemBuilder(ItemStack itemStack) {
        // The given stack is kept, not copied, so the builder's changes show on the caller's stack
        // too.
        this.itemStack = itemStack;
    }

    /**
     * One of the material under its name on this server's version.
     */
    public ItemBuilder(XMaterial material) {
        this(material.parseItem());
    }

    /**
     * A player head wearing the skin of the Base64 texture.
     */
    public ItemBuilder(String texture) {
        // Data value 3 makes the meta a SkullMeta, which setSkullOwnerNMS needs; with another
        // value it would return without setting the texture.
        this(Material.SKULL_ITEM, 1, (byte) PLAYER_SKULL);
        setSkullOwnerNMS(texture);
    }

    public ItemBuilder setName(String name) {
        ItemMeta meta = itemStack.getItemMeta();
        // A null name stays null, since Utils.color passes null through.
        meta.setDisplayName(Utils.color(name));
        itemStack.setItemMeta(meta);
        return this;
    }

    public ItemBuilder setLore(String... lore) {
        return setLore(Arrays.asList(lore));
    }

    public ItemBuilder setLore(List<String> lore) {
        ItemMeta meta = itemStack.getItemMeta();
        // A new list replaces any lore the item had; addLoreLines keeps the old lines instead.
        List<String> lines = new ArrayList<>();
        for (String line : lore) {
            lines.add(Utils.color(line));
        }
        meta.setLore(lines);
        itemStack.setItemMeta(meta);
        return this;
    }

    public ItemBuilder addLoreLine(String line) {
        return addLoreLines(line);
    }

    public ItemBuilder addLoreLines(String... lines) {
        return addLoreLines(Arrays.asList(lines));
    }

    public ItemBuilder addLoreLines(List<String> lines) {
        ItemMeta meta = itemStack.getItemMeta();
        // New lines go after the existing ones, e.g. lore ["a"] plus "b" gives ["a", "b"].
        List<String> lore = meta.hasLore() ? meta.getLore() : new ArrayList<>();
        for (String line : lines) {
            lore.add(Utils.color(line));
        }
        meta.setLore(lore);
        itemStack.setItemMeta(meta);
        return this;
    }

    public ItemBuilder addEnchant(Enchantment enchantment, int level) {
        ItemMeta meta = itemStack.getItemMeta();
        // True lets the level go past the enchantment's normal maximum.
        meta.addEnchant(enchantment, level, true);
        itemStack.setItemMeta(meta);
        return this;
    }

    public ItemBuilder addUnsafeEnchantment(Enchantment enchantment, int level) {
        // Works on the stack directly, with no meta read and write.
        itemStack.addUnsafeEnchantment(enchantment, level);
        return this;
    }

    /**
     * Makes the item glint: the enchantment is added and hidden.
     */
    public ItemBuilder addEnchantGlow(Enchantment enchantment, int level) {
        // addEnchant has already written its meta, so the meta read next holds the enchantment and
        // the flag is added on top of it.
        addEnchant(enchantment, level);
        ItemMeta meta = itemStack.getItemMeta();
        meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
        itemStack.setItemMeta(meta);
        return this;
    }

    /**
     * Hides every tooltip part: enchantments, attributes, unbreakable, potion effects and the rest.
     */
    public ItemBuilder hideAttributes() {
        ItemMeta meta = itemStack.getItemMeta();
        // Every flag of the ItemFlag enum is added, so flags that later versions define are
        // covered too.
        meta.addItemFlags(ItemFlag.values());
        itemStack.setItemMeta(meta);
        return this;
    }

    public ItemBuilder removeItemFlag(ItemFlag flag) {
        ItemMeta meta = itemStack.getItemMeta();
        meta.removeItemFlags(flag);
        itemStack.setItemMeta(meta);
        return this;
    }

    public ItemBuilder unbreakable() {
        ItemMeta meta = itemStack.getItemMeta();
        meta.spigot().setUnbreakable(true);
        itemStack.setItemMeta(meta);
        return this;
    }

    public ItemBuilder setDurability(short durability) {
        itemStack.setDurability(durability);
        return this;
    }

    public ItemBuilder setAmount(int amount) {
        itemStack.setAmount(amount);
        return this;
    }

    /**
     * Dyes leather armour; other items are left as they are.
     */
    public ItemBuilder setLeatherArmorColor(Color color) {
        ItemMeta meta = itemStack.getItemMeta();
        if (meta instanceof LeatherArmorMeta) {
            ((LeatherArmorMeta) meta).setColor(color);
            // Written back only inside the check, so an item of another type is never touched.
            itemStack.setItemMeta(meta);
        }
        return this;
    }

    /**
     * Colours a firework star: its effect is a ball of that colour; other items are left as they are.
     */
    public ItemBuilder setFireworkCharge(Color color) {
        ItemMeta meta = itemStack.getItemMeta();
        if (meta instanceof FireworkEffectMeta) {
            ((FireworkEffectMeta) meta).setEffect(FireworkEffect.builder().withColor(color).build());
            itemStack.setItemMeta(meta);
        }
        return this;
    }

    /**
     * Gives a head the skin of the Base64 texture, through the game profile inside its meta.
     */
    public ItemBuilder setSkullOwnerNMS(String texture) {
        // Each call uses a fresh random id, so heads built through this overload do not share a
        // profile id.
        return setSkullOwnerNMS(texture, UUID.randomUUID());
    }

    /**
     * The same with the profile's id given, so heads of one texture and id stack.
     */
    public ItemBuilder setSkullOwnerNMS(String texture, UUID id) {
        ItemMeta meta = itemStack.getItemMeta();
        if (!(meta instanceof SkullMeta)) {
            return this;
        }
        // Only the id and the "textures" property are set; the profile has no name.
        GameProfile profile = new GameProfile(id, null);
        profile.getProperties().put("textures", new Property("textures", texture));
        try {
            // The meta has no public setter for a profile, so its private "profile" field is set
            // by reflection.
            Field field = meta.getClass().getDeclaredField("profile");
            field.setAccessible(true);
            field.set(meta, profile);
        } catch (ReflectiveOperationException e) {
            // A failed reflection step stops the build with an exception rather than giving a head
            // without its skin.
            throw new IllegalStateException("Could not set the skull texture", e);
        }
        itemStack.setItemMeta(meta);
        return this;
    }

    public ItemBuilder setSkullOwner(Player owner) {
        ItemMeta meta = itemStack.getItemMeta();
        if (meta instanceof SkullMeta) {
            ((SkullMeta) meta).setOwner(owner.getName());
            itemStack.setItemMeta(meta);
        }
        return this;
    }

    public ItemBuilder setPotionEffect(PotionEffect effect) {
        ItemMeta meta = itemStack.getItemMeta();
        if (meta instanceof PotionMeta) {
            ((PotionMeta) meta).addCustomEffect(effect, true);
            itemStack.setItemMeta(meta);
        }
        return this;
    }

    /**
     * Turns the item into a drinkable or, with splash, a throwable potion.
     */
    public ItemBuilder createPotion(boolean splash) {
        itemStack.setType(Material.POTION);
        // This overwrites any durability set before, so set the potion type first and other values
        // after it.
        itemStack.setDurability(splash ? SPLASH_POTION : 0);
        return this;
    }

    @Override
    public ItemBuilder clone() {
        // Clones the stack, so the new builder and this one change separate items from here on.
        return new ItemBuilder(itemStack.clone());
    }

    public ItemStack toItemStack() {
        return itemStack;
    }
}
