package net.fenvolix.minigames.lobby.cosmetics.utils.music;

import java.util.Map;

/**
 * A note block song: layers of notes placed on ticks, played at a speed in ticks per second.
 */
public class Song {

    /**
     * The decoder's map is kept as given, not copied.
     */
    private final Map<Integer, Layer> layerHashMap;
    private final short length;
    private final float speed;

    /**
     * The argument order (speed, layers, length) differs from the field order.
     */
    public Song(float speed, Map<Integer, Layer> layerHashMap, short length) {
        this.speed = speed;
        this.layerHashMap = layerHashMap;
        this.length = length;
    }

    /**
     * The layers by index; layers without notes are left out.
     */
    public Map<Integer, Layer> getLayerHashMap() {
        return layerHashMap;
    }

    /**
     * The last tick of the song.
     */
    public short getLength() {
        return length;
    }

    /**
     * Song ticks per second.
     */
    public float getSpeed() {
        return speed;
    }
}
