/*
 * Contract for a lobby player's cosmetic state: owned cosmetics with their unlock times, and one
 * active slot per kind, with armour split into four wearable slots. The default methods turn menu
 * entries into their lobby cosmetic through getLobbyCosmetic(class) before calling the abstract
 * setters and checks. Clearing a slot both nulls the active value and puts an AIR stack into the
 * matching armour slot of getInventory(). Worn pieces are compared with entries by id.
 */
package net.fenvolix.minigames.api.cosmetic.lobby;

import java.util.Map;

import net.fenvolix.minigames.api.cosmetic.lobby.types.ClickEffect;
import net.fenvolix.minigames.api.cosmetic.lobby.types.Cloak;
import net.fenvolix.minigames.api.cosmetic.lobby.types.Gadget;
import net.fenvolix.minigames.api.cosmetic.lobby.types.Morph;
import net.fenvolix.minigames.api.cosmetic.lobby.types.Mount;
import net.fenvolix.minigames.api.cosmetic.lobby.types.Particle;
import net.fenvolix.minigames.api.cosmetic.lobby.types.Suit;
import net.fenvolix.minigames.api.cosmetic.lobby.types.Wearable;
import net.fenvolix.minigames.api.user.types.GameUser;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * A lobby player who owns and wears lobby cosmetics: one active cosmetic of each kind, each null
 * when none is active.
 */
public interface LobbyCosmeticUser extends GameUser {

    /**
     * Owned cosmetics with the time in epoch milliseconds each was unlocked.
     */
    Map<LobbyCosmetic, Long> getCosmeticsData();

    void setCosmeticsData(Map<LobbyCosmetic, Long> cosmeticsData);

    boolean hasUnlockedCosmetic(LobbyCosmetic cosmetic);

    default boolean hasUnlockedCosmetic(MenuableLobbyCosmetic cosmetic) {
        // A null entry counts as not unlocked, and the abstract check is never reached.
        return cosmetic != null && hasUnlockedCosmetic(cosmetic.getLobbyCosmetic(LobbyCosmetic.class));
    }

    void addUnlockedCosmetic(LobbyCosmetic cosmetic);

    default void addUnlockedCosmetic(MenuableLobbyCosmetic cosmetic) {
        // There is no null check here, so a null entry throws NullPointerException.
        addUnlockedCosmetic(cosmetic.getLobbyCosmetic(LobbyCosmetic.class));
    }

    Particle getActiveParticle();

    void setActiveParticle(Particle activeParticle);

    Cloak getActiveCloak();

    void setActiveCloak(Cloak activeCloak);

    Gadget getActiveGadget();

    void setActiveGadget(Gadget activeGadget);

    Morph getActiveMorph();

    void setActiveMorph(Morph activeMorph);

    Mount<?> getActiveMount();

    void setActiveMount(Mount<?> activeMount);

    ClickEffect getActiveClickEffect();

    void setActiveClickEffect(ClickEffect activeClickEffect);

    /**
     * The suit whose four pieces are all worn, or null.
     */
    Suit getActiveSuit();

    void setActiveSuit(Suit activeSuit);

    Wearable getActiveHead();

    void setActiveHead(Wearable activeHead);

    Wearable getActiveChestplate();

    void setActiveChestplate(Wearable activeChestplate);

    Wearable getActiveLeggings();

    void setActiveLeggings(Wearable activeLeggings);

    Wearable getActiveBoots();

    void setActiveBoots(Wearable activeBoots);

    /**
     * Sets the wearable the entry lists, or clears the slot for null.
     */
    default void setActiveHead(MenuableLobbyCosmetic cosmetic) {
        // The entry is looked up as a Wearable, so the head slot only ever receives a Wearable.
        setActiveHead(cosmetic == null ? null : cosmetic.getLobbyCosmetic(Wearable.class));
    }

    /**
     * Works like the head overload, but for the chestplate slot.
     */
    default void setActiveChestplate(MenuableLobbyCosmetic cosmetic) {
        setActiveChestplate(cosmetic == null ? null : cosmetic.getLobbyCosmetic(Wearable.class));
    }

    default void setActiveLeggings(MenuableLobbyCosmetic cosmetic) {
        setActiveLeggings(cosmetic == null ? null : cosmetic.getLobbyCosmetic(Wearable.class));
    }

    default void setActiveBoots(MenuableLobbyCosmetic cosmetic) {
        setActiveBoots(cosmetic == null ? null : cosmetic.getLobbyCosmetic(Wearable.class));
    }

    /**
     * Takes the head off: no active head and an empty helmet slot.
     */
    default void clearActiveHead() {
        // The cast picks the abstract Wearable setter. A bare null would match both overloads and
        // would not compile.
        setActiveHead((Wearable) null);
        // The AIR stack empties the worn helmet as well, so the recorded state and the player's
        // inventory agree.
        getInventory().setHelmet(new ItemStack(Material.AIR));
    }

    default void clearActiveChestplate() {
        setActiveChestplate((Wearable) null);
        getInventory().setChestplate(new ItemStack(Material.AIR));
    }

    default void clearActiveLeggings() {
        setActiveLeggings((Wearable) null);
        getInventory().setLeggings(new ItemStack(Material.AIR));
    }

    default void clearActiveBoots() {
        setActiveBoots((Wearable) null);
        getInventory().setBoots(new ItemStack(Material.AIR));
    }

    /**
     * Whether the entry's wearable is the one worn in the slot.
     */
    default boolean active(MenuableLobbyCosmetic cosmetic, SuitArmor slot) {
        Wearable worn;
        // HELMET, CHESTPLATE and LEGGINGS are matched by name, and any other SuitArmor value reads
        // the boots.
        switch (slot) {
            case HELMET:
                worn = getActiveHead();
                break;
            case CHESTPLATE:
                worn = getActiveChestplate();
                break;
            case LEGGINGS:
                worn = getActiveLeggings();
                break;
            default:
                worn = getActiveBoots();
        }
        // Matching is by id, not by reference. The result is false when nothing is worn in the
        // slot or the entry is null.
        return worn != null && cosmetic != null && worn.getId() == cosmetic.getId();
    }
}
