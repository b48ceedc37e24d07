package net.fenvolix.minigames.bedwars.upgrades.type;

import net.syneren.minigames.bedwars.core.shop.Currency;
import net.fenvolix.minigames.api.stats.type.Stats;
import net.fenvolix.minigames.bedwars.core.users.BedUser;
import net.fenvolix.minigames.bedwars.generator.AbstractGenerator;
import net.fenvolix.minigames.bedwars.team.BedWarsTeam;
import net.fenvolix.minigames.bedwars.upgrades.UpgradePrice;
import net.fenvolix.minigames.bedwars.upgrades.UpgradeType;
import net.fenvolix.minigames.bedwars.upgrades.interfaces.TeamUpgrade;
import net.fenvolix.minigames.core.utils.Roman;

/**
 * Sells four forge levels that raise the team generator's level, with diamond prices in three
 * tiers by team size. The class only changes the generator and records the level. It keeps the
 * base onEffect and onRespawn, so the listener and respawns never call into it.
 */
public class ForgeUpgrade extends TeamUpgrade {

    @Override
    public String[] getInfo(int upgradeLevel) {
        switch (upgradeLevel) {
            case 2:
                return new String[]{"Golden Forge", "Increases the gold", "generator speed by 25%."};
            case 3:
                return new String[]{"Emerald Forge", "Activates the Emerald spawner in", "your teams Forge."};
            case 4:
                return new String[]{"Holten Forge", "Increases the emerald", "generator speed by 10%."};
            default:
                return new String[]{"Iron Forge", "Increases the iron", "generator speed by 50%."};
        }
    }

    @Override
    public void onUpgrade(BedUser user, BedWarsTeam bedWarsTeam, int upgradeLevel) {

        // The method stops before changing anything when the team has no generator. No stat,
        // message or stored level is written in that case.
        if (bedWarsTeam.getGenerator() == null)
            throw new NullPointerException("Generator for team " + bedWarsTeam.getName() + " has not been set");

        AbstractGenerator teamGenerator = bedWarsTeam.getGenerator();
        // Generators start at level 1, the base speeds, so Forge N runs the level above it.
        teamGenerator.setLevel(upgradeLevel + 1);
        user.addStat(Stats.FORGE_UPGRADED, 1);

        for (BedUser member : bedWarsTeam.getMembers()) {
            member.msg("&6&lTeam Upgrade &8► &e" + user.getDisplayName() + " &7purchased &e&l" + getInfo(upgradeLevel)[0] + " " + Roman.numeralOf(upgradeLevel) + "&7.");
        }

        // The level is stored only after the generator change and the messages succeed.
        bedWarsTeam.getUpgrades().put(UpgradeType.FORGE, upgradeLevel);
    }

    @Override
    public UpgradePrice getPrice(int upgradeLevel) {
        // There are three price tiers: teamSize below 3, teamSize 3 to 4, and teamSize 5 or more.
        // Levels 1 to 4 cost 2, 4, 6 and 8 diamonds in the first tier, twice that in the second
        // and four times that in the third. For example, level 2 with teamSize 4 costs 8.
        switch (upgradeLevel) {
            case 2:
                return new UpgradePrice(Currency.DIAMOND, teamSize < 3 ? 4 : teamSize < 5 ? 8 : 16);
            case 3:
                return new UpgradePrice(Currency.DIAMOND, teamSize < 3 ? 6 : teamSize < 5 ? 12 : 24);
            case 4:
                return new UpgradePrice(Currency.DIAMOND, teamSize < 3 ? 8 : teamSize < 5 ? 16 : 32);
            default:
                return new UpgradePrice(Currency.DIAMOND, teamSize < 3 ? 2 : teamSize < 5 ? 4 : 8);
        }
    }

    @Override
    public int getMaxLevel() {
        return 4;
    }
}
