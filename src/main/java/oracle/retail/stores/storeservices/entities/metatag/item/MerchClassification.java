/*
 * Maps a classification description row keyed by classification code and locale together; only the
 * description is exposed. Its named query matches on the code alone, so one classification yields
 * a row for each locale that describes it, and an unknown code yields an empty list.
 */
package oracle.retail.stores.storeservices.entities.metatag.item;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

import oracle.retail.stores.storeservices.entities.common.BaseEntity;

/**
 * A merchandise classification's description in one locale (CO_STRC_MR_I8), by the code items carry in AS_ITM_STRC_ASC.ID_STRC_MR_CD.
 */
@Entity
@Table(name = "CO_STRC_MR_I8")
@NamedQuery(name = "METATAG_FIND_MERCHANDISE_CLASSIFICATIONS_BY_ID", query = "SELECT e FROM MerchClassification e WHERE e.classificationCode = :id")
public class MerchClassification extends BaseEntity {
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "ID_STRC_MR_CD")
    private String classificationCode;

    @Id
    @Column(name = "LCL")
    private String locale;

    @Column(name = "DE_STRC_MR")
    private String description;

    public String getDescription() {
        return description;
    }
}
