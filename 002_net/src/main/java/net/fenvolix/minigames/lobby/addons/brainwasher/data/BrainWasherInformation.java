package net.fenvolix.minigames.lobby.addons.brainwasher.data;

/**
 * What a lobby user keeps about their use of the Brain Washer, where brains unlock in-game
 * cosmetics. The lobby keeps it per user; nothing is recorded in it yet.
 */
public class BrainWasherInformation {
}
