/*
 * Holds a SkyWars kit as a reward item, optionally tied to a game mode, and builds its reward icon
 * from the tier colour, the name and the mode. The id, name, material, item data and tier are
 * fixed at construction. The mode and the three icon suppliers can be changed later through
 * setters.
 */
package net.fenvolix.minigames.core.items.kit.skywars;

import net.fenvolix.minigames.api.game.Mode;
import net.fenvolix.minigames.api.game.RewardTier;
import net.fenvolix.minigames.api.reward.RewardItem;
import net.fenvolix.minigames.core.items.kit.KitIconSupplier;
import net.fenvolix.minigames.core.items.kit.KitItemsData;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * Reward implementation of a skywars kit
 */
public class SkyWarsKitReward implements SkyWarsKit, RewardItem {

    private final int id;
    private final String name;
    private final Material material;
    private final KitItemsData kitItemsData;
    private final RewardTier rewardTier;
    /**
     * May be null, in which case the icon name has no mode suffix.
     */
    private Mode mode;

    /**
     * Set only by the copy constructor or the setters. The six-argument constructor leaves all
     * three suppliers null.
     */
    private KitIconSupplier locked;
    private KitIconSupplier unlocked;
    private KitIconSupplier selected;

    /**
     * Copies another kit's fields and icon suppliers and attaches the given mode. The item data is
     * shared with the source kit, not duplicated.
     */
    public SkyWarsKitReward(SkyWarsKit kit, Mode mode) {
        this(kit.getId(), kit.getName(), kit.getMaterial(), kit.getKitItemsData(), kit.getRewardTier(), mode);
        this.setLocked(kit.getLocked());
        this.setUnlocked(kit.getUnlocked());
        this.setSelected(kit.getSelected());
    }

    public SkyWarsKitReward(int id, String name, Material material, KitItemsData kitItemsData,
                            RewardTier rewardTier, Mode mode) {
        this.id = id;
        this.name = name;
        this.material = material;
        this.kitItemsData = kitItemsData;
        this.rewardTier = rewardTier;
        this.mode = mode;
    }

    @Override
    public ItemStack getIcon() {
        // The name is the tier colour followed by the kit name, then the mode name in brackets if
        // a mode is set. For example, a kit named Archer with a mode named Solo gives the colour
        // followed by Archer (Solo).
        ItemBuilder builder = new ItemBuilder(material)
                .setName(this.getRewardTier().getColor() + this.getName() + (this.getMode() != null ? " (" +
                        this.getMode().getName() + ")" : ""));

        return builder.toItemStack();
    }

    @Override
    public int getMaxLevel() {
        // Delegates to the item data, so a kit backed by RandomSkyWarsKit reports 1.
        return this.getKitItemsData().getMaxLevel();
    }

    @Override
    public int getId() {
        return this.id;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public Material getMaterial() {
        return this.material;
    }

    @Override
    public KitItemsData getKitItemsData() {
        return this.kitItemsData;
    }

    @Override
    public RewardTier getRewardTier() {
        return this.rewardTier;
    }

    @Override
    public Mode getMode() {
        return this.mode;
    }

    @Override
    public KitIconSupplier getLocked() {
        return this.locked;
    }

    @Override
    public KitIconSupplier getUnlocked() {
        return this.unlocked;
    }

    @Override
    public KitIconSupplier getSelected() {
        return this.selected;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setLocked(KitIconSupplier locked) {
        this.locked = locked;
    }

    public void setUnlocked(KitIconSupplier unlocked) {
        this.unlocked = unlocked;
    }

    public void setSelected(KitIconSupplier selected) {
        this.selected = selected;
    }

}
