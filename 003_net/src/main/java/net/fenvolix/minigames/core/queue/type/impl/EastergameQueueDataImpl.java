/*
 * Easter game reward data with no fields, so its encoded content is an empty object under the
 * "eastergame" key.
 */
package net.fenvolix.minigames.core.queue.type.impl;

import net.fenvolix.minigames.core.queue.type.EastergameQueueData;

public class EastergameQueueDataImpl extends AbstractQueueData implements EastergameQueueData {

    public static final String TYPE = "eastergame";

    /**
     * Empty, to be filled by decodeContent.
     */
    public EastergameQueueDataImpl() {
        super(TYPE);
    }
}
