package oracle.retail.stores.storeservices.entities.common;

import java.io.Serializable;

/**
 * Common superclass of the entities the services persist, merge and detach; serializable because
 * they travel through remote interfaces and JMS messages.
 */
public abstract class BaseEntity implements Serializable {
    private static final long serialVersionUID = 1L;
}
