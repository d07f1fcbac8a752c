/*
 * Creates and persists a task record whose numeric ID comes from the inherited ID helper under the
 * key CO_TSK, and returns that ID as text. The injected entity manager reaches the base class
 * after injection, before createTask can use it.
 */
package oracle.retail.stores.storeservices.services.task;

import javax.annotation.PostConstruct;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

import oracle.retail.stores.storeservices.entities.task.Task;
import oracle.retail.stores.storeservices.services.common.ServiceException;
import oracle.retail.stores.storeservices.services.common.StoresDataService;

import org.apache.log4j.Logger;

/**
 * Service class for tasks.
 */
public class AbstractTaskService extends StoresDataService implements TaskServiceIfc {

	private Logger logger = Logger.getLogger(this.getClass());

	@PersistenceContext(unitName = "oracle_retail_stores")
	private EntityManager entityManager;

	/**
	 * This class is not abstract.
	 */
	public AbstractTaskService() {
		super();
	}

	@PostConstruct
	public void init() {
		super.initialize(entityManager);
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
	 * @return the ID of the new task
	 */
	@Override
	@TransactionAttribute(TransactionAttributeType.REQUIRED)
	public String createTask(String userID, String taskType, String description, String source, String destination, String workflowID) throws ServiceException {
		// REQUIRED runs this inside the caller's transaction or a new one; a failure in either the
		// ID lookup or the persist is logged and rethrown as ServiceException with the message
		// only.
		try {
			Task task = new Task();
			// The same number both keys the new row and is returned, so an ID of 42 yields the
			// result "42".
			int taskID = getNextID("CO_TSK");
			task.setTaskID(taskID);
			task.setUserID(userID);
			task.setTaskType(taskType);
			task.setDescription(description);
			task.setSource(source);
			task.setDestination(destination);
			task.setWorkflowID(workflowID);
			persist(task);
			return String.valueOf(taskID);
		} catch (Exception e) {
			logger.error(e.getMessage());
			throw new ServiceException("Unable to create task", e.getMessage());
		}
	}

}
