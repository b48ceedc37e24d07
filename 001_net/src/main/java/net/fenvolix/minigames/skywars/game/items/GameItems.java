/*
 * Each constant is a pre-game hotbar item. Its icon is built once, giveItem puts a copy into the
 * constant's slot, and the right-click handler matches the held item against getItemStack and then
 * calls the constant's onUse. The kit and box choices are stored per current mode in the user's
 * active maps, the vote item opens the vote menu, and the exit item sends the player to the lobby.
 * Slot and enabled state are mutable per constant and shared by every player, since each enum
 * constant is a single instance.
 */
package net.fenvolix.minigames.skywars.game.items;

import java.util.LinkedHashSet;
import java.util.Set;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.box.Box;
import net.fenvolix.minigames.api.kit.KitData;
import net.fenvolix.minigames.api.panda.ConnectionType;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.items.box.skywars.SkyWarsBox;
import net.fenvolix.minigames.core.items.box.skywars.SkyWarsBoxes;
import net.fenvolix.minigames.core.items.kit.skywars.SkyWarsKit;
import net.fenvolix.minigames.core.scoreboard.FenvolixBoard;
import net.fenvolix.minigames.core.users.game.IngameUser;
import net.fenvolix.minigames.core.utils.menu.fenvolix.FenvolixMenu;
import net.fenvolix.minigames.skywars.SkyWarsPlugin;
import net.fenvolix.minigames.skywars.core.users.SkyUser;
import net.fenvolix.minigames.skywars.game.SkyWarsGameManager;
import net.fenvolix.minigames.skywars.mode.ModeType;
import net.fenvolix.minigames.skywars.mode.VoteSelector;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.inventory.ItemStack;
import org.bukkit.material.MaterialData;

/**
 * The hotbar items of a player waiting for the start, used by right click. The slots and icons
 * are inferred: the kit selector first, the box selector (its team leader's only) second, the
 * exit item last.
 */
public enum GameItems {
    KIT_SELECTOR(0, Material.BOW, SkyWarsGameManager.NAME_KIT_SELECTOR) {
        @Override
        public void onUse(SkyUser user) {
            FenvolixMenu menu = new FenvolixMenu("Select a kit", 3);
            for (KitData data : user.getKits(API.getCoreAPI().getMode())) {
                if (!(data.getKit() instanceof SkyWarsKit)) continue;
                SkyWarsKit kit = (SkyWarsKit) data.getKit();
                menu.addMenuClick(new ItemBuilder(kit.getMaterial()).setName("&e&l" + kit.getName())
                        .addLoreLines("", " &8▪ &7Level: &e" + data.getLevel(), "", "&a&lClick &7to select"), type -> {
                    user.getActiveKit().put(API.getCoreAPI().getMode(), kit);
                    user.playSound(Sound.ORB_PICKUP);
                    user.msg(MinigameCore.getPrefix() + "You selected the kit &e" + kit.getName() + "&7.");
                    if (user.getFenvolixBoard() != null)
                        user.getFenvolixBoard().setLine(6, FenvolixBoard.getKitFormatted(kit.getName().replace(" Kit", "")));
                    user.closeInventory();
                }, menu.getFreeSlot());
            }
            menu.openMenu(user);
        }
    },
    BOX_SELECTOR(1, Material.GLASS, SkyWarsGameManager.NAME_BOX_SELECTOR) {
        @Override
        public void onUse(SkyUser user) {
            // Players without a team are refused too, because the click handler calls
            // refreshGameBox on the team.
            if (user.getTeam() == null || !user.getTeam().isLeader(user)) {
                user.msg(MinigameCore.getErrorPrefix() + "Only the leader of your team can choose the box.");
                return;
            }
            // Insertion order puts DEFAULT and RANDOM first, and the set drops them if the
            // available boxes list them again. Every entry is cast to SkyWarsBox below.
            Set<Box> boxes = new LinkedHashSet<>();
            boxes.add(SkyWarsBoxes.DEFAULT);
            boxes.add(SkyWarsBoxes.RANDOM);
            boxes.addAll(user.getAvailableBoxes(SkyWarsBox.class, box -> false));

            FenvolixMenu menu = new FenvolixMenu("Select a box", 3);
            for (Box box : boxes) {
                MaterialData data = ((SkyWarsBox) box).getMaterialData();
                // The material name is turned into a label, so STAINED_GLASS becomes "Stained
                // glass"; RANDOM is named by hand instead.
                String name = box == SkyWarsBoxes.RANDOM ? "Random" : data.getItemType().name().charAt(0)
                        + data.getItemType().name().substring(1).toLowerCase().replace('_', ' ');
                menu.addMenuClick(new ItemBuilder(data.getItemType(), 1, data.getData()).setName("&e&l" + name + " Box")
                        .addLoreLines("", "&a&lClick &7to select"), type -> {
                    user.getActiveBox().put(API.getCoreAPI().getMode(), box);
                    user.playSound(Sound.ORB_PICKUP);
                    user.getTeam().refreshGameBox();
                    user.closeInventory();
                }, menu.getFreeSlot());
            }
            menu.openMenu(user);
        }
    },
    VOTE_TYPE(2, Material.PAPER, SkyWarsGameManager.NAME_VOTE) {
        @Override
        public void onUse(SkyUser user) {
            new VoteSelector().open(user);
        }

        /**
         * A lucky block game keeps its mode, so there is nothing to vote for.
         */
        @Override
        public boolean isSupported() {
            return SkyWarsPlugin.getInstance().getMode().getModeType() != ModeType.LUCKYBLOCK;
        }
    },
    EXIT(8, Material.BED, SkyWarsGameManager.NAME_EXIT) {
        @Override
        public void onUse(SkyUser user) {
            user.sendToServer("skywars", ConnectionType.LOBBY);
        }
    };

    /**
     * values() returns a new array on each call, so one copy is kept for repeated lookups.
     */
    public static final GameItems[] CACHE = values();

    /**
     * The template is never handed out directly: giveItem gives clones, so a player's stack can
     * change without affecting the stack used for matching.
     */
    private final ItemStack itemStack;
    private int slot;
    /**
     * Starts true for every constant; only the accessors in this file read or write it.
     */
    private boolean enabled = true;

    GameItems(int slot, Material material, String name) {
        this.slot = slot;
        this.itemStack = new ItemBuilder(material).setName(name).toItemStack();
    }

    public abstract void onUse(SkyUser user);

    public boolean isSupported() {
        return true;
    }

    /**
     * Whatever sits in the slot is replaced. The slot is read at call time, so setSlot only
     * affects later calls.
     */
    public void giveItem(IngameUser user) {
        user.getInventory().setItem(slot, itemStack.clone());
    }

    public ItemStack getItemStack() {
        return itemStack;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setSlot(int slot) {
        this.slot = slot;
    }
}
