package oracle.retail.stores.storeservices.custom.services.task;

import javax.ejb.Remote;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.ejb.TransactionManagement;
import javax.ejb.TransactionManagementType;

import oracle.retail.stores.storeservices.services.task.AbstractTaskService;
import oracle.retail.stores.storeservices.services.task.TaskServiceIfc;

/**
 * EJB Service for Task in the Store.
 *
 */


@Stateless(name = "TaskServiceJEE", mappedName = "TaskServiceJEE")
@Remote(TaskServiceIfc.class)
@TransactionManagement(TransactionManagementType.CONTAINER)
@TransactionAttribute(TransactionAttributeType.SUPPORTS)
public class TaskService extends AbstractTaskService {}
