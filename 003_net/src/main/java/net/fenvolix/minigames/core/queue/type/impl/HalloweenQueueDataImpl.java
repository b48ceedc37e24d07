/*
 * Halloween game reward data with no fields. It encodes as an empty content object under the
 * "halloween" key.
 */
package net.fenvolix.minigames.core.queue.type.impl;

import net.fenvolix.minigames.core.queue.type.HalloweenQueueData;

public class HalloweenQueueDataImpl extends AbstractQueueData implements HalloweenQueueData {

    public static final String TYPE = "halloween";

    /**
     * Empty, to be filled by decodeContent.
     */
    public HalloweenQueueDataImpl() {
        super(TYPE);
    }
}
