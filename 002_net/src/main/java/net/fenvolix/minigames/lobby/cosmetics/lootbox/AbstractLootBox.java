package net.fenvolix.minigames.lobby.cosmetics.lootbox;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import net.fenvolix.minigames.api.API;
import net.fenvolix.minigames.api.cosmetic.Rarity;
import net.fenvolix.minigames.api.user.Users;
import net.fenvolix.minigames.core.MinigameCore;
import net.fenvolix.minigames.core.utils.SynerenRunnable;
import net.fenvolix.minigames.lobby.core.user.LobbyUser;
import net.fenvolix.minigames.lobby.cosmetics.LobbyCosmetics;
import net.fenvolix.minigames.lobby.cosmetics.ingame.IngameCosmeticsRewards;
import net.fenvolix.minigames.lobby.cosmetics.lootbox.interfaces.AbstractLootBoxHandler;
import net.fenvolix.minigames.util.RandomCollection;
import net.fenvolix.minigames.util.holo.HoloAPI;
import net.fenvolix.minigames.util.particle.ParticleEffect;

import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.entity.ArmorStand;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;

/**
 * One loot box a player owns: its box type, rarity and expiry, and the lobby cosmetics rolled into
 * it when it was made (per tier as many as the rarity's amounts say). Opening it gives those
 * cosmetics, gems for the ones already owned, and at the box's chance a random in-game cosmetic
 * of its box type from the reward pool.
 */
public class AbstractLootBox {

    private static final Random RANDOM = new Random();
    /**
     * Same order as the amounts in getRandomCrate: common to mythical.
     */
    private static final Rarity[] TIERS = {Rarity.TIER_1, Rarity.TIER_2, Rarity.TIER_3, Rarity.TIER_4, Rarity.TIER_5};

    private final FenvolixBoxType fenvolixBoxType;
    private final Rarity rarity;
    /**
     * Boxed so it can be null for a box that never expires.
     */
    private final Long expire;
    /**
     * Whether a TIER_4 or better box needs a donator to open; false for bought boxes.
     */
    private boolean needsRank = true;
    private final List<LobbyCosmetics> cosmetics = new ArrayList<>();

    private AbstractLootBox(FenvolixBoxType fenvolixBoxType, Rarity rarity, Long expire) {
        this.fenvolixBoxType = fenvolixBoxType;
        this.rarity = rarity;
        this.expire = expire;
    }

    /**
     * A new box of the type and rarity, expiring at the epoch milliseconds given, filled with
     * cosmetics of its box drawn at random: the rarity's common, rare, epic, legendary and
     * mythical amounts of TIER_1 to TIER_5 cosmetics that boxes may hold.
     */
    public static AbstractLootBox getRandomCrate(FenvolixBoxType type, Rarity rarity, long expire) {
        AbstractLootBox box = new AbstractLootBox(type, rarity, expire);
        // amounts[i] pairs with TIERS[i]; e.g. {3, 1, 0, 0, 0} draws three TIER_1 and one TIER_2
        // cosmetic.
        int[] amounts = {rarity.getRarityAmount().getCommon(), rarity.getRarityAmount().getRare(), rarity.getRarityAmount().getEpic(),
                rarity.getRarityAmount().getLegendary(), rarity.getRarityAmount().getMythical()};
        for (int i = 0; i < TIERS.length; i++) {
            // removeIf and shuffle below change this list, so it must be a fresh, mutable list.
            List<LobbyCosmetics> pool = LobbyCosmetics.getCosmeticsFromList(TIERS[i], LobbyCosmetics.getCosmetics(type));
            pool.removeIf(c -> !c.isInBoxes());
            Collections.shuffle(pool, RANDOM);
            // Shuffling then taking a prefix draws without repeats; min keeps subList in range
            // when the pool is short, and an empty pool adds nothing.
            box.cosmetics.addAll(pool.subList(0, Math.min(amounts[i], pool.size())));
        }
        return box;
    }

    public static void open(LobbyUser user, AbstractLootBox box, Location location, ItemStack icon, AbstractLootBoxHandler handler) {
        open(user, Collections.singletonList(box), location, icon, handler);
    }

