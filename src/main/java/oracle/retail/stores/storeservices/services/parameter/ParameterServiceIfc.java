/*
 * Remote view through which clients ask for one application parameter by name, passing a default
 * for the implementation to use when nothing is stored.
 */
package oracle.retail.stores.storeservices.services.parameter;

import javax.ejb.Remote;

import oracle.retail.stores.storeservices.entities.parameter.Parameter;
import oracle.retail.stores.storeservices.services.common.ServiceException;

/**
 * Service interface for parameters.
 */
@Remote
public interface ParameterServiceIfc {
	Parameter getApplicationParameter(String param, String defaultValue) throws ServiceException;
}
