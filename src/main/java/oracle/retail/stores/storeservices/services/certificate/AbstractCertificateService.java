/*
 * Looks up one gift certificate or store credit by ID from an XML search request and returns the
 * record as an XML document string, or null when no row matches. Each public lookup reads the
 * request with a StAX reader that has DTDs turned off, runs a named JPA query through the
 * inherited createNamedQuery, copies the single entity into a JAXB element with a protected copy
 * helper, and marshals the wrapping document. A single JAXB context is fetched from the service
 * locator on first use, cached, and then shared by parsing and marshalling. The container calls
 * init after injecting the entity manager, which hands it to the inherited initialize before any
 * query can run.
 */
package oracle.retail.stores.storeservices.services.certificate;

import java.io.StringReader;
import java.io.StringWriter;
import java.text.ParseException;
import java.util.Date;

import javax.annotation.PostConstruct;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.NonUniqueResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.bind.Unmarshaller;
import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.stream.XMLInputFactory;
import javax.xml.stream.XMLStreamReader;

import oracle.retail.stores.commerceservices.util.xml.CertificateSearchCriteria;
import oracle.retail.stores.commerceservices.util.xml.CertificateSearchInfo;
import oracle.retail.stores.commerceservices.util.xml.GiftCertificateDocument;
import oracle.retail.stores.commerceservices.util.xml.GiftCertificateElement;
import oracle.retail.stores.commerceservices.util.xml.ObjectFactory;
import oracle.retail.stores.commerceservices.util.xml.StoreCreditDocument;
import oracle.retail.stores.commerceservices.util.xml.StoreCreditElement;
import oracle.retail.stores.commerceservices.util.xml.TransactionID;
import oracle.retail.stores.foundation.common.ServiceLocator;
import oracle.retail.stores.foundation.common.ServiceLocatorIfc;
import oracle.retail.stores.foundation.util.DateTimeUtils;
import oracle.retail.stores.foundation.util.DateTimeUtilsIfc;
import oracle.retail.stores.storeservices.entities.certificate.GiftCertificateModel;
import oracle.retail.stores.storeservices.entities.certificate.GiftCertificateModelIfc;
import oracle.retail.stores.storeservices.entities.certificate.StoreCreditModel;
import oracle.retail.stores.storeservices.entities.certificate.StoreCreditModelIfc;
import oracle.retail.stores.storeservices.services.common.ServiceException;
import oracle.retail.stores.storeservices.services.common.StoresDataService;

import org.apache.log4j.Logger;

/**
 * Base service for reading gift certificates and store credits.
 */
public abstract class AbstractCertificateService extends StoresDataService implements CertificateServiceIfc
{
    /**
     * JAXB Path
     */
    protected static final String JAXB_CONTEXT = "oracle.retail.stores.commerceservices.util.xml";

    /**
     * JAXB context created from path variable.
     */
    protected JAXBContext jaxbContext;

    /**
     * Logger
     */
    protected Logger logger = Logger.getLogger(getClass());

    /**
     * Entity Manager
     *
     */
    @PersistenceContext(unitName="oracle_retail_stores")
    private EntityManager entityManager;

    /**
     * Init method
     */
    @PostConstruct
    public void init() {
       // This runs in a PostConstruct method rather than a constructor because the container fills
       // the PersistenceContext field only after construction. Calling it earlier would pass null.
       super.initialize(entityManager);
    }

