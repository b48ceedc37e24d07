package net.fenvolix.minigames.lobby.npc;

/**
 * The kinds of per-viewer NPCs; a user keeps the entity id of each kind it is shown, so a click on
 * that id can be told apart.
 */
public enum NPCType {

    /**
     * The NPC at config.yml's "statsSpawn" showing the user's own statistics.
     */
    STATS_NPC
}
