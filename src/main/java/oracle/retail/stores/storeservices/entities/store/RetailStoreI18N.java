package oracle.retail.stores.storeservices.entities.store;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * The name of a retail store in one language (locale holds the language code only, e.g. "en").
 */
@Embeddable
public class RetailStoreI18N implements Serializable {
    private static final long serialVersionUID = 1L;

    @Column(name = "LCL")
    private String locale;

    @Column(name = "NM_STR_RT")
    private String storeName;

    /** The store name in upper case, so searches need not upper-case the column. */
    @Column(name = "NM_STR_RT_UPR")
    private String upperStoreName;

    public String getLocale() {
        return locale;
    }

    public String getStoreName() {
        return storeName;
    }
}
