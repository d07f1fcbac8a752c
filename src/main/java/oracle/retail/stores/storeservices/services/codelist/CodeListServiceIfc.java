/*
 * Remote contract for looking up one code-list entry by store ID, list type and code, reporting
 * failure as ServiceException.
 */
package oracle.retail.stores.storeservices.services.codelist;

import javax.ejb.Remote;

import oracle.retail.stores.storeservices.entities.codelist.CodeList;
import oracle.retail.stores.storeservices.services.common.ServiceException;

@Remote
public interface CodeListServiceIfc {
	public CodeList getLocalizedReasonCode(final String storeID, final String codeListType, final String code) throws ServiceException;
}
