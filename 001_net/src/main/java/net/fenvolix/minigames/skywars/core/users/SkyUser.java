/*
 * Models a SkyWars player as the union of the shared user roles (in-game, cosmetics, missions,
 * talents, boxes, kits, stats, brains), plus a fallen flag and a SkyWars team. The default methods
 * work out which kits count as owned, taking a private game's maxed-kits setting into account, and
 * hand out the start kit from the active kit for the current mode.
 */
package net.fenvolix.minigames.skywars.core.users;

import com.google.common.collect.Lists;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.box.BoxUser;
import net.fenvolix.minigames.api.cosmetic.ingame.IngameCosmeticUser;
import net.fenvolix.minigames.api.game.Mode;
import net.fenvolix.minigames.api.kit.Kit;
import net.fenvolix.minigames.api.kit.KitData;
import net.fenvolix.minigames.api.kit.KitUser;
import net.fenvolix.minigames.api.stats.StatsUser;
import net.fenvolix.minigames.api.stats.type.Stats;
import net.fenvolix.minigames.api.talent.TalentUser;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.items.kit.skywars.RandomSkyWarsKit;
import net.fenvolix.minigames.core.items.kit.skywars.SkyWarsKit;
import net.fenvolix.minigames.core.items.kit.skywars.SkyWarsKits;
import net.fenvolix.minigames.core.missions.MissionUser;
import net.fenvolix.minigames.core.polar.PolarMinigame;
import net.fenvolix.minigames.core.users.game.IngameUser;
import net.fenvolix.minigames.core.users.game.brains.IngameBrainUser;
import net.fenvolix.minigames.skywars.game.items.GameItems;
import net.fenvolix.minigames.skywars.team.game.GameBox;
import net.fenvolix.minigames.skywars.team.game.SkyWarsTeam;
import net.syneren.minigames.skywars.common.settings.MaxedKitsSetting;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

public interface SkyUser extends IngameUser, IngameCosmeticUser, MissionUser, TalentUser,
        BoxUser, KitUser, StatsUser, IngameBrainUser {

    boolean isFallen();

    void setFallen(boolean fallen);

    void quitTeam();

    @Override
    SkyWarsTeam getTeam();

    void setTeam(SkyWarsTeam team);

    default GameBox getGameBox() {
        // Without a team there is no box, so callers must handle null.
        if (getTeam() == null) return null;
        return getTeam().getGameBox();
    }

    /**
     * With the private game's maxed kits on, every SkyWars kit counts as owned at its top level,
     * in the player's own layout.
     */
    @Override
    default Set<KitData> getKits(Mode mode) {
        Set<KitData> owned = KitUser.super.getKits(mode);
        if (!API.getPrivateGameAPI().getSetting(MaxedKitsSetting.class).getValue()) return owned;

        // When the setting is on, the owned set is ignored apart from layouts: every SkyWars kit
        // from the kit API appears at its max level, including kits the player never bought. The
        // LinkedHashSet keeps the API's order.
        Set<KitData> maxed = new LinkedHashSet<>();
        for (SkyWarsKit kit : API.getKitAPI().getKits(SkyWarsKit.class)) {
            KitData data = new KitData();
            data.setKit(kit);
            data.setLevel(kit.getMaxLevel());
            // Kits are matched by id. Only the item-slot layout is copied from the owned entry,
            // and an unowned kit keeps a fresh KitData's slots.
            owned.stream().filter(own -> own.getKit().getId() == kit.getId()).findFirst().ifPresent(own -> data.setItemSlots(own.getItemSlots()));
            maxed.add(data);
        }
        return maxed;
    }

    default void giveKit() {
        // With the kit selector disabled, everyone gets a plain wooden sword and pickaxe and no
        // kit items.
        if (!GameItems.KIT_SELECTOR.isEnabled()) {
            giveItem(new ItemStack(Material.WOOD_SWORD));
            giveItem(new ItemStack(Material.WOOD_PICKAXE));
            return;
        }

        Mode mode = API.getCoreAPI().getMode();
        Kit activeKit = getActiveKit().get(mode);
        // A missing active kit for this mode, or a kit that is not a SkyWarsKit, gives nothing.
        if (!(activeKit instanceof SkyWarsKit)) return;
        SkyWarsKit kit = (SkyWarsKit) activeKit;
        int id = kit.getId();

        // The random kit draws from the kits this player holds for the mode, with the random kit
        // itself excluded. For example, owning the random kit plus two others means each of the
        // two has a 1 in 2 chance.
        if (kit.getKitItemsData() instanceof RandomSkyWarsKit || id == SkyWarsKits.RANDOM_KIT.getId()) {
            List<KitData> kits = Lists.newArrayList();
            kits.addAll(getKits(mode));
            kits.removeIf(data -> data.getKit().getId() == SkyWarsKits.RANDOM_KIT.getId());

            // Owning only the random kit, or nothing, leaves the player with no items.
            if (kits.isEmpty())
                return;

            KitData random = kits.get(new Random().nextInt(kits.size()));

            if (random != null) {
                SkyWarsKit newKit = (SkyWarsKit) random.getKit();
                newKit.getKitItemsData().giveKit(this, getKitLevel(newKit, mode), getKitItemSlots(kit, mode));
            }
            return;
        }

        // Kit ids 101 to 103 turn off ranked play outside private games. The kit is still given
        // below, so only the trophy play is lost.
        if (isPlayingRanked() && (id > 100 && id < 104) && PolarMinigame.getPrivateGame() == null) {
            setPlayingRanked(false);
            msg(MinigameCore.getErrorPrefix() + "You cannot play for trophies with a donator kit enabled!");
        }

        int level = getKitLevel(activeKit, mode);
        // Level 0 is treated as not owned and gives no items.
        if (level > 0)
            kit.getKitItemsData().giveKit(this, level, getKitItemSlots(kit, mode));
    }

    void onTeamJoin();

    default int getTotalKills() {
        return getTotalStatValue(Stats.KILLS);
    }
}
