/*
 * Builds, but does not execute, a prepared UPDATE that sets the given columns on one user's row.
 * Each map entry adds a backticked column with a placeholder and queues a value. The values are
 * then bound in that same order, so columns and bindings line up by position.
 */
package net.fenvolix.minigames.core.database;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.fenvolix.minigames.api.user.types.GlobalUser;
import net.fenvolix.minigames.core.users.DataObject;
import net.fenvolix.minigames.util.logging.Logger;

public class DatabaseHelper {
  public static boolean DEBUG_QUERIES = false;

  public static PreparedStatement updateData(Connection c, GlobalUser user, String table,
                                             Map<String, Object> data) throws SQLException {
    // With no columns there is nothing to set, so callers get null instead of a statement and must
    // check for it.
    if (data.isEmpty()) {
      return null;
    }
    StringBuilder builder = new StringBuilder("UPDATE " + table + " SET ");
    List<Object> values = new ArrayList<>();
    boolean first = true;
    for (Map.Entry<String, Object> entry : data.entrySet()) {
      String column = entry.getKey();
      Object originObject = entry.getValue();
      DataObject object = new DataObject(originObject);
      // Null is judged by the DataObject's string form, not by the raw map value.
      boolean objectIsNull = object.toString() == null;
      boolean objectIsBoolean = originObject instanceof Boolean;
      // nulls and booleans are bound as SQL nulls and booleans, everything else as text
      if (objectIsNull) {
        values.add(null);
      } else if (objectIsBoolean) {
        values.add(originObject);
      } else {
        values.add(object.toString());
      }
      if (first) {
        first = false;
        builder.append("`").append(column).append('`').append(" = ?");
      } else {
        builder.append(", ").append('`').append(column).append('`')
            .append(" = ?");
      }
    }

    builder.append(" WHERE user_id = ").append(user.getUserId());

    if (DEBUG_QUERIES) {
      Logger.info("Query: " + builder.toString());
    }

    PreparedStatement statement = c.prepareStatement(builder.toString());
    // JDBC parameter indexes start at 1; e.g. entries a and b, in the map's iteration order, yield
    // "a = ?, b = ?" bound at 1 and 2.
    int index = 1;
    for (Object value : values) {
      if (value == null) {
        statement.setNull(index, Types.NULL);
      } else if (value instanceof Boolean) {
        statement.setBoolean(index, (Boolean) value);
      } else {
        statement.setString(index, (String) value);
      }
      index++;
    }
    return statement;
  }
}
