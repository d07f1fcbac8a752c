package oracle.retail.stores.storeservices.services.task;

import oracle.retail.stores.storeservices.services.common.ServiceException;

/**
 * Service interface for tasks.
 */
public interface TaskServiceIfc {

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
	public String createTask(String userID, String taskType, String description, String source,
			String destination, String workflowID) throws ServiceException;

}