    /**
     * Return the GiftCertificateElement document as a string based on the search criteria.
     * Return null if no gift certificate is found based on
     * the search criteria.
     * 
     * @param searchCriteriaString to use.
     * @return a string containing the gift certificate information. Null if no gift certificate
     * information is found for the given search criteria.
     * @throws ServiceException if an unrecoverable error occurs.
     */
    @TransactionAttribute(TransactionAttributeType.SUPPORTS)
    @Override
    public String getGiftCertificateDocument(String searchCriteriaString) throws ServiceException
    {
        getLogger().debug("Start gift certificate retrieval.");

        // This stays null when no record matches, and null is what the caller receives in that
        // case.
        String documentXML = null;

        // Both values are declared outside the try blocks so the later query and marshalling steps
        // can read what the earlier step set.
        CertificateSearchInfo info = null;
        GiftCertificateModelIfc model = null;

        // Unmarshal the CertificateSearchCriteria object, with DTDs and external entities disabled
        try
        {
            Unmarshaller um = getJAXBContext().createUnmarshaller();
            // The factory is built for each call so these properties apply only to this reader. A
            // request cannot declare a DTD or make the parser resolve external entities.
            XMLInputFactory xif = XMLInputFactory.newInstance();
            xif.setProperty(XMLInputFactory.SUPPORT_DTD, false);
            xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
            XMLStreamReader xsr = xif.createXMLStreamReader(new StringReader(searchCriteriaString));
            // If the root element binds to a type other than CertificateSearchCriteria, the cast
            // throws. The catch below turns that, like any parse error, into a ServiceException.
            CertificateSearchCriteria criteria = (CertificateSearchCriteria) um
                    .unmarshal(xsr);
            // If the request carries no search info, info is null here. The lookup below then
            // throws a NullPointerException, which the outer catch wraps in a ServiceException.
            info = criteria.getCertificateSearchInfo();
        }
        catch (Exception e)
        {
            getLogger().error("Failed to unmarshal the gift certificate lookup request.", e);
            // Only the cause's message is passed to the ServiceException, and the cause itself is
            // logged just above.
            throw new ServiceException("Failed unmarshal the gift certificate lookup request.", e.getMessage());

        }

        // The outer try turns every exception from either lookup branch into a ServiceException.
        // That includes the rethrown NonUniqueResultException and unexpected errors.
        try
        {        
            // The useTrainingMode flag picks the query. If it is true, the trainingMode value in
            // the request also filters the rows. If it is false, only the ID is bound and
            // trainingMode is ignored, so a request with useTrainingMode=false and
            // trainingMode=true matches the same row as one with trainingMode=false.
            if (info.isUseTrainingMode())
            {
                try
                {
                    // The query name and the parameter names certificateID and trainingMode must
                    // match the named query declared for GiftCertificateModel, or the query
                    // creation or binding throws.
                    Query q = createNamedQuery("STORES_LOOKUP_GIFT_CERTIFICATE", GiftCertificateModel.class)
                    .setParameter("certificateID", info.getCertificateID())
                    .setParameter("trainingMode", info.isTrainingMode());
                    // Under JPA, getSingleResult throws NoResultException for zero rows and
                    // NonUniqueResultException for more than one row. The catches below handle
                    // each case.
                    model = (GiftCertificateModelIfc)q.getSingleResult();
                }
                catch (NoResultException nre)
                {
                    // A missing certificate is not an error. The model stays null, marshalling is
                    // skipped, and the method returns null.
                    logger.debug("Gift Certificate not found.  Id = " + info.getCertificateID() + "."); 
                }
                catch (NonUniqueResultException nure)
                {
                    logger.error("More than one gift certificate was found for id " + info.getCertificateID() + ". This should not be possible because the primary key is the gift certificate ID.");
                    // This is rethrown so the outer catch converts it into a ServiceException. It
                    // is not treated as "not found".
                    throw nure;
                }
                catch (Exception e)
                {
                    logger.error("Encountered an unexpected exception while reading gift certificate " + info.getCertificateID() + ".", e);
                    throw e;
                }
            }
            else
            {
                try
                {
                    // This query binds only the certificate ID. Whether it limits results to
                    // issued certificates depends on its named definition.
                    Query q = createNamedQuery("STORES_LOOKUP_GIFT_CERTIFICATE_ISSUED", GiftCertificateModel.class)
                    .setParameter("certificateID", info.getCertificateID());
                    model = (GiftCertificateModelIfc)q.getSingleResult();
                }
                catch (NoResultException nre)
                {
                    logger.debug("Gift Certificate not found.  Id = " + info.getCertificateID() + "."); 
                }
                catch (NonUniqueResultException nure)
                {
                    logger.error("More than one gift certificate was found for id " + info.getCertificateID() + ". This should not be possible because the primary key is the gift certificate ID.");
                    throw nure;
                }
                catch (Exception e)
                {
                    logger.error("Encountered an unexpected exception while reading gift certificate " + info.getCertificateID() + ".", e);
                    throw e;
                }
            }
        }
        catch (Exception e)
        {
            throw new ServiceException("Failed to read gift certificate using JPA.", e.getMessage());
        }

        // Marshalling happens only when a row was found. Otherwise documentXML keeps its null.
        if (model != null)
        {
            try
            {
                JAXBContext jc = getJAXBContext();
                ObjectFactory objectFactory = new ObjectFactory();
                GiftCertificateElement element =  objectFactory.createGiftCertificateElement();
                GiftCertificateDocument document = objectFactory.createGiftCertificateDocument();
                // The TransactionID has to be attached before the copy. The copy helper writes the
                // store, workstation, sequence and business date through
                // getIssuingTransactionID(), which would be null without this step.
                TransactionID tID = objectFactory.createTransactionID();
                element.setIssuingTransactionID(tID);

                // A ServiceException thrown by the copy, for example on an unparseable business
                // date, is not caught here and reaches the caller directly.
                copyGiftCertificateModelToElement(model, element);

                document.setGiftCertificateElement(element);

                StringWriter writer = new StringWriter();
                // A new Marshaller is created on each call, because JAXB marshallers are not meant
                // to be shared between threads, while the context is.
                Marshaller marshaller = jc.createMarshaller();
                marshaller.marshal(document, writer);
                // The output is trimmed so the returned string has no leading or trailing
                // whitespace.
                documentXML = writer.toString().trim();
            }
            catch (JAXBException e)
            {
                getLogger().error("Failed to create the GiftCertificateElement object", e);
                throw new ServiceException("Failed to create the GiftCertificateElement object", e.getMessage());
            }
        }
        getLogger().debug("Gift certificate retrieval complete.");
        return documentXML;
    }

