package net.fenvolix.minigames.lobby.commands.message;

/**
 * A private message conversation a lobby user is in. The lobby keeps it per user; nothing is
 * recorded in it yet.
 */
public class Conversation {
}
