/*
 * Reads one application parameter by name through an inherited named query, and falls back to a
 * caller-supplied default when no row is stored. The injected entity manager is handed to the base
 * class once, after injection and before any query is built.
 */
package oracle.retail.stores.storeservices.services.parameter;

import javax.annotation.PostConstruct;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;

import oracle.retail.stores.storeservices.entities.parameter.Parameter;
import oracle.retail.stores.storeservices.services.common.ServiceException;
import oracle.retail.stores.storeservices.services.common.StoresDataService;

import org.apache.log4j.Logger;

/**
 * Service class for parameters.
 */
public abstract class AbstractParameterService extends StoresDataService implements ParameterServiceIfc {

	private Logger logger = Logger.getLogger(this.getClass());

	@PersistenceContext(unitName = "oracle_retail_stores")
	private EntityManager entityManager;

	@PostConstruct
	public void init() {
		// Runs after the container injects the entity manager, so the base class never receives a
		// null manager.
		super.initialize(entityManager);
	}

	@Override
	public Parameter getApplicationParameter(String param, String defaultValue) throws ServiceException {
		Parameter parameter;
		try {
			parameter = (Parameter) createNamedQuery("PARAMETER_FIND_APPLICATION_PARAMETER", Parameter.class)
					.setParameter("name", param).getSingleResult();
			detach(parameter);
		} catch (NoResultException nre) {
			// Not stored: the default value is returned under the parameter's name.
			parameter = new Parameter();
			parameter.setName(param);
			parameter.setValue(defaultValue);
		} catch (Exception e) {
			logger.error(e.getMessage());
			throw new ServiceException("Unable to read application parameter " + param, e.getMessage());
		}
		return parameter;
	}

}
