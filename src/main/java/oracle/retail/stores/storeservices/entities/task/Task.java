/*
 * Maps a row of CO_TSK. A caller fills the entity through setters and then persists it. The class
 * has no getters, so code outside it only writes these fields.
 */
package oracle.retail.stores.storeservices.entities.task;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import oracle.retail.stores.storeservices.entities.common.BaseEntity;

/**
 * A task created for a user; its ID comes from the identifier service under CO_TSK.
 */
@Entity
@Table(name = "CO_TSK")
public class Task extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    /**
     * No generation strategy is declared, so setTaskID must be called with an unused value before
     * persisting. A value that already exists in CO_TSK makes the insert fail on the key.
     */
    @Id
    @Column(name = "ID_TSK")
    private int taskID;

    @Column(name = "ID_USR")
    private String userID;

    @Column(name = "TY_TSK")
    private String taskType;

    @Column(name = "DE_TSK")
    private String description;

    @Column(name = "TX_SRC")
    private String source;

    @Column(name = "TX_DST")
    private String destination;

    @Column(name = "ID_WF")
    private String workflowID;

    public void setTaskID(int taskID)
    {
        this.taskID = taskID;
    }

    public void setUserID(String userID)
    {
        this.userID = userID;
    }

    public void setTaskType(String taskType)
    {
        this.taskType = taskType;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public void setSource(String source)
    {
        this.source = source;
    }

    public void setDestination(String destination)
    {
        this.destination = destination;
    }

    public void setWorkflowID(String workflowID)
    {
        this.workflowID = workflowID;
    }
}
