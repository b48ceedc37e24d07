package net.fenvolix.minigames.lobby.cosmetics.utils.music;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads songs in Note Block Studio's .nbs format, the classic one and the versioned one that
 * starts with a zero length. Numbers are little-endian; strings are an int length and the bytes.
 */
public final class NBSDecoder {

    private NBSDecoder() {
    }

    /**
     * @throws EOFException when the file ends early
     */
    public static Song parse(InputStream inputStream) throws EOFException {
        try {
            return read(new DataInputStream(inputStream));
        } catch (EOFException e) {
            // A truncated file is rethrown as is so callers can tell it apart; other read failures
            // are wrapped unchecked.
            throw e;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static Song read(DataInputStream in) throws IOException {
        // In classic files this is the song length. A zero marks the versioned format.
        short length = readShort(in);
        int version = 0;
        if (length == 0) {
            version = in.readByte();
            in.readByte(); // vanilla instrument count
            // From version 3 on, the real length follows the header bytes; versions 1 and 2 leave
            // it 0.
            if (version >= 3) {
                length = readShort(in);
            }
        }
        short songHeight = readShort(in);
        readString(in); // name
        readString(in); // author
        readString(in); // original author
        readString(in); // description
        // This is stored as hundredths of ticks per second: 1000 gives 10.
        float speed = readShort(in) / 100F;
        in.readByte(); // auto-saving
        in.readByte(); // auto-saving duration
        in.readByte(); // time signature
        readInt(in); // minutes spent
        readInt(in); // left clicks
        readInt(in); // right clicks
        readInt(in); // note blocks added
        readInt(in); // note blocks removed
        readString(in); // imported file name
        if (version >= 4) {
            in.readByte(); // loop
            in.readByte(); // max loop count
            readShort(in); // loop start tick
        }

        Map<Integer, Layer> layers = new HashMap<>();
        // Starting at -1 makes a first jump of 1 land on tick 0. The same holds for layers below.
        int tick = -1;
        while (true) {
            short jumpTicks = readShort(in);
            // A jump of 0 ends the note section; the inner loop ends each tick's layers the same
            // way.
            if (jumpTicks == 0) {
                break;
            }
            tick += jumpTicks;
            int layer = -1;
            while (true) {
                short jumpLayers = readShort(in);
                if (jumpLayers == 0) {
                    break;
                }
                layer += jumpLayers;
                byte instrument = in.readByte();
                byte key = in.readByte();
                if (version >= 4) {
                    in.readByte(); // velocity
                    in.readByte(); // panning
                    readShort(in); // fine pitch
                }
                layers.computeIfAbsent(layer, index -> new Layer()).setNote(tick, new Note(instrument, key));
            }
        }

        // Layer info follows for every layer up to the song height. Volumes are kept only for
        // layers that have notes.
        for (int i = 0; i < songHeight; i++) {
            readString(in); // layer name
            if (version >= 4) {
                in.readByte(); // locked
            }
            byte volume = in.readByte();
            if (version >= 2) {
                in.readByte(); // stereo
            }
            Layer layer = layers.get(i);
            if (layer != null) {
                layer.setVolume(volume);
            }
        }

        // Versions 1 and 2 store no length; the last note's tick ends the song.
        return new Song(speed, layers, (short) Math.max(length, tick));
    }

    private static short readShort(DataInputStream in) throws IOException {
        int byte1 = in.readUnsignedByte();
        int byte2 = in.readUnsignedByte();
        // Low byte first: bytes 16 and 39 give 10000. Values over 32767 wrap to negative.
        return (short) (byte1 + (byte2 << 8));
    }

    private static int readInt(DataInputStream in) throws IOException {
        int byte1 = in.readUnsignedByte();
        int byte2 = in.readUnsignedByte();
        int byte3 = in.readUnsignedByte();
        int byte4 = in.readUnsignedByte();
        // A top byte of 128 or more gives a negative int.
        return byte1 + (byte2 << 8) + (byte3 << 16) + (byte4 << 24);
    }

    private static String readString(DataInputStream in) throws IOException {
        // A negative length makes the array allocation throw.
        int length = readInt(in);
        byte[] bytes = new byte[length];
        in.readFully(bytes);
        // This decodes with the platform's default charset.
        return new String(bytes);
    }
}
