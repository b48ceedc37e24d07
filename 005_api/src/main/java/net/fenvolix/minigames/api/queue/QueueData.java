package net.fenvolix.minigames.api.queue;

import com.google.gson.JsonElement;

/**
 * Each implementation must round-trip through asEncodedString and decodeContent, keyed by the
 * string from getType.
 */
public interface QueueData {

  /**
   * Converts this queue data to an encoded string
   *
   * @return encoded string
   */
  String asEncodedString();

  /**
   * A null content fails here with the type in the message, so decodeContent never receives null.
   */
  default void preDecodeContent(JsonElement content, String type) {
    if (content == null) {
      throw new IllegalStateException("Missing content of queue data type " + type);
    }
    decodeContent(content);
  }

  /**
   * Decodes the json element into a readable queue data instance.
   *
   * @param content of queue data
   */
  void decodeContent(JsonElement content);

  /**
   * Fetches the type of this queue data
   *
   * @return queue data type
   */
  String getType();
}