    /**
     * Opens the boxes (already taken from the user) at the box location: the location is in use
     * and its hologram hidden while the icon rises above it for two seconds; then the rewards are
     * given, the location is free again and its hologram back.
     */
    public static void open(LobbyUser user, List<AbstractLootBox> boxes, Location location, ItemStack icon, AbstractLootBoxHandler handler) {
        // Location and player are marked busy first, so no other opening starts there during the
        // animation.
        handler.setUsed(location, true);
        handler.setUsing(user.getPlayer(), true);
        for (LobbyUser viewer : Users.getUserList(LobbyUser.class)) {
            handler.despawnHolos(viewer, location);
        }
        // At the block's centre, half a block lower, so the helmet icon starts inside the box; no
        // gravity, so only the teleports move it.
        ArmorStand stand = location.getWorld().spawn(location.clone().add(0.5, -0.5, 0.5), ArmorStand.class);
        stand.setVisible(false);
        stand.setGravity(false);
        stand.setHelmet(icon);
        stand.setMetadata("lobby.pet", new FixedMetadataValue(MinigameCore.getPlugin(), true));
        user.playSound(Sound.CHEST_OPEN);

        new SynerenRunnable() {
            int ticks = 0;

            @Override
            public void run() {
                // Ticks 1 to 39 raise it 0.025 blocks each, about 0.98 in all, turning 15 degrees
                // a tick; tick 40 ends it, two seconds at 20 ticks a second.
                if (++ticks < 40) {
                    Location next = stand.getLocation().add(0, 0.025, 0);
                    next.setYaw(next.getYaw() + 15);
                    stand.teleport(next);
                    return;
                }
                // Cancelled first, so the rewards are given once even if a later step throws.
                cancel();
                ParticleEffect.FIREWORKS_SPARK.display(0.3F, 0.3F, 0.3F, 0.1F, 30, stand.getEyeLocation());
                stand.remove();
                user.playSound(Sound.LEVEL_UP);
                for (AbstractLootBox box : boxes) {
                    box.giveRewards(user);
                }
                // Freed only after every box has given its rewards.
                handler.setUsed(location, false);
                handler.setUsing(user.getPlayer(), false);
                // A hidden hologram stays hidden (HoloAPI.hide), so each viewer gets the
                // location's hologram anew, with their own count.
                String key = "lootbox-" + location.getBlockX() + "," + location.getBlockY() + "," + location.getBlockZ();
                for (LobbyUser viewer : Users.getUserList(LobbyUser.class)) {
                    HoloAPI holo = viewer.getHolo(key);
                    // Viewers who had no hologram here get none.
                    if (holo != null) {
                        viewer.setHolo(key, new HoloAPI(holo.getLocation(), handler.getHologramText()));
                        handler.refreshHolograms(viewer);
                    }
                }
            }
        }.runTaskTimer(0L, 1L);
    }

    private void giveRewards(LobbyUser user) {
        for (LobbyCosmetics cosmetic : cosmetics) {
            // An owned cosmetic becomes gems instead of a second unlock.
            if (user.hasUnlockedCosmetic(cosmetic.getCosmetic())) {
                giveDuplicateGems(user, cosmetic.getRarity(), cosmetic.getColoredName());
            } else {
                user.addUnlockedCosmetic(cosmetic.getCosmetic());
                user.msg("&e❖ &7You found " + cosmetic.getColoredName() + "&7!");
            }
        }
        // nextInt(100) is 0 to 99, so a chance of 30 passes on 0 to 29, 30 in 100; a chance of 0
        // never passes.
        if (RANDOM.nextInt(100) >= getIngameCosmeticChance()) {
            return;
        }
        RandomCollection<IngameCosmeticsRewards> pool = new RandomCollection<>(RANDOM);
        for (IngameCosmeticsRewards reward : API.getRewardAPI().getRewardItems(IngameCosmeticsRewards.class)) {
            if (reward.getBoxType() == fenvolixBoxType) {
                // Weighted by the reward tier's chance; only rewards of this box's type take part.
                pool.add(reward.getRewardTier().getChance(), reward);
            }
        }
        IngameCosmeticsRewards reward = pool.next();
        // No in-game reward then; the lobby cosmetics were already given.
        if (reward == null) {
            return;
        }
        if (user.hasUnlockedCosmetic(reward.getIngameCosmetic())) {
            giveDuplicateGems(user, reward.getRarity(), reward.getColoredName());
        } else {
            user.addUnlockedCosmetic(reward.getIngameCosmetic());
            user.msg("&e❖ &7You found the in-game cosmetic " + reward.getColoredName() + "&7!");
        }
    }

    /**
     * A cosmetic the user owns already turns into a fifth of its gem price (inferred).
     */
    private static void giveDuplicateGems(LobbyUser user, Rarity rarity, String name) {
        // Integer division: a price of 1000 gives 200 gems, a price below 5 gives none.
        int gems = rarity.getPrice() / 5;
        user.setGems(user.getGems() + gems);
        user.msg("&e❖ &7You already own " + name + "&7, you received &2" + gems + " Gems&7.");
    }

    public FenvolixBoxType getFenvolixBoxType() {
        return fenvolixBoxType;
    }

    public Rarity getRarity() {
        return rarity;
    }

    /**
     * Epoch milliseconds; null or -1 for a box that never expires.
     */
    public Long getExpire() {
        return expire;
    }

    public boolean isNeedsRank() {
        return needsRank;
    }

    public void setNeedsRank(boolean needsRank) {
        this.needsRank = needsRank;
    }

    public List<LobbyCosmetics> getCosmetics() {
        return cosmetics;
    }

    /**
     * Percent chance of an extra in-game cosmetic: ten per loot tier, 10 for a Common box to 50 for
     * a Mythical one, none for other boxes (inferred).
     */
    public int getIngameCosmeticChance() {
        // E.g. a rarity id of 3 gives 30 percent.
        return rarity.isInLootBox() ? rarity.getId() * 10 : 0;
    }
}
