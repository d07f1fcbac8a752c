/*
 * Stand-in for the domain module's store search criteria (not served by any registry): what a
 * client fills in to search stores, and the locales it wants the store names in.
 */
package oracle.retail.stores.domain.storesearch;

import java.io.Serializable;

import oracle.retail.stores.common.utility.LocaleRequestor;

public class StoreSearchCriteria implements Serializable {
    private static final long serialVersionUID = 1L;

    private LocaleRequestor localeReq;
    private String storeName;
    private String storeID;
    private String country;
    private String state;
    private String city;
    private String postalCode;

    public LocaleRequestor getLocaleReq() {
        return localeReq;
    }

    public void setLocaleReq(LocaleRequestor localeReq) {
        this.localeReq = localeReq;
    }

    public String getStoreName() {
        return storeName;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public String getStoreID() {
        return storeID;
    }

    public void setStoreID(String storeID) {
        this.storeID = storeID;
    }

    public String getCountry() {
        return country;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPostalCode() {
        return postalCode;
    }

    public void setPostalCode(String postalCode) {
        this.postalCode = postalCode;
    }
}
