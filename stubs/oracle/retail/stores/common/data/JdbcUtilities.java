/*
 * Stand-in for the common module's JDBC helpers (not served by any registry).
 */
package oracle.retail.stores.common.data;

import java.util.Base64;

public class JdbcUtilities {
    /** Doubles single quotes for SQL text; no quotes are added around the value. */
    public static String makeSafeStringWithoutAddingQuotes(String value) {
        return value == null ? null : value.replace("'", "''");
    }

    public static byte[] base64decode(String value) {
        return Base64.getDecoder().decode(value);
    }
}
