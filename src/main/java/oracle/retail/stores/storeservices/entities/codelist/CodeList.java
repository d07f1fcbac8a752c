package oracle.retail.stores.storeservices.entities.codelist;

import java.util.Map;

import javax.persistence.CollectionTable;
import javax.persistence.Column;
import javax.persistence.ElementCollection;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.MapKeyColumn;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

import oracle.retail.stores.storeservices.entities.common.BaseEntity;

/**
 * One entry (e.g. a reason code) of a store's code list, or of the corporate list (store ID
 * "CORP"), with its description per language.
 */
@Entity
@Table(name = "CO_CD_LS")
@NamedQuery(name = "STORES_LOOKUP_CODELIST_BY_KEYS", query = "SELECT c FROM CodeList c WHERE c.retailStoreID = :retailStoreID"
        + " AND c.listDescription = :listDescription AND c.entryCode = :entryCode")
public class CodeList extends BaseEntity {
    private static final long serialVersionUID = 1L;

    @Id
    @Column(name = "ID_CD_LS")
    private int codeListID;

    @Column(name = "ID_STR_RT")
    private String retailStoreID;

    @Column(name = "NM_CD_LS")
    private String listDescription;

    @Column(name = "CD_ENR")
    private String entryCode;

    /** Description by language code, e.g. "en"; loaded eagerly for remote callers. */
    @ElementCollection(fetch = FetchType.EAGER)
    @CollectionTable(name = "CO_CD_LS_I8", joinColumns = @JoinColumn(name = "ID_CD_LS"))
    @MapKeyColumn(name = "LCL")
    @Column(name = "DE_CD_ENR")
    private Map<String, String> descriptions;

    public String getRetailStoreID() {
        return retailStoreID;
    }

    public Map<String, String> getDescriptions() {
        return descriptions;
    }
}
