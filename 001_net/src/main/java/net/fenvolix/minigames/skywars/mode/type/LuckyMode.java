/*
 * Sets up the lucky-block "Santa" SkyWars variant. On enable it installs a fixed schedule of game
 * events, gives every chest type a lucky loot generator and changes the lobby items. It then runs
 * the shared mode setup and starts a LuckyBlockCommon helper. On the first enable of an instance
 * only, it starts two repeating tasks: one flashes the scoreboard title, the other gives potion
 * effects to players wearing certain named boots. registerEvents supplies the loot listener and
 * turns on the insta-TNT game setting.
 */
package net.fenvolix.minigames.skywars.mode.type;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.game.GameSetting;
import net.fenvolix.minigames.core.game.event.GameEvent;
import net.fenvolix.minigames.core.game.event.GameEventManager;
import net.fenvolix.minigames.skywars.core.users.SkyUser;
import net.fenvolix.minigames.skywars.events.EventBorderShrink;
import net.fenvolix.minigames.skywars.events.EventGameEnd;
import net.fenvolix.minigames.skywars.events.EventPlayerTracker;
import net.fenvolix.minigames.skywars.events.EventRefill;
import net.fenvolix.minigames.skywars.game.chests.ChestType;
import net.fenvolix.minigames.skywars.game.chests.type.lucky.ChestArmorLucky;
import net.fenvolix.minigames.skywars.game.chests.type.lucky.ChestMidIslandFilledLucky;
import net.fenvolix.minigames.skywars.game.chests.type.lucky.ChestMidIslandLucky;
import net.fenvolix.minigames.skywars.game.chests.type.lucky.ChestNormalIslandFillLucky;
import net.fenvolix.minigames.skywars.game.chests.type.lucky.ChestNormalIslandLucky;
import net.fenvolix.minigames.skywars.game.chests.type.lucky.ChestWeaponLucky;
import net.fenvolix.minigames.skywars.game.items.GameItems;
import net.fenvolix.minigames.skywars.mode.ModeType;
import net.fenvolix.minigames.skywars.mode.SkyWarsMode;
import net.fenvolix.minigames.skywars.mode.lucky.LuckyBlockCommon;
import net.fenvolix.minigames.skywars.mode.lucky.listener.PlayerLootListener;
import net.fenvolix.minigames.util.Schedulers;
import net.fenvolix.minigames.util.Utils;