    /**
     * Return the StoreCreditElement document as a string based on the search criteria.
     * Return null if no store credit is found based on
     * the search criteria.
     * 
     * @param searchCriteriaString to use.
     * @return a string containing the stored credit information. Null if no store credit
     * information is found for the given search criteria.
     * @throws ServiceException if an unrecoverable error occurs.
     */
    @TransactionAttribute(TransactionAttributeType.SUPPORTS)
    @Override
    public String getStoreCreditDocument(String searchCriteriaString) throws ServiceException
    {
        getLogger().debug("Start store credit retrieval.");

        String documentXML = null;

        CertificateSearchInfo info = null;
        StoreCreditModelIfc model = null;

        // Unmarshal the CertificateSearchCriteria object, with DTDs and external entities disabled
        try
        {
            Unmarshaller um = getJAXBContext().createUnmarshaller();
            XMLInputFactory xif = XMLInputFactory.newInstance();
            xif.setProperty(XMLInputFactory.SUPPORT_DTD, false);
            xif.setProperty(XMLInputFactory.IS_SUPPORTING_EXTERNAL_ENTITIES, false);
            XMLStreamReader xsr = xif.createXMLStreamReader(new StringReader(searchCriteriaString));
            CertificateSearchCriteria criteria = (CertificateSearchCriteria) um
                    .unmarshal(xsr);
            info = criteria.getCertificateSearchInfo();
        }
        catch (Exception e)
        {
            getLogger().error("Failed to unmarshal the store credit lookup request.", e);
            throw new ServiceException("Failed unmarshal the store credit lookup request.", e.getMessage());

        }

        try
        {        
            // Unlike the gift certificate lookup, there is one query here, and it always filters
            // on the request's trainingMode value. useTrainingMode is not consulted.
            try
            {
                Query q = createNamedQuery("STORES_LOOKUP_STORE_CREDIT", StoreCreditModel.class)
                    .setParameter("certificateID", info.getCertificateID())
                    .setParameter("trainingMode", info.isTrainingMode());
                // Zero rows means "not found" and leaves the model null. More than one row is
                // rethrown and then wrapped by the outer catch.
                model = (StoreCreditModelIfc)q.getSingleResult();
            }
            catch (NoResultException nre)
            {
                logger.debug("Store credit not found.  Id = " + info.getCertificateID() + "."); 
            }
            catch (NonUniqueResultException nure)
            {
                logger.error("More than one store credit was found for id " + info.getCertificateID() + ". This should not be possible because the primary key is the store credit ID.");
                throw nure;
            }
            catch (Exception e)
            {
                logger.error("Encountered an unexpected exception while reading store credit " + info.getCertificateID() + ".", e);
                throw e;
            }
        }
        catch (Exception e)
        {
            throw new ServiceException("Failed to read store credit using JPA.", e.getMessage());
        }
        
        if (model != null)
        {
            try
            {
                JAXBContext jc = getJAXBContext();
                ObjectFactory objectFactory = new ObjectFactory();
                // No TransactionID is created for store credits, because the store credit copy
                // helper sets no issuing transaction fields.
                StoreCreditElement element =  objectFactory.createStoreCreditElement();
                StoreCreditDocument document = objectFactory.createStoreCreditDocument();

                copyStoreCreditModelToElement(model, element);

                document.setStoreCreditElement(element);

                StringWriter writer = new StringWriter();
                Marshaller marshaller = jc.createMarshaller();
                marshaller.marshal(document, writer);
                // As with gift certificates, the document is returned trimmed and remains null
                // when no store credit was found.
                documentXML = writer.toString().trim();
            }
            catch (JAXBException e)
            {
                getLogger().error("Failed to create the Store Credit Element object", e);
                throw new ServiceException("Failed to create the Store Credit Element object", e.getMessage());
            }
        }        
        getLogger().debug("Store credit complete.");
        return documentXML;
    }

