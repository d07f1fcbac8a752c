package oracle.retail.stores.storeservices.services.task;

import oracle.retail.stores.storeservices.services.common.ServiceException;
import oracle.retail.stores.storeservices.services.common.StoresDataService;

/**
 * Service class for tasks.
 */
public class AbstractTaskService extends StoresDataService implements TaskServiceIfc {

	/**
	 * This class is not abstract and, unlike the other services, does not initialize a persistence
	 * context.
	 */
	public AbstractTaskService() {
		super();
	}

	/**
	 * Create task.
	 * 
	 * @param userID
	 * @param taskType
	 * @param description
	 * @param source
	 * @param destination
	 * @param workflowID
	 */
	@Override
	public String createTask(String userID, String taskType, String description, String source, String destination, String workflowID) throws ServiceException {
		
		return null;
	}

}
