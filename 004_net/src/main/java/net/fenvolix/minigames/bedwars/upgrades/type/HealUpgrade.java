/*
 * Sells a heal pool that UpgradeListener applies on each pass to living members within 12.5 blocks
 * of their spawn. Buying stores the level under HEAL and messages the team. onEffect gives a short
 * Regeneration effect that the listener keeps refreshing while a player stays in range.
 */
package net.fenvolix.minigames.bedwars.upgrades.type;

import net.syneren.minigames.bedwars.core.shop.Currency;
import net.fenvolix.minigames.api.stats.type.Stats;
import net.fenvolix.minigames.bedwars.core.users.BedUser;
import net.fenvolix.minigames.bedwars.team.BedWarsTeam;
import net.fenvolix.minigames.bedwars.upgrades.UpgradePrice;
import net.fenvolix.minigames.bedwars.upgrades.UpgradeType;
import net.fenvolix.minigames.bedwars.upgrades.interfaces.TeamUpgrade;
import net.fenvolix.minigames.core.utils.Roman;

import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class HealUpgrade extends TeamUpgrade {

    @Override
    public String[] getInfo(int upgradeLevel) {
        return new String[]{"Heal Pool", "Creates a regeneration field", "around your base."};
    }

    @Override
    public void onUpgrade(BedUser user, BedWarsTeam bedWarsTeam, int upgradeLevel) {
        bedWarsTeam.getUpgrades().put(UpgradeType.HEAL, upgradeLevel);
        user.addStat(Stats.HEAL_POOL_BOUGHT, 1);

        for (BedUser member : bedWarsTeam.getMembers()) {
            member.msg("&6&lTeam Upgrade &8► &e" + user.getDisplayName() + " &7purchased &e&l" + getInfo(upgradeLevel)[0] + " " + Roman.numeralOf(upgradeLevel) + "&7.");
        }
    }

    @Override
    public boolean onEffect(BedUser user, BedWarsTeam bedWarsTeam, int upgradeLevel) {

        // The old Regeneration is removed so that each pass restarts the full 60-tick timer at
        // amplifier 1, which is Regeneration II. After a player leaves the range, the last effect
        // simply runs out.
        user.removePotionEffect(PotionEffectType.REGENERATION);
        // bedWarsTeam is not read here, which is why the listener can pass null.
        user.addPotionEffect(new PotionEffect(PotionEffectType.REGENERATION, 60, 1));

        return true;
    }

    @Override
    public UpgradePrice getPrice(int upgradeLevel) {
        // The price is 1 diamond for teams under 3 players and 3 diamonds for larger teams.
        return new UpgradePrice(Currency.DIAMOND, teamSize < 3 ? 1 : 3);
    }

    @Override
    public int getMaxLevel() {
        return 1;
    }
}
