/*
 * Each constant ties an API cosmetic type and an icon to three operations on a LobbyUser: reading
 * the user's active cosmetic of the category, switching a menu entry on, and switching it off.
 * Switching on writes the user's active field for the category. For particles, morphs and mounts
 * it then starts the matching handler from CosmeticHandler, so CosmeticHandler.init must have run
 * first, because those handlers stay null until then. isActive compares ids of the active and
 * given cosmetic, and the lore helpers build their text from the type's singular name.
 */
package net.fenvolix.minigames.lobby.cosmetics;

import net.fenvolix.minigames.api.cosmetic.CosmeticType;
import net.fenvolix.minigames.api.cosmetic.lobby.LobbyCosmetic;
import net.fenvolix.minigames.api.cosmetic.lobby.MenuableLobbyCosmetic;
import net.fenvolix.minigames.api.cosmetic.lobby.SuitArmor;
import net.fenvolix.minigames.api.cosmetic.lobby.types.ClickEffect;
import net.fenvolix.minigames.api.cosmetic.lobby.types.Cloak;
import net.fenvolix.minigames.api.cosmetic.lobby.types.Gadget;
import net.fenvolix.minigames.api.cosmetic.lobby.types.Morph;
import net.fenvolix.minigames.api.cosmetic.lobby.types.Mount;
import net.fenvolix.minigames.api.cosmetic.lobby.types.Particle;
import net.fenvolix.minigames.api.cosmetic.lobby.types.Suit;
import net.fenvolix.minigames.api.cosmetic.lobby.types.Wearable;
import net.fenvolix.minigames.lobby.core.user.LobbyUser;
import net.fenvolix.minigames.lobby.cosmetics.core.CosmeticHandler;
import net.fenvolix.minigames.lobby.cosmetics.lobby.gadget.AbstractGadget;
import net.fenvolix.minigames.lobby.cosmetics.menus.sub.SuitsMenu;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;

/**
 * The categories of the lobby's cosmetic menus: which of the user's active cosmetics an entry of
 * the category is, and how it is switched on and off. Wearing a head, a suit piece or a morph
 * ends the other: a morph takes the armour off.
 */