    /**
     * Copies data in a gift certificate model to a gift certificate element.
     * 
     * @param model gift certificate model to copy from
     * @param element gift certificate element to copy to.
     * @throws ServiceException if an unrecoverable error occurs.
     */
    protected void copyGiftCertificateModelToElement(GiftCertificateModelIfc model, GiftCertificateElement element) throws ServiceException
    {
        // Precondition: the element must already have an issuing TransactionID, because the lines
        // below dereference getIssuingTransactionID() without a null check.
        element.setCertificateID(model.getCertificateID());

        element.getIssuingTransactionID().setStoreID(model.getStoreID());
        element.getIssuingTransactionID().setWorkstationID(model.getWorkstationID());
        element.getIssuingTransactionID().setSequenceNumber(model.getSequenceNumber());
        DateTimeUtilsIfc dtUtils = DateTimeUtils.getInstance();
        try
        {
            // The business date is the only value that is parsed first. parseBusinessDate may
            // throw ParseException, and the other dates are converted directly.
            if (model.getBusinessDate() != null)
            {
                Date bDate = dtUtils.parseBusinessDate(model.getBusinessDate());
                element.getIssuingTransactionID().setBusinessDate(dtUtils.toXMLGregorianCalendar(bDate));
            }

            // Null dates are left unset on the element rather than given a default value.
            if (model.getIssueDate() != null)
            {
                element.setIssueDate(dtUtils.toXMLGregorianCalendar(model.getIssueDate()));
            }
            if (model.getRedeemDate() != null)
            {
                element.setRedeemDate(dtUtils.toXMLGregorianCalendar(model.getRedeemDate()));
            }
            if (model.getVoidDate() != null)
            {
                element.setVoidDate(dtUtils.toXMLGregorianCalendar(model.getVoidDate()));
            }
        }
        catch (ParseException e)
        {
            getLogger().error("Error converting dates for gift certificate document.", e);
            throw new ServiceException("Error converting dates for gift certificate document.", e.getMessage());
        }
        catch (DatatypeConfigurationException e)
        {
            getLogger().error("Error converting dates for gift certificate document.", e);
            throw new ServiceException("Error converting dates for gift certificate document.", e.getMessage());
        }

        // The remaining fields are copied unconditionally, so null model values are passed
        // straight to the element.
        element.setItemSequenceNumber(model.getItemSequenceNumber());
        element.setAmount(model.getAmount());
        element.setIsoCode(model.getIsoCode());

        element.setStatus(model.getStatus());
        element.setPreviousStatus(model.getPreviousStatus());
        element.setTrainingMode(model.isTrainingMode());

    }

