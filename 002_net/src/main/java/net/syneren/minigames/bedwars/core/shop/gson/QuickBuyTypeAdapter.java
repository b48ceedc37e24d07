/*
 * Turns quick-buy entries into a JSON object of two ids and back, with null kept as JSON null in
 * both directions.
 */
package net.syneren.minigames.bedwars.core.shop.gson;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Writes a quick-buy entry as {"shop":2,"item":1}.
 */
public class QuickBuyTypeAdapter extends TypeAdapter<QuickBuyItemPair> {

    @Override
    public void write(JsonWriter out, QuickBuyItemPair pair) throws IOException {
        if (pair == null) {
            out.nullValue();
            return;
        }
        out.beginObject();
        out.name("shop").value(pair.getShopId());
        out.name("item").value(pair.getItemId());
        out.endObject();
    }

    @Override
    public QuickBuyItemPair read(JsonReader in) throws IOException {
        if (in.peek() == JsonToken.NULL) {
            in.nextNull();
            return null;
        }
        // A field missing from the object stays -1, and the pair is still built rather than
        // reading failing.
        int shop = -1;
        int item = -1;
        in.beginObject();
        while (in.hasNext()) {
            switch (in.nextName()) {
                case "shop":
                    shop = in.nextInt();
                    break;
                case "item":
                    item = in.nextInt();
                    break;
                // Unknown keys are skipped so extra fields do not break reading; a repeated key
                // keeps its last value.
                default:
                    in.skipValue();
            }
        }
        in.endObject();
        return new QuickBuyItemPair(shop, item);
    }
}