import org.bukkit.event.Listener;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class LuckyMode extends SkyWarsMode {

    private boolean firstTime = true;
    private LuckyBlockCommon common;

    @Override
    public void onModeEnable() {
        // The event list is passed in directly here instead of through getEvents, which returns an
        // empty array for this mode; refill runs twice, with the player tracker between them.
        MinigameCore.getGameEngine().setGameEventManager(new GameEventManager(8,
                new EventRefill(), new EventPlayerTracker(),
                new EventRefill(),
                new EventBorderShrink(), new EventGameEnd()
        ));
        // The play-again command is fixed to the solo variant whatever the team type, unlike the
        // other modes, which choose it from GType.
        MinigameCore.getGameEngine().setPlayAgainCommand("/skywars-santa-solo");

        // FILL_UP and ISLAND_FILL both get the same ChestNormalIslandFillLucky generator, so those
        // two chest types fill alike in this mode.
        ChestType.ARMOR.setGameChest(new ChestArmorLucky());
        ChestType.WEAPONS.setGameChest(new ChestWeaponLucky());
        ChestType.FILL_UP.setGameChest(new ChestNormalIslandFillLucky());
        ChestType.MID.setGameChest(new ChestMidIslandLucky());
        ChestType.MID_FILL.setGameChest(new ChestMidIslandFilledLucky());
        ChestType.ISLAND_FILL.setGameChest(new ChestNormalIslandFillLucky());
        ChestType.DEFAULT.setGameChest(new ChestNormalIslandLucky());

        // The box selector takes hotbar slot 0, and the kit and vote-type items are switched off
        // for this mode.
        GameItems.BOX_SELECTOR.setSlot(0);
        GameItems.KIT_SELECTOR.setEnabled(false);
        GameItems.VOTE_TYPE.setEnabled(false);

        super.onModeEnable();

        // The helper is built after super.onModeEnable, so a fresh LuckyBlockCommon is created and
        // initialised on every enable.
        this.common = new LuckyBlockCommon();
        this.common.init();

        // onModeDisable does not stop the two timers below, so this per-instance flag keeps a
        // second enable of the same object from starting duplicate timers.
        if(firstTime) {
            firstTime = false;

            // An AtomicBoolean gives the lambda a mutable flag, since a captured local must be
            // effectively final.
            AtomicBoolean red = new AtomicBoolean(true);

            // After 20 ticks and then every 30, the flag flips before use: it starts true, so the
            // first run shows the green title, the next red, and so on; users with no board are
            // skipped.
            Schedulers.runTaskTimer(() -> {
                red.set(!red.get());

                for (SkyUser user : Users.getUserList(SkyUser.class)) {
                    if (user.getFenvolixBoard() == null) continue;
                    user.getFenvolixBoard().setDisplayName(red.get() ? "&c&lSanta SkyWars" : "&2&lSanta SkyWars");
                }
            }, 20L, 30L);

            // Runs every 40 ticks and applies 160-tick effects, so an effect is refreshed well
            // before it wears off while the boots stay on; spectators are skipped.
            Schedulers.runTaskTimer(() -> {
                for (SkyUser user : Users.getUserList(SkyUser.class)) {
                    if (user.isSpectating()) continue;
                    if(user.getInventory().getBoots() != null && user.getInventory().getBoots().hasItemMeta() && user.getInventory().getBoots().getItemMeta().hasDisplayName() && user.getInventory().getBoots().getItemMeta().getDisplayName().contains(Utils.color("&4&lSanta Strength Boots"))) {
                        // Amplifiers count from zero, so these boots give Slowness II and Strength
                        // I.
                        user.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 160, 1));
                        user.addPotionEffect(new PotionEffect(PotionEffectType.INCREASE_DAMAGE, 160, 0));
                    }
                    if(user.getInventory().getBoots() != null && user.getInventory().getBoots().hasItemMeta() && user.getInventory().getBoots().getItemMeta().hasDisplayName() && user.getInventory().getBoots().getItemMeta().getDisplayName().contains(Utils.color("&c&lRudolph Boots"))) {
                        // Jump Boost IV paired with Weakness I.
                        user.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 160, 3));
                        user.addPotionEffect(new PotionEffect(PotionEffectType.WEAKNESS, 160, 0));
                    }
                    if(user.getInventory().getBoots() != null && user.getInventory().getBoots().hasItemMeta() && user.getInventory().getBoots().getItemMeta().hasDisplayName() && user.getInventory().getBoots().getItemMeta().getDisplayName().contains(Utils.color("&9&lIce Skater Boots"))) {
                        // Speed III, with no drawback effect.
                        user.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 160, 2));
                    }
                }
            }, 20L, 40L);
        }
    }

    @Override
    public ModeType getModeType() {
        return ModeType.LUCKYBLOCK;
    }

    @Override
    public GameEvent[] getEvents() {
        return new GameEvent[0];
    }

    @Override
    public void onModeDisable() {
        super.onModeDisable();
    }

    @Override
    public void onGameStart() {

    }

    @Override
    public Set<Listener> registerEvents() {
        HashSet<Listener> listeners = new HashSet<>();

        listeners.add(new PlayerLootListener());

        // Enabling insta-TNT is a side effect of collecting the listeners, so the setting turns on
        // whenever this method is called.
        GameSetting.USING_INSTA_TNT.enable();

        return listeners;
    }
}