public enum MenuCosmeticType {
    HEADS(CosmeticType.HEADS, Material.SKULL_ITEM) {
        @Override
        public LobbyCosmetic getActive(LobbyUser user) {
            return user.getActiveHead();
        }

        @Override
        public void onActivate(LobbyUser user, LobbyCosmetics cosmetic) {
            // A running morph is stopped before the helmet is set, so the head is never shown
            // during a morph.
            stopMorph(user);
            Wearable head = cosmetic.getLobbyCosmetic(Wearable.class);
            user.getInventory().setHelmet(head.getWearableItem());
            user.setActiveHead(head);
            // Putting on a head drops the full suit, but the other worn suit pieces are left
            // alone.
            user.setActiveSuit(null);
        }

        @Override
        public void onDeactivate(LobbyUser user, LobbyCosmetics cosmetic) {
            user.clearActiveHead();
        }
    },
    /**
     * Suit pieces: switched on and off in their slot as the suits menu does it, which also keeps
     * the user's full suit.
     */
    SUITS(CosmeticType.SUITS, Material.LEATHER_CHESTPLATE) {
        @Override
        public LobbyCosmetic getActive(LobbyUser user) {
            return user.getActiveSuit();
        }

        @Override
        public void onActivate(LobbyUser user, LobbyCosmetics cosmetic) {
            // Looks through every suit for a piece with the entry's id and stops at the first
            // match. If no suit holds the id, nothing happens. The armour slot comes from the
            // material of the entry's display item.
            for (LobbyCosmetics entry : LobbyCosmetics.getAllAbstractSuits()) {
                Suit suit = entry.getLobbyCosmetic(Suit.class);
                for (MenuableLobbyCosmetic piece : suit.getCosmetics()) {
                    if (piece.getId() == cosmetic.getId()) {
                        SuitsMenu.activateSuitPiece(user, cosmetic, suit, SuitArmor.getByMaterial(cosmetic.getDisplayItem().getType()), false, () -> {
                        });
                        return;
                    }
                }
            }
        }

        @Override
        public void onDeactivate(LobbyUser user, LobbyCosmetics cosmetic) {
            // Switching off makes the same call as switching on, so what
            // SuitsMenu.activateSuitPiece does with a piece already worn decides the result.
            onActivate(user, cosmetic);
        }
    },
    MORPHS(CosmeticType.MORPHS, Material.MONSTER_EGG) {
        @Override
        public LobbyCosmetic getActive(LobbyUser user) {
            return user.getActiveMorph();
        }

        @Override
        public void onActivate(LobbyUser user, LobbyCosmetics cosmetic) {
            // The old morph goes through the handler's stop before the new one is stored. All
            // armour and the suit are cleared next. The new morph is set before start, because
            // start receives only the user.
            stopMorph(user);
            user.clearActiveHead();
            user.clearActiveChestplate();
            user.clearActiveLeggings();
            user.clearActiveBoots();
            user.setActiveSuit(null);
            user.setActiveMorph(cosmetic.getLobbyCosmetic(Morph.class));
            CosmeticHandler.getMorphHandler().start(user);
        }

        @Override
        public void onDeactivate(LobbyUser user, LobbyCosmetics cosmetic) {
            stopMorph(user);
        }
    },
    GADGETS(CosmeticType.GADGETS, Material.PISTON_BASE) {
        @Override
        public LobbyCosmetic getActive(LobbyUser user) {
            return user.getActiveGadget();
        }

        @Override
        public void onActivate(LobbyUser user, LobbyCosmetics cosmetic) {
            Gadget gadget = cosmetic.getLobbyCosmetic(Gadget.class);
            // The gadget is stored first, then its item goes into the hot bar slot
            // AbstractGadget.SLOT that onDeactivate empties.
            user.setActiveGadget(gadget);
            gadget.addItem(user);
        }

        @Override
        public void onDeactivate(LobbyUser user, LobbyCosmetics cosmetic) {
            user.setActiveGadget(null);
            // Air is written into the same slot that addItem fills, which takes the gadget item
            // away.
            user.getInventory().setItem(AbstractGadget.SLOT, new ItemStack(Material.AIR));
        }
    },
    PARTICLES(CosmeticType.PARTICLES, Material.BLAZE_POWDER) {
        @Override
        public LobbyCosmetic getActive(LobbyUser user) {
            return user.getActiveParticle();
        }

        @Override
        public void onActivate(LobbyUser user, LobbyCosmetics cosmetic) {
            // start receives only the user, so the particle has to be set on the user before the
            // handler runs it.
            user.setActiveParticle(cosmetic.getLobbyCosmetic(Particle.class));
            CosmeticHandler.getParticleHandler().start(user);
        }

        /**
         * The particle handler drops a user without an active particle.
         */
        @Override
        public void onDeactivate(LobbyUser user, LobbyCosmetics cosmetic) {
            user.setActiveParticle(null);
        }
    },
    CLOAKS(CosmeticType.CLOAKS, Material.BANNER) {
        @Override
        public LobbyCosmetic getActive(LobbyUser user) {
            return user.getActiveCloak();
        }

        /**
         * Each wearer runs an own copy of the cloak.
         */
        @Override
        public void onActivate(LobbyUser user, LobbyCosmetics cosmetic) {
            // The catalogue's cloak is cloned, so the shared instance is never bound to one user.
            Cloak cloak = cosmetic.getLobbyCosmetic(Cloak.class).clone();
            cloak.setUser(user);
            user.setActiveCloak(cloak);
            cloak.start();
        }

        /**
         * A cloak stops once it is no longer its user's active cloak.
         */
        @Override
        public void onDeactivate(LobbyUser user, LobbyCosmetics cosmetic) {
            user.setActiveCloak(null);
        }
    },
    MOUNTS(CosmeticType.MOUNTS, Material.SADDLE) {
        @Override
        public LobbyCosmetic getActive(LobbyUser user) {
            return user.getActiveMount();
        }

        @Override
        public void onActivate(LobbyUser user, LobbyCosmetics cosmetic) {
            // A mount already out is stopped before it is replaced. Without one, stop is skipped.
            if (user.getActiveMount() != null) {
                CosmeticHandler.getMountHandler().stop(user);
            }
            user.setActiveMount(cosmetic.getLobbyCosmetic(Mount.class));
            CosmeticHandler.getMountHandler().start(user);
        }

        /**
         * Stopping removes the mob and clears the user's active mount.
         */
        @Override
        public void onDeactivate(LobbyUser user, LobbyCosmetics cosmetic) {
            CosmeticHandler.getMountHandler().stop(user);
        }
    },
    CLICK_EFFECTS(CosmeticType.CLICK_EFFECTS, Material.STICK) {
        @Override
        public LobbyCosmetic getActive(LobbyUser user) {
            return user.getActiveClickEffect();
        }

        @Override
        public void onActivate(LobbyUser user, LobbyCosmetics cosmetic) {
            // Only the field is stored; ClickEffectListener reads it when the user right-clicks a
            // player.
            user.setActiveClickEffect(cosmetic.getLobbyCosmetic(ClickEffect.class));
        }

        @Override
        public void onDeactivate(LobbyUser user, LobbyCosmetics cosmetic) {
            user.setActiveClickEffect(null);
        }
    };

    /**
     * Its singular name builds the lore lines of getActivate and getDeactivate.
     */
    private final CosmeticType cosmeticType;
    /**
     * The category's item in the cosmetics overview (inferred).
     */
    private final Material icon;

    MenuCosmeticType(CosmeticType cosmeticType, Material icon) {
        this.cosmeticType = cosmeticType;
        this.icon = icon;
    }

    /**
     * The user's active cosmetic of this category, or null.
     */
    public abstract LobbyCosmetic getActive(LobbyUser user);

    /**
     * Each constant unwraps the entry with getLobbyCosmetic and the class of its own category.
     */
    public abstract void onActivate(LobbyUser user, LobbyCosmetics cosmetic);

    public abstract void onDeactivate(LobbyUser user, LobbyCosmetics cosmetic);

    public CosmeticType getCosmeticType() {
        return cosmeticType;
    }

    public Material getIcon() {
        return icon;
    }

    /**
     * Ids are compared, not references, so a cloned cloak with id 7 still matches the menu entry
     * with id 7. A null on either side gives false.
     */
    public boolean isActive(LobbyUser user, LobbyCosmetic cosmetic) {
        LobbyCosmetic active = getActive(user);
        return active != null && cosmetic != null && active.getId() == cosmetic.getId();
    }

    /**
     * The menu item's last lore line while the cosmetic is off.
     */
    public String getActivate() {
        // If the type's singular name is "Gadget", this gives "&a&lClick &7to activate this
        // gadget".
        return "&a&lClick &7to activate this " + cosmeticType.getNameSingle().toLowerCase();
    }

    /**
     * The menu item's last lore line while the cosmetic is on.
     */
    public String getDeactivate() {
        return "&c&lClick &7to deactivate this " + cosmeticType.getNameSingle().toLowerCase();
    }

    private static void stopMorph(LobbyUser user) {
        // The handler's stop runs while the morph is still set, and only then is the field
        // cleared.
        if (user.getActiveMorph() != null) {
            CosmeticHandler.getMorphHandler().stop(user);
            user.setActiveMorph(null);
        }
    }
}
