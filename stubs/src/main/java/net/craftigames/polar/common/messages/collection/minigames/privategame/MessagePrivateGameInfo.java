// Stand-in for the polar network controller's
// net.craftigames.polar.common.messages.collection.minigames.privategame.MessagePrivateGameInfo: a private game's
// current state, sent to the controller.
package net.craftigames.polar.common.messages.collection.minigames.privategame;

import net.craftigames.polar.common.messages.Message;
import net.craftigames.polar.common.privategame.PrivateGame;

public class MessagePrivateGameInfo implements Message {
    private final PrivateGame privateGame;

    public MessagePrivateGameInfo(PrivateGame privateGame) {
        this.privateGame = privateGame;
    }

    @Override
    public String toString() {
        return "MessagePrivateGameInfo{owner=" + privateGame.getOwner() + "}";
    }
}
