/*
 * One row per party and organization pair that marks a party as a business customer. Customer
 * loads these rows by party ID, so the key's party ID must match the customer's.
 */
package oracle.retail.stores.storeservices.entities.customer;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import oracle.retail.stores.storeservices.entities.common.BaseEntity;

/**
 * Marks a customer's party as an organization; the business searches join it.
 */
@Entity
@Table(name = "PA_CT_BSN")
public class BusinessCustomer extends BaseEntity {
    private static final long serialVersionUID = 1L;

    @EmbeddedId
    private BusinessCustomerID businessCustomerPK;

    public void setBusinessCustomerPK(BusinessCustomerID businessCustomerPK) {
        this.businessCustomerPK = businessCustomerPK;
    }
}
