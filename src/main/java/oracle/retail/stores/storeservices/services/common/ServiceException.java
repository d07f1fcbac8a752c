/*
 * Application exception raised by the store services, carrying a message, an optional cause,
 * message arguments and a key passed to ApplicationException. Every constructor turns missing
 * arguments into an empty list, so a null args array never reaches the superclass as null.
 */
package oracle.retail.stores.storeservices.services.common;

import java.util.Arrays;
import java.util.Collections;

import oracle.retail.stores.foundation.common.ApplicationException;

public class ServiceException extends ApplicationException {
    private static final long serialVersionUID = -2639095533575684861L;

    public ServiceException(String message, String key) {
        super(message, Collections.emptyList(), key);
    }

    public ServiceException(String message, Throwable cause, String key) {
        super(message, cause, Collections.emptyList(), key);
    }

    public ServiceException(String message, Object[] args, String key) {
        super(message, (args != null ? Arrays.asList(args) : Collections.emptyList()), key);
    }

    public ServiceException(String message, Throwable cause, Object[] args, String key) {
        super(message, cause, (args != null ? Arrays.asList(args) : Collections.emptyList()), key);
    }
}