    /**
     * Copies data in a store credit model to a store credit element.
     * 
     * @param model store credit model to copy from
     * @param element store credit element to copy to.
     * @throws ServiceException if an unrecoverable error occurs.
     */
    protected void copyStoreCreditModelToElement(StoreCreditModelIfc model, StoreCreditElement element) throws ServiceException
    {
        element.setCertificateID(model.getCertificateID());

        element.setAmount(model.getAmount());
        element.setIsoCode(model.getIsoCode());

        element.setStatus(model.getStatus());
        element.setPreviousStatus(model.getPreviousStatus());
        element.setTrainingMode(model.isTrainingMode());
        element.setFName(model.getFirstName());
        element.setLName(model.getLastName());

        // A store credit has no business date to parse, so only the datatype factory failure can
        // occur during date conversion.
        DateTimeUtilsIfc dtUtils = DateTimeUtils.getInstance();
        try
        {
            if (model.getIssueDate() != null)
            {
                element.setIssueDate(dtUtils.toXMLGregorianCalendar(model.getIssueDate()));
            }
            if (model.getRedeemDate() != null)
            {
                element.setRedeemDate(dtUtils.toXMLGregorianCalendar(model.getRedeemDate()));
            }
            if (model.getVoidDate() != null)
            {
                element.setVoidDate(dtUtils.toXMLGregorianCalendar(model.getVoidDate()));
            }
            if (model.getExpirationDate() != null)
            {
                element.setExpirationDate(dtUtils.toXMLGregorianCalendar(model.getExpirationDate()));
            }
        }
        catch (DatatypeConfigurationException e)
        {
            getLogger().error("Error converting dates for store credit document.", e);
            throw new ServiceException("Error converting dates for store credit document.", e.getMessage());
        }
    }

    /**
     * Returns the service locator instance.
     * 
     * @return ServiceLocatorIfc
     */
    protected ServiceLocatorIfc getServiceLocator()
    {
        // This always returns the shared locator instance, which getJAXBContext uses to obtain the
        // context.
        return ServiceLocator.getInstance();
    }
    
    /**
     * Return the JAXB context path
     * 
     * @return String 
     */
    protected String getJAXBContextPath()
    {
        // Subclasses can override this to bind a different package. getJAXBContext reads the path
        // through this method, not from the constant.
        return JAXB_CONTEXT;
    }
    
    /**
     * Returns the logger.
     * 
     * @return Logger
     */
    protected Logger getLogger()
    {
        return logger;
    }

    /**
     * The JAXB context.
     * 
     * @throws JAXBException
     * @return JAXBContext jaxbContext
     */
    protected JAXBContext getJAXBContext() throws JAXBException
    {

        // The context is created on the first call and cached in the field. Later unmarshalling
        // and marshalling in both lookups reuse it instead of building a new one.
        if (jaxbContext == null)
        {
            jaxbContext = this.getServiceLocator().getJAXBContext(getJAXBContextPath());
        }

        return jaxbContext;
    }

}
