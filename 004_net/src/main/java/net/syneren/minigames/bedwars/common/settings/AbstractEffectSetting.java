/*
 * Base for private-game settings that pick a potion effect level for every player. The value is an
 * amplifier from -1 to 3, where -1 means no effect. onClick opens a menu with one pane per level.
 * A click stores the level and broadcasts it, and during a game it reapplies the level to all game
 * users through onValueChange and applyTo.
 */
package net.syneren.minigames.bedwars.common.settings;

import java.util.LinkedHashMap;
import java.util.Map;

import net.fenvolix.minigames.api.game.privategame.PrivateGameSetting;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.api.user.types.GameUser;
import net.fenvolix.minigames.api.user.types.core.User;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.ServerType;
import net.fenvolix.minigames.core.game.state.GameState;
import net.fenvolix.minigames.core.utils.Roman;
import net.fenvolix.minigames.core.utils.menu.fenvolix.FenvolixMenu;
import net.fenvolix.minigames.util.ItemBuilder;

import org.bukkit.Material;
import org.bukkit.Sound;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.event.inventory.ClickType;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public abstract class AbstractEffectSetting extends PrivateGameSetting<Integer> {

    /**
     * Display name used in menu titles and broadcasts; lower-cased with "-effect" appended, it
     * also forms the setting's key, so "Speed" would give "speed-effect".
     */
    private final String type;
    private final String color;
    private final PotionEffectType effect;
    /**
     * Maps each selectable amplifier to the data value of its glass pane; insertion order fixes
     * the menu order, from -1 up to 3.
     */
    private final LinkedHashMap<Integer, Integer> effectLevels = new LinkedHashMap<>();

    public AbstractEffectSetting(String type, String color, PotionEffectType effect) {
        super(type.toLowerCase() + "-effect");

        this.type = type;
        this.color = color;
        this.effect = effect;

        this.effectLevels.put(-1, 13);
        this.effectLevels.put(0, 5);
        this.effectLevels.put(1, 4);
        this.effectLevels.put(2, 1);
        this.effectLevels.put(3, 14);
    }

    @Override
    public void onClick(User user, ClickType clickType) {
        FenvolixMenu menu = new FenvolixMenu("Select " + type + " effect level", 3);

        // The five levels fill slots 11 through 15.
        int slot = 11;
        for (Map.Entry<Integer, Integer> entry : this.effectLevels.entrySet()) {
            ItemBuilder itemBuilder = new ItemBuilder(Material.STAINED_GLASS_PANE, 1, entry.getValue().byteValue());
            itemBuilder.setName("&e&lSet to " + this.getDisplay(entry.getKey()));
            itemBuilder.addLoreLines(
                "",
                (MinigameCore.getServerType() == ServerType.FENVOLIX ? "&a&lClick here&a to select level" : "&a► Click to select this level")
            );

            if (this.getValue().equals(entry.getKey())) {
                itemBuilder.addEnchantGlow(Enchantment.LUCK, 1);
            }

            menu.addMenuClick(itemBuilder.toItemStack(), type -> {
                // Choosing the level already set does nothing, so no broadcast or chat command is
                // sent.
                if (this.getValue().equals(entry.getKey())) {
                    return;
                }

                this.setValue(entry.getKey());
                // The value is stored before onValueChange so that applyTo reads the new level.
                this.onValueChange();
                user.chat("/pg settings");

                user.playSound(Sound.ORB_PICKUP);
                MinigameCore.getGameEngine().broadcast(this.color + this.type + " Potion effect&7 has been set to &f" + this.getValueDisplay() + "&7.");
            }, slot++);
        }

        menu.openMenu(user);
    }

    public void onValueChange() {
        // Outside the in-game state a change is only stored, not applied to anyone.
        if (!GameState.currentState(GameState.IN_GAME)) return;

        Users.getUserList(GameUser.class).forEach(this::applyTo);
    }

    public void applyTo(GameUser user) {
        if (user.isSpectating()) return;

        // Removing the current effect first lets a lower level replace a higher one, and lets -1
        // simply clear the effect.
        user.removePotionEffect(this.effect);

        if (this.getValue() < 0) {
            return;
        }

        // A duration of Integer.MAX_VALUE ticks keeps the effect on for the rest of the game, and
        // the two false flags turn off the ambient style and particles.
        user.addPotionEffect(new PotionEffect(this.effect, Integer.MAX_VALUE, this.getValue(), false, false));
    }

    @Override
    public Integer getDefaultValue() {
        return -1;
    }

    @Override
    public ItemBuilder getIcon() {
        return new ItemBuilder(Material.POTION)
            .setPotionEffect(new PotionEffect(this.effect, 1, 0))
            .createPotion(false)
            .hideAttributes()
            .setName(MinigameCore.getServerType().getMainColor() + "&lSelect " + type + " Potion Level")
            .addLoreLines(
                "",
                "&7Select " + this.color + this.type + " &7potion effect",
                "&7level for all players in the",
                "&7game.",
                "",
                " " + (MinigameCore.getServerType() == ServerType.FENVOLIX ? "&8▪" : "&b◆") + " &7Current level: &e" + this.getValueDisplay(),
                "",
                (MinigameCore.getServerType() == ServerType.FENVOLIX ? "&a&lClick here&a to change" : "&a► Click to change")
            );
    }

    @Override
    public String getValueDisplay() {
        return this.getDisplay(this.getValue());
    }

    private String getDisplay(int value) {
        if (value == -1) {
            return "None";
        }

        return Roman.numeralOf(value + 1);
    }
}
