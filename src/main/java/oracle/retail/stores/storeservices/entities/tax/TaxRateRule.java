package oracle.retail.stores.storeservices.entities.tax;

import java.math.BigDecimal;
import java.sql.Timestamp;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

import oracle.retail.stores.storeservices.entities.common.BaseEntity;

/**
 * A tax rate of a tax authority for a tax group in a geographic area, valid from a date and
 * optionally up to one. The query gives the rules of the group and area in effect at the date.
 */
@Entity
@Table(name = "RU_TX_RT")
@NamedQuery(name = "ITEM_FIND_TAXRULES",
        query = "SELECT t FROM TaxRateRule t WHERE t.taxGroupID = :taxGroupID AND t.geoCode = :geoCode"
                + " AND t.effectiveDate <= :date AND (t.expirationDate IS NULL OR t.expirationDate >= :date)"
                + " ORDER BY t.taxAuthorityID, t.sequenceNumber")
public class TaxRateRule extends BaseEntity
{
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "ID_ATHY_TX")
    private int taxAuthorityID;

    @Id
    @Column(name = "ID_GP_TX")
    private int taxGroupID;

    @Id
    @Column(name = "AI_TX_RT_RU")
    private int sequenceNumber;

    @Column(name = "ID_CD_GEO")
    private String geoCode;

    @Column(name = "DC_EF")
    private Timestamp effectiveDate;

    @Column(name = "DC_EP")
    private Timestamp expirationDate;

    @Column(name = "PE_RT_TX", precision = 9, scale = 5)
    private BigDecimal taxRate;

    /**
     * @return the tax rate, a percentage
     */
    public BigDecimal getTaxRate()
    {
        return taxRate;
    }
}
