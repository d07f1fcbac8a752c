/*
 * Maps a stored store notification together with four named queries that read and prune such rows:
 * by store newest first, by store since a given time, all not yet sent oldest first, and a bulk
 * delete of those before a cut-off time. The ID is a plain column with no generated value, so
 * setNotificationID must give each new row its key before it is persisted.
 */
package oracle.retail.stores.storeservices.entities.notifications;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import oracle.retail.stores.storeservices.entities.common.BaseEntity;

/**
 * A notification for a store; its ID comes from the identifier service under CO_STR_NTFC.
 */
@Entity
@Table(name = "CO_STR_NTFC")
@NamedQueries({
    // The date-range query compares with >=, so a notification stamped exactly at fromDate is
    // included.
    @NamedQuery(name = "NOTIFICATIONS_RETRIEVE_NOTIFICATIONS_BY_STORE_ID",
            query = "SELECT n FROM Notification n WHERE n.storeID = :storeID ORDER BY n.notificationDate DESC"),
    @NamedQuery(name = "NOTIFICATIONS_RETRIEVE_NOTIFICATIONS_BY_STOREID_DAYS",
            query = "SELECT n FROM Notification n WHERE n.storeID = :storeID AND n.notificationDate >= :fromDate ORDER BY n.notificationDate DESC"),
    @NamedQuery(name = "NOTIFICATIONS_FIND_NOTIFICATIONS_AVAILABLE_TO_BE_NOTIFIED",
            query = "SELECT n FROM Notification n WHERE n.notifiedToDestinations = FALSE ORDER BY n.notificationDate"),
    @NamedQuery(name = "NOTIFICATIONS_PURGE_NOTIFICATIONS_OLDER_THAN_X_DAYS",
            query = "DELETE FROM Notification n WHERE n.notificationDate < :notificationDate") })
public class Notification extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "ID_NTFC")
    private int notificationID;

    @Column(name = "ID_STR_RT")
    private String storeID;

    // Drives the ordering of every read query and the purge; the purge uses a strict less-than, so
    // a row stamped exactly at the cut-off survives.
    @Temporal(TemporalType.TIMESTAMP)
    @Column(name = "TS_NTFC")
    private Date notificationDate;

    @Column(name = "TX_NTFC")
    private String message;

    /** True once the notification has been sent to its destinations. */
    @Column(name = "FL_NTFD")
    private boolean notifiedToDestinations;

    public int getNotificationID()
    {
        return notificationID;
    }

    public void setNotificationID(int notificationID)
    {
        this.notificationID = notificationID;
    }

    public String getStoreID()
    {
        return storeID;
    }

    public void setStoreID(String storeID)
    {
        this.storeID = storeID;
    }

    public Date getNotificationDate()
    {
        return notificationDate;
    }

    public void setNotificationDate(Date notificationDate)
    {
        this.notificationDate = notificationDate;
    }

    public String getMessage()
    {
        return message;
    }

    public void setMessage(String message)
    {
        this.message = message;
    }

    public boolean isNotifiedToDestinations()
    {
        return notifiedToDestinations;
    }

    // A new object starts false, so once persisted it is returned by the not-yet-sent query until
    // this is set to true and saved.
    public void setNotifiedToDestinations(boolean notifiedToDestinations)
    {
        this.notifiedToDestinations = notifiedToDestinations;
    }
}
