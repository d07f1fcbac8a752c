/*
 * Stand-in for the foundation module's data exception (not served by any registry): a checked
 * exception raised when a data request, such as an SQL statement, cannot be built or run.
 */
package oracle.retail.stores.foundation.manager.data;

public class DataException extends Exception {
    private static final long serialVersionUID = 1L;

    public DataException(String message) {
        super(message);
    }
}
