/*
 * Reads the configured skull hunts once, when the single instance is first requested, and turns
 * right-clicks on skull blocks into per-user progress. A click is matched against each hunt's
 * block locations. The matching skull's index is added to the user's SkullHuntInfo for that hunt,
 * which is kept in the user's skull hunt map under the hunt id. The hunt's reward is given when
 * the number found reaches the number of skulls.
 */
package net.fenvolix.minigames.corelobby.skullhunt;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.world.util.LocationSerializer;
import net.fenvolix.minigames.lobby.core.user.LobbyUser;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;

/**
 * The lobby's skull hunts, from config.yml's "skullhunts.&lt;id&gt;" with "name", "skulls" (block
 * locations) and "reward" (a lobby cosmetic id). Right-clicking a hunt's skull counts it for the
 * player. The addon is enabled when a hunt is configured.
 */
public class SkullHuntAddon implements Listener {

    private static SkullHuntAddon instance;

    /**
     * Hunts by config key; only the constructor writes it, so the set of hunts is fixed once the
     * instance exists.
     */
    private final Map<String, SkullHunt> hunts = new HashMap<>();

    private SkullHuntAddon() {
        ConfigurationSection section = MinigameCore.getConfig().getConfigurationSection("skullhunts");
        if (section == null) return;

        for (String id : section.getKeys(false)) {
            List<Location> skulls = new ArrayList<>();
            for (String skull : section.getStringList(id + ".skulls")) {
                // Reduced to the block's own location so it can equal the clicked block's location
                // in indexOf below; Location equality also compares yaw and pitch, which a block
                // location leaves at zero.
                skulls.add(LocationSerializer.deserialize(skull).getBlock().getLocation());
            }
            // A missing name falls back to the id, and a missing reward reads as 0 through getInt.
            hunts.put(id, new SkullHunt(id, section.getString(id + ".name", id), skulls, section.getInt(id + ".reward")));
        }
    }

    public static synchronized SkullHuntAddon getInstance() {
        if (instance == null) instance = new SkullHuntAddon();
        return instance;
    }

    public boolean isEnabled() {
        return !hunts.isEmpty();
    }

    /**
     * The hunt with the id; null when there is none.
     */
    public SkullHunt fromId(String id) {
        return hunts.get(id);
    }

    @EventHandler
    public void onSkullClick(PlayerInteractEvent e) {
        if (e.getAction() != Action.RIGHT_CLICK_BLOCK || e.getClickedBlock().getType() != Material.SKULL) return;

        LobbyUser user = Users.getUser(e.getPlayer(), LobbyUser.class);
        if (user == null) return;

        Location location = e.getClickedBlock().getLocation();
        for (SkullHunt hunt : hunts.values()) {
            int skull = hunt.getSkulls().indexOf(location);
            if (skull < 0) continue;

            if (user.getSkullHunts() == null) user.setSkullHunts(new HashMap<>());
            // Progress is made lazily: a user with no map, or with no entry for this hunt, gets an
            // empty set of found skulls here.
            SkullHuntInfo info = user.getSkullHunts().computeIfAbsent(hunt.getId(), id -> new SkullHuntInfo(hunt, new HashSet<>()));

            // Set.add returns false for a skull already counted, so a repeat click neither raises
            // the count nor fires the event again.
            if (!info.getFound().add(skull)) {
                user.msg(MinigameCore.getErrorPrefix() + "You already found this skull.");
                return;
            }

            user.playSound(Sound.LEVEL_UP);
            user.msg(MinigameCore.getSuccessPrefix() + "You found a skull of the &e&l" + hunt.getName() + "&7! &8(&e"
                    + info.getAmountFound() + "&7/&e" + hunt.getMaxAmount() + "&8)");
            Bukkit.getPluginManager().callEvent(new SkullCollectedEvent(e.getPlayer()));

            // The count grows by one per new skull, so the equality is reached once: in a 5-skull
            // hunt, the fifth distinct skull makes the set's size 5 and gives the reward.
            if (info.getAmountFound() == hunt.getMaxAmount()) hunt.giveReward(user);
            // Only the first hunt found listing this block counts the click.
            return;
        }
    }
}
