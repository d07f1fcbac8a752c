/*
 * Stand-in for the foundation module's ApplicationException (not served by any registry): a checked
 * exception built with a message key and the arguments of its message, which nothing here reads.
 */
package oracle.retail.stores.foundation.common;

import java.util.List;

public class ApplicationException extends Exception {
    private static final long serialVersionUID = 1L;

    public ApplicationException(String message, List<?> args, String key) {
        super(message);
    }

    public ApplicationException(String message, Throwable cause, List<?> args, String key) {
        super(message, cause);
    }
}
