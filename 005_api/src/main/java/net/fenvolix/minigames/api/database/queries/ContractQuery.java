/*
 * SQL strings for the contract timing table, each keyed by the name column with positional
 * parameters.
 */
package net.fenvolix.minigames.api.database.queries;

public class ContractQuery {
    public static void setTable(String table) {
        ContractQuery.table = table;
    }

    public static String table = "contracts_timings";

    /**
     * These strings are built once when the class initializes, from the table value at that
     * moment; a later setTable call changes only the table field.
     */
    public static final String INSERT_DATA = ("INSERT INTO " + table + " (name) VALUES (?)");
    public static final String UPDATE_DATA = ("UPDATE " + table + " SET reset = ?, next_reset = ? WHERE name = ?");
    public static final String UPDATE_TIMES = ("UPDATE " + table + " SET prev_contract_changes = ? WHERE name = ?");
    public static final String UPDATE_ACTIVE = ("UPDATE " + table + " SET active_contracts = ? WHERE name = ?");
    public static final String SELECT_DATA = ("SELECT * FROM " + table + " WHERE name = ?");

}
