/*
 * Loot box bundle reward data holding only the bundle type. It is set only by decoding, since no
 * other constructor exists.
 */
package net.fenvolix.minigames.core.queue.type.impl;

import lombok.Getter;

import net.fenvolix.minigames.core.queue.type.LootBoxBundleQueueData;

@Getter
public class LootBoxBundleQueueDataImpl extends AbstractQueueData implements LootBoxBundleQueueData {

    public static final String TYPE = "lootbox_bundle";

    private String bundleType;

    /**
     * Empty, to be filled by decodeContent.
     */
    public LootBoxBundleQueueDataImpl() {
        super(TYPE);
    }
}
