// Stand-in for the polar network controller's net.craftigames.polar.common.util.gson.GsonSerializable: something
// that writes itself as JSON.
package net.craftigames.polar.common.util.gson;

import com.google.gson.JsonElement;

public interface GsonSerializable {
    JsonElement serialize();
}
