package oracle.retail.stores.storeservices.services.parameter;

import javax.annotation.PostConstruct;
import javax.persistence.EntityManager;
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
		// Runs after the container injects entityManager, so the base service receives a populated
		// persistence context; calling initialize from a constructor would pass null.
		super.initialize(entityManager);
	}

	@Override
	public Parameter getApplicationParameter(String param, String defaultValue) throws ServiceException {
		return new Parameter();
	}

}
