package oracle.retail.stores.storeservices.services.certificate;

import javax.ejb.Remote;

import oracle.retail.stores.storeservices.services.common.ServiceException;

/**
 * Exposed to remote EJB clients. Both methods take the search criteria as an XML string and return
 * the result as an XML string, or null when nothing matches.
 */
@Remote
public interface CertificateServiceIfc {

    /**
     * Return the GiftCertificateElement document as a string based on the search info.
     * Return null if no gift certificate is found based on
     * the search info.
     *
     * @param searchCriteriaString to use.
     * @return a string containing the gift certificate information. Null if no gift certificate
     * information is found for the given search info.
     * @throws ServiceException if an unrecoverable error occurs.
     */
    String getGiftCertificateDocument(String searchCriteriaString) throws ServiceException;

    /**
     * Return the StoreCreditElement document as a string based on the search info.
     * Return null if no store credit is found based on
     * the search info.
     *
     * @param searchCriteriaString to use.
     * @return a string containing the stored credit information. Null if no store credit
     * information is found for the given search info.
     * @throws ServiceException if an unrecoverable error occurs.
     */
    String getStoreCreditDocument(String searchCriteriaString) throws ServiceException;
    
}
