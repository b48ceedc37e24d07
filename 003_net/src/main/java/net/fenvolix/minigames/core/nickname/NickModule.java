package net.fenvolix.minigames.core.nickname;

import lombok.Getter;
import net.fenvolix.minigames.core.nickname.manager.NameManager;

/**
 * The nickname module of the server, one per server.
 */
@Getter
public final class NickModule {

    /**
     * Created eagerly with the class, so getInstance never returns null.
     */
    @Getter
    private static final NickModule instance = new NickModule();

    private final NameManager nameManager = new NameManager();

    private NickModule() {
    }
}
