/*
 * Stand-in for the common module's string helpers (not served by any registry).
 */
package oracle.retail.stores.common.utility;

public class StringUtils {
    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }

    public static boolean isNotEmpty(String value) {
        return !isEmpty(value);
    }
}
