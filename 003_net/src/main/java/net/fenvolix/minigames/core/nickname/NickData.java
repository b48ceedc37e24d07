package net.fenvolix.minigames.core.nickname;

import lombok.Getter;
import lombok.Setter;

import net.fenvolix.minigames.api.game.rewards.color.LevelColor;
import net.fenvolix.minigames.util.rank.Rank;

/**
 * What a nicked player shows instead of their own: the nickname, a rank, a games level and the
 * colour of that level.
 */
@Getter
@Setter
public class NickData {

    /**
     * All fields start as null or 0 and are set one by one through the setters.
     */
    private String nickName;
    private Rank rank;
    private int level;
    private LevelColor levelColor;
}
