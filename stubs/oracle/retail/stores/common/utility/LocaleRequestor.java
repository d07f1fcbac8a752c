/*
 * Stand-in for the common module's locale requestor (not served by any registry): the locales a
 * caller asks for, the first being its default.
 */
package oracle.retail.stores.common.utility;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Locale;

public class LocaleRequestor implements Serializable {
    private static final long serialVersionUID = 1L;

    private Locale[] locales;

    public LocaleRequestor(Locale... locales) {
        this.locales = locales;
    }

    public Locale[] getLocales() {
        return locales;
    }

    public Locale getDefaultLocale() {
        return locales == null || locales.length == 0 ? null : locales[0];
    }

    @Override
    public String toString() {
        return "LocaleRequestor" + Arrays.toString(locales);
    }
}
