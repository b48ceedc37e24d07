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

public class HasteUpgrade extends TeamUpgrade {

    @Override
    public String[] getInfo(int upgradeLevel) {
        switch (upgradeLevel) {
            case 2:
                return new String[]{"Maniac Miner", "All users on your team", "permanently gain Haste II."};
            default:
                return new String[]{"Maniac Miner", "All users on your team", "permanently gain Haste I."};
        }
    }

    @Override
    public void onUpgrade(BedUser user, BedWarsTeam bedWarsTeam, int upgradeLevel) {
        // Level 1 maps to amplifier 0, which is Haste I. Any other level maps to amplifier 1,
        // which is Haste II.
        int hasteLevel = upgradeLevel == 1 ? 0 : 1;

        bedWarsTeam.getUpgrades().put(UpgradeType.HASTE, upgradeLevel);
        user.addStat(Stats.HASTE_BOUGHT, 1);

        for (BedUser member : bedWarsTeam.getMembers()) {
            // Haste is removed from every member, including dead and spectating ones. It is added
            // back only to members who are alive and not spectating.
            member.removePotionEffect(PotionEffectType.FAST_DIGGING);
            member.msg("&6&lTeam Upgrade &8► &e" + user.getDisplayName() + " &7purchased &e&l" + getInfo(upgradeLevel)[0] + " " + Roman.numeralOf(upgradeLevel) + "&7.");
            if (!member.isDead() && !member.isSpectating()) {
                // A duration of Integer.MAX_VALUE keeps the effect for as long as the game lasts.
                member.addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, Integer.MAX_VALUE, hasteLevel));
            }
        }
    }

    @Override
    public boolean onEffect(BedUser user, BedWarsTeam bedWarsTeam, int upgradeLevel) {
        int hasteLevel = upgradeLevel == 1 ? 0 : 1;

        // The user argument is ignored, and every member of the team is refreshed, with no check
        // for death or spectating.
        for (BedUser member : bedWarsTeam.getMembers()) {
            member.removePotionEffect(PotionEffectType.FAST_DIGGING);
            member.addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, Integer.MAX_VALUE, hasteLevel));
        }

        return true;
    }

    @Override
    public boolean onRespawn(BedUser user, BedWarsTeam bedWarsTeam, int upgradeLevel) {

        int hasteLevel = upgradeLevel == 1 ? 0 : 1;

        // Spectators get nothing here.
        if (!user.isSpectating()) {
            user.addPotionEffect(new PotionEffect(PotionEffectType.FAST_DIGGING, Integer.MAX_VALUE, hasteLevel));
        }

        return true;
    }

    @Override
    public UpgradePrice getPrice(int upgradeLevel) {
        // The price is 2 diamonds for level 1 and 4 for level 2 when teamSize is below 3;
        // otherwise it is 4 and 6.
        switch (upgradeLevel) {
            case 2:
                return new UpgradePrice(Currency.DIAMOND, teamSize < 3 ? 4 : 6);
            default:
                return new UpgradePrice(Currency.DIAMOND, teamSize < 3 ? 2 : 4);
        }
    }

    @Override
    public int getMaxLevel() {
        return 2;
    }
}
