package oracle.retail.stores.storeservices.custom.services.certificate;

import javax.ejb.Remote;
import javax.ejb.Stateless;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.ejb.TransactionManagement;
import javax.ejb.TransactionManagementType;

import oracle.retail.stores.storeservices.services.certificate.AbstractCertificateService;
import oracle.retail.stores.storeservices.services.certificate.CertificateServiceIfc;

/**
 * Certificate Service, exposed as a stateless EJB through
 * {@code CertificateServiceIfc}.
 * 
 * @see oracle.retail.stores.storeservices.services.certificate.AbstractCertificateService
 */
@Stateless(name = "CertificateServiceJEE", mappedName = "CertificateServiceJEE")
@Remote(CertificateServiceIfc.class)
@TransactionManagement(TransactionManagementType.CONTAINER)
@TransactionAttribute(TransactionAttributeType.SUPPORTS)
public class CertificateService extends AbstractCertificateService {}
