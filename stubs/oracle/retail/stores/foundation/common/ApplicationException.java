/*
 * Stand-in for the foundation module's ApplicationException (not served by any registry):
 * a checked exception that carries a message key and the arguments for building its message.
 */
package oracle.retail.stores.foundation.common;

import java.util.ArrayList;
import java.util.List;

public class ApplicationException extends Exception {
    private static final long serialVersionUID = 1L;

    private final ArrayList<Object> args;

    private final String key;

    public ApplicationException(String message, List<?> args, String key) {
        this(message, null, args, key);
    }

    public ApplicationException(String message, Throwable cause, List<?> args, String key) {
        super(message, cause);
        this.args = args == null ? new ArrayList<>() : new ArrayList<>(args);
        this.key = key;
    }

    public List<Object> getArgs() {
        return args;
    }

    public String getKey() {
        return key;
    }
}
