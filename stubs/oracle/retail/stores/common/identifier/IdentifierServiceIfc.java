/*
 * Stand-in for the common module's identifier service interface (not served by any registry).
 */
package oracle.retail.stores.common.identifier;

import java.sql.Connection;

public interface IdentifierServiceIfc {
    /** Next ID for the table, read through the service's own connection. */
    int getNextID(String tableName);

    /** Next ID for the table, read through the given connection, or the service's own if null. */
    int getNextID(Connection connection, String tableName);
}
