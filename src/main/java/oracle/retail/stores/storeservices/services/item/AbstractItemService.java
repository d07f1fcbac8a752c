/*
 * Looks up point-of-sale items and item search results in the stores database through JPA named
 * and native queries, and fills them with prices, pricing rules, tax rules and localized text.
 * getPOSItem drives getPLUItem, which finds a POSIdentity, wraps it in an aggregation from the
 * bean locator and can attach kit components, related items and sizes. decoratePLUItem then adds
 * prices, rules, tax rules, style, color, size and descriptions, each gated by a request type in
 * the criteria's PLURequestor. The meta tag search and the advanced search collect item
 * identifiers with native SQL, then share getItemSearchResults to build sorted, priced, described
 * results. The offlineDBUsed flag, set through setOfflineDBUsed, turns off image loading in the
 * meta tag search and marks both searches' results with setUsingDerby.
 */
package oracle.retail.stores.storeservices.services.item;

import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import javax.annotation.PostConstruct;
import javax.ejb.TransactionAttribute;
import javax.ejb.TransactionAttributeType;
import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;

import oracle.retail.stores.common.context.BeanLocator;
import oracle.retail.stores.common.item.AdvItemSearchResults;
import oracle.retail.stores.common.item.ItemSearchResult;
import oracle.retail.stores.common.item.RelatedItemSearchResult;
import oracle.retail.stores.common.sql.SQLSelectStatement;
import oracle.retail.stores.common.utility.LocaleMap;
import oracle.retail.stores.common.utility.LocaleRequestor;
import oracle.retail.stores.domain.arts.PLURequestor;
import oracle.retail.stores.domain.stock.ItemSearchCriteriaIfc;
import oracle.retail.stores.foundation.manager.data.DataException;
import oracle.retail.stores.storeservices.entities.item.AssetMessageI18N;
import oracle.retail.stores.storeservices.entities.item.Item;
import oracle.retail.stores.storeservices.entities.item.ItemColor;
import oracle.retail.stores.storeservices.entities.item.ItemColorI18N;
import oracle.retail.stores.storeservices.entities.item.ItemConstantsIfc;
import oracle.retail.stores.storeservices.entities.item.ItemI18N;
import oracle.retail.stores.storeservices.entities.item.ItemImage;
import oracle.retail.stores.storeservices.entities.item.ItemManufacturerI18N;
import oracle.retail.stores.storeservices.entities.item.ItemMessage;
import oracle.retail.stores.storeservices.entities.item.ItemPlanogram;
import oracle.retail.stores.storeservices.entities.item.ItemSearchResultIdentifier;
import oracle.retail.stores.storeservices.entities.item.ItemSearchResultIdentifierIfc;
import oracle.retail.stores.storeservices.entities.item.ItemSize;
import oracle.retail.stores.storeservices.entities.item.ItemSizeI18N;
import oracle.retail.stores.storeservices.entities.item.ItemStyle;
import oracle.retail.stores.storeservices.entities.item.ItemStyleI18N;
import oracle.retail.stores.storeservices.entities.item.KitComponent;
import oracle.retail.stores.storeservices.entities.item.LocationItem;
import oracle.retail.stores.storeservices.entities.item.MerchandiseClassification;
import oracle.retail.stores.storeservices.entities.item.PLUItemAggregationIfc;
import oracle.retail.stores.storeservices.entities.item.POSIdentity;
import oracle.retail.stores.storeservices.entities.item.RelatedItem;
import oracle.retail.stores.storeservices.entities.item.SerializedItemLabelI18N;
import oracle.retail.stores.storeservices.entities.item.StockItem;
import oracle.retail.stores.storeservices.entities.item.UnitOfMeasureI18N;
import oracle.retail.stores.storeservices.entities.price.ClearanceItemPrice;
import oracle.retail.stores.storeservices.entities.price.CorePriceDerivationRule;
import oracle.retail.stores.storeservices.entities.price.DealPriceDerivationRule;
import oracle.retail.stores.storeservices.entities.price.DealPriceDerivationRuleItem;
import oracle.retail.stores.storeservices.entities.price.DepartmentBasedEligibilityRuleID;
import oracle.retail.stores.storeservices.entities.price.GroupPriceDerivationRule;
import oracle.retail.stores.storeservices.entities.price.ItemBasedEligibilityRuleID;
import oracle.retail.stores.storeservices.entities.price.MerchandiseClassBasedEligibilityRuleID;
import oracle.retail.stores.storeservices.entities.price.PermanentItemPrice;
import oracle.retail.stores.storeservices.entities.price.PricingConstantsIfc;
import oracle.retail.stores.storeservices.entities.price.PricingRuleI18N;
import oracle.retail.stores.storeservices.entities.price.PricingRuleID;
import oracle.retail.stores.storeservices.entities.price.TemporaryItemPrice;
import oracle.retail.stores.storeservices.entities.store.DepartmentI18N;
import oracle.retail.stores.storeservices.entities.tax.TaxRateRule;
import oracle.retail.stores.storeservices.services.common.ServiceException;
import oracle.retail.stores.storeservices.services.common.StoresDataService;

import org.apache.commons.collections4.map.MultiValueMap;
import org.apache.commons.lang3.StringUtils;
import org.apache.log4j.Logger;
import org.eclipse.persistence.exceptions.DescriptorException;

/**
 * Base implementation of the {@link ItemServiceIfc}.
 */
public abstract class AbstractItemService extends StoresDataService
        implements ItemServiceIfc, ItemConstantsIfc, PricingConstantsIfc
{

    /**
     * Performs logging, etc. if needed.
     */
    protected Logger logger = Logger.getLogger(getClass());

    /** Flag indicates is using offline DB */
    private boolean offlineDBUsed = false;

    /** Entity manager of the stores persistence unit. */
    @PersistenceContext(unitName = "oracle_retail_stores")
    private EntityManager entityManager;

    /**
     * Initializes the data service with the injected entity manager.
     */
    @PostConstruct
    public void init()
    {
        // @PostConstruct runs after the container has injected entityManager, so the field is
        // already set when it is passed to the base data service. Every named and native query in
        // this class is created through the inherited helpers, so init must run before any service
        // method is called.
        super.initialize(entityManager);
    }

    // ==========================================================================
    // =============== Implementation of ItemServiceIfc =========================
    // ==========================================================================

    /**
     * Performs a POS item search against a the appropriate data source (DB) and store
     * location.
     * 
     * @param criteria An object which contains the search criteria information
     * @return PLUItemAggregationIfc if PLU item exists. Returns null otherwise.
     * @exception ServiceException Thrown if error getting PLU item.
     * @see ItemSearchCriteriaIfc
     */
    @TransactionAttribute(TransactionAttributeType.SUPPORTS)
    @Override
    public PLUItemAggregationIfc getPOSItem(ItemSearchCriteriaIfc criteria)
            throws ServiceException
    {
        // Stays null when no POSIdentity matches the criteria, because getPLUItem returns null in
        // that case and the caller then gets null rather than an empty aggregation.
        PLUItemAggregationIfc posItem = null;
        try
        {
            // Decoration code later calls criteria.getPLURequestor().containsRequestType without
            // null checks, so a default requestor must be put in place before getPLUItem runs. The
            // caller's criteria object is changed in place and keeps the new requestor afterwards.
            if (criteria.getPLURequestor() == null)
            {
                criteria.setPLURequestor(new PLURequestor());
            }
            // Every step of the lookup, decoration and localization runs inside this one try
            // block, so a failure in any query lands in the single catch below.
            posItem = getPLUItem(criteria);
        }
        catch (Exception exception)
        {
            // Log error and throw ServiceException
            String message = "Error looking up Item ID: " + getValidItemID(criteria)
                    + ", Store ID: " + criteria.getStoreNumber() + ".";
            // Catches any Exception, including runtime exceptions thrown by the persistence
            // provider. The message uses getValidItemID, so it names the item number, item ID or
            // POS item ID that matches the search mode actually used.
            logAndThrowServiceException(message, exception, null, null, logger);
        }
        return posItem;
    }

    // ==========================================================================
    // ================= Protected Methods for getting POS Item =================
    // ==========================================================================

    /**
     * Returns an entity along with all of the other entities (position identity,
     * prices, tax rules, rule ids, etc) associated with a POS item.
     * 
     * @param criteria An object which contains the search criteria information
     * @return PLUItemAggregationIfc if item exists. Returns null otherwise.
     */
    protected PLUItemAggregationIfc getPLUItem(ItemSearchCriteriaIfc criteria)
    {
        // Holds the result; it is only assigned when a POSIdentity is found, so a miss returns
        // null.
        PLUItemAggregationIfc pluItem = null;

        POSIdentity posIdn = null;

        // getPOSIdentity returns only the first matching row, or null when the query returns none.
        posIdn = getPOSIdentity(criteria);

        // With no identity there is nothing to decorate. Kit components, related items, sizes and
        // decoration are all skipped and null is returned.
        if (posIdn != null)
        {
            // Create new PlU item aggregation, call logic to populate it
            pluItem = createPLUItem(posIdn);

            // First, check for kit items and if requested, retrieve child kits.
            if (pluItem.getItem().isKitHeader()
                    && (criteria.getPLURequestor().containsRequestType(
                            PLURequestor.RequestType.KitComponents)))
            {
                // Retrieve latest version of components here
                List<PLUItemAggregationIfc> comps = getKitComponentItems(pluItem, criteria);
                // Reached only for kit headers when KitComponents is requested. Each component is
                // built and decorated with the same criteria as the header, so it gets prices,
                // rules and localized text in the same way.
                pluItem.setKitComponents(comps);
            }

            // Retrieve related item information
            if (pluItem.getItem().getRelatedItems() != null
                    && (criteria.getPLURequestor().containsRequestType(
                            PLURequestor.RequestType.RelatedItems)))
            {
                // Fills price, image, descriptions and department on the item's own RelatedItem
                // entities in place; nothing is returned, and the aggregation already refers to
                // those entities through getItem.
                getRelatedItemInfo(pluItem.getItem(), criteria);

            }

            // Retrieve all available item sizes
            if (pluItem.getItem().isSizeRequired())
            {
                // ITEM_FIND_ITEM_SIZES takes no item parameter, so every size the query returns is
                // attached, not only the item's own size. The single item size is handled
                // separately in decoratePLUItem.
                Query qry = createNamedQuery("ITEM_FIND_ITEM_SIZES", ItemSize.class);
                // getResultList returns an empty list when there are no sizes, so the loop then
                // does nothing and an empty list is set as the available sizes.
                List<ItemSize> availableItemSizes = qry.getResultList();
                for (ItemSize itemSize : availableItemSizes)
                {
                    try
                    {
                        // The best-match locale set depends only on the requested locales, so the
                        // same set is computed again for each size in the loop.
                        Set<Locale> locales = LocaleMap.getBestMatch("", criteria
                                .getLocaleRequestor().getLocales());

                        // The size query object is replaced by a localized-description query for
                        // one size ID at a time, restricted to the best-match locales.
                        qry = createNamedQuery("ITEM_FIND_I18N_ITEM_SIZE",
                                ItemSizeI18N.class)
                                .setParameter("itemSizeID",
                                        itemSize.getItemSizeID())
                                .setParameter("locales", locales);

                        List<ItemSizeI18N> i18nSizes = qry.getResultList();
                        // Replaces any existing localized descriptions of the size with the rows
                        // just read, which may be an empty list.
                        itemSize.setLocalizedDescriptions(i18nSizes);
                    }
                    catch (NoResultException nre)
                    {
                        // A size whose localized lookup raises NoResultException is logged and
                        // still kept in the available list with its previous descriptions.
                        logger.warn("ItemSize not found: " + itemSize.getItemSizeID());
                    }
                }
                // Stored on the aggregation only when the item requires a size; otherwise the
                // available sizes are left as they were.
                pluItem.setAvailableItemSizes(availableItemSizes);
            }

            // Call logic to decorate the item, set rules, etc.
            decoratePLUItem(pluItem, criteria);
        }

        // Either the fully decorated aggregation or null when no POSIdentity matched.
        return pluItem;
    }

    /**
     * Returns the first POS identity matching the search criteria.
     * 
     * @param criteria An object which contains the search criteria information
     * @return POSIdentity for the item. Returns null otherwise.
     */
    protected POSIdentity getPOSIdentity(ItemSearchCriteriaIfc criteria)
            throws NoResultException
    {
        List<POSIdentity> pluItems = null;
        Query q = null;
        // If it is searching by ItemNo, use JOIN query.
        if (!criteria.isSearchItemByItemNumber()
                && (criteria.isSearchItemByItemID() || criteria.isSearchItemByPosItemID()))
        {
            // This branch is entered only when item-number search is off and at least one of the
            // item-ID and POS-item-ID flags is on. When both ID flags are on, the item-ID query
            // wins because it is tested first.
            if (criteria.isSearchItemByItemID())
            {
                q = createNamedQuery("ITEM_FIND_PLU_BY_ITEMID", POSIdentity.class)
                        .setParameter("storeID", criteria.getStoreNumber())
                        .setParameter("itemID", criteria.getItemID());
            }
            else if (criteria.isSearchItemByPosItemID())
            {
                // POS item ID search; the POS item ID and store number are bound, and the store
                // limits the match to that store's location items.
                q = createNamedQuery("ITEM_FIND_PLU_BY_POSITEMID", POSIdentity.class)
                        .setParameter("posItemID", criteria.getPosItemID())
                        .setParameter("storeID", criteria.getStoreNumber());
            }
        }
        else
        {
            // Covers item-number search and the case where no search flag is set. The same item
            // number is bound as both itemID and posItemID, so a match on either column counts;
            // for example number 1234 finds an item whose ID or POS ID is 1234.
            q = createNamedQuery("ITEM_FIND_PLU_BY_ITEMID_POSITEMID", POSIdentity.class)
                    .setParameter("posItemID", criteria.getItemNumber())
                    .setParameter("storeID", criteria.getStoreNumber())
                    .setParameter("itemID", criteria.getItemNumber());
        }

        // q is assigned on every path: the outer condition guarantees one inner branch runs, and
        // the else always builds the combined query.
        pluItems = q.getResultList();

        POSIdentity plu = null;
        // Only the first row is used; which row comes first depends on the ordering in the named
        // query, and further matches are ignored.
        if (pluItems.size() > 0)
        {
            plu = pluItems.get(0);
        }

        return plu;
    }

    /**
     * Returns a new pluitemaggregation containing the posIdn object.
     * 
     * @param posIdn POS Identity object usually needed to continue looking up other
     *            item related objects.
     * 
     * @return PLUItemAggregationIfc
     */
    protected PLUItemAggregationIfc createPLUItem(POSIdentity posIdn)
    {
        // The aggregation object is obtained from the bean locator under
        // SERVICE_PLU_ITEM_AGGREGATION rather than constructed here; the POS identity is its
        // starting point for later calls to getItem and getLocationItem.
        PLUItemAggregationIfc plu =
                (PLUItemAggregationIfc)BeanLocator.getServiceBean(SERVICE_PLU_ITEM_AGGREGATION);
        plu.setPOSIdentity(posIdn);

        return plu;
    }

    /**
     * Returns a list of PLUItemAggregations that represent the components of Kit Header
     * with posIdn as a member.
     * 
     * @param posItem PLU item to be decorated with kits.
     * @param criteria Object containing information about the requested item.
     * @return List of kit component PLU item objects.
     * 
     */
    protected List<PLUItemAggregationIfc> getKitComponentItems(
            PLUItemAggregationIfc posItem, ItemSearchCriteriaIfc criteria)
    {
        // Starts empty, so a kit whose components have no POS identity in the store yields an
        // empty list rather than null.
        List<PLUItemAggregationIfc> kitComps = new ArrayList<PLUItemAggregationIfc>();

        // Get the component item ids ...
        List<String> compIDs = getComponentIDs(posItem.getItem());
        // .. and find the child items
        Query qItemID = createNamedQuery("ITEM_FIND_PLUS_BY_ITEMIDS", POSIdentity.class)
                .setParameter("storeID",
                        posItem.getLocationItem().getLocationItemID().getStoreID())
                .setParameter("componentIDs", compIDs);
        // Looks up POS identities for all component IDs in one query, in the store of the kit
        // header's own location item rather than the criteria's store number.
        List<POSIdentity> compPlus = qItemID.getResultList();
        // For each component, create and decorate a child PLU item
        PLUItemAggregationIfc kitComp = null;
        // Components are only decorated, not passed through getPLUItem, so nested kit components,
        // related items and available sizes are not loaded for them.
        for (POSIdentity posIdn : compPlus)
        {
            kitComp = createPLUItem(posIdn);
            decoratePLUItem(kitComp, criteria);
            kitComps.add(kitComp);
        }

        return kitComps;
    }

    /**
     * Returns a list of component IDs based upon the item object
     * 
     * @param item
     * @return List of item id Strings for all components belonging to this item
     */
    protected List<String> getComponentIDs(Item item)
    {
        // Collects the member ID of each kit component in the order the item holds them;
        // duplicates are kept as given.
        List<String> compIDs = new ArrayList<String>();
        // Expects a non-null component list; getPLUItem only calls this path for items that report
        // isKitHeader.
        for (KitComponent comp : item.getKitComponents())
        {
            compIDs.add(comp.getMemberID());
        }

        return compIDs;

    }

    /**
     * Gets the related items information for an item
     * 
     * @param itemEntity
     * @param criteria
     */
    protected void getRelatedItemInfo(Item itemEntity, ItemSearchCriteriaIfc criteria)
    {

        // Expected to be non-null; getPLUItem checks getRelatedItems before calling this method.
        List<RelatedItem> relatedItems = itemEntity.getRelatedItems();
        // Cloning keeps the caller's criteria untouched while the item ID is changed for each
        // related item; one clone is reused and its item ID overwritten on every pass.
        ItemSearchCriteriaIfc cloneCriteria = (ItemSearchCriteriaIfc)criteria.clone();
        // With POS-item-ID search off, getPOSIdentity can only take its item-ID branch, when
        // item-ID search is on, or its combined item-number branch.
        cloneCriteria.setSearchItemByPosItemID(false);
        cloneCriteria.setReturnAllAvailablePrices(false);
        for (RelatedItem relatedItem : relatedItems)
        {
            // The related item's ID becomes the lookup key for this pass of the loop.
            cloneCriteria.setItemID(relatedItem.getRelatedItemId());
            // Related items without a POS identity in the store are left unchanged, with no price,
            // image or descriptions set.
            POSIdentity posIdn = getPOSIdentity(cloneCriteria);
            if (posIdn != null)
            {
                LocationItem locItem = posIdn.getLocationItem();
                Item item = locItem.getItem();
                // Prices are read for the store of the related item's own location item, at the
                // pricing date of the original criteria.
                List<PermanentItemPrice> permPrices =
                        getPermanentItemPrices(item.getItemID(), locItem
                                .getLocationItemID().getStoreID(), criteria
                                .getPricingDate());
                List<TemporaryItemPrice> tempPrices =
                        getTemporaryItemPrices(item.getItemID(), locItem
                                .getLocationItemID().getStoreID(), criteria
                                .getPricingDate());
                List<ClearanceItemPrice> clrPrices =
                        getClearanceItemPrices(item.getItemID(), locItem
                                .getLocationItemID().getStoreID(), criteria
                                .getPricingDate());

                // The calculator receives the permanent, temporary and clearance lists together
                // with the pricing date and reduces them to the single price stored on the related
                // item.
                BigDecimal price =
                        getItemPriceCalculatorService().getPrice(permPrices, tempPrices,
                                clrPrices, criteria.getPricingDate(), -1);
                relatedItem.setPrice(price);
                relatedItem.setItemImage(item.getItemImage());
                // Localized descriptions come from the original criteria's locale requestor,
                // matching the locales used for the main item.
                relatedItem.setLocalizedItemDescriptions(readI18NDescriptions(item
                        .getItemID(), criteria.getLocaleRequestor()));
                
                // The department is copied only when the related item has a POS department, so the
                // related item's department ID stays unset otherwise.
                if (item.getPosDepartment() != null)
                {
                    relatedItem.setDepartmentID(item.getPosDepartment().getDepartmentID());
                }
            }
        }
    }

    /**
     * Retrieve and set decorated items for the plu item being built. Price rules for all
     * available prices, prices, tax rules, and other i18n objects needed for the
     * POSUIManager are set.
     * 
     * @param posItem PLU item to be decorated. It should contain the base POSIdentity.
     * @param criteria Object containing information about the requested item.
     */
    protected void decoratePLUItem(PLUItemAggregationIfc posItem,
            ItemSearchCriteriaIfc criteria)
    {
        // Make local
        LocationItem locItem = posItem.getLocationItem();
        // The item is taken from the location item; the StockItem check further down uses
        // posItem.getItem instead.
        Item item = locItem.getItem();

        // Add price rules if needed.
        if (criteria.getPLURequestor().containsRequestType(
                PLURequestor.RequestType.AdvancedPricingRules))
        {
            // Group and deal rules are fetched before readI18NTables runs at the end of this
            // method, which then localizes the descriptions of exactly these rules.
            getItemPriceRules(posItem, criteria);
        }

        // Add permanent prices, if needed
        if (criteria.getPLURequestor().containsRequestType(PLURequestor.RequestType.Price))
        {
            // Each of the three price lists is read for the item's location store at the
            // criteria's pricing date; an empty list means no price of that kind applies.
            List<PermanentItemPrice> permPrices =
                    getPermanentItemPrices(item.getItemID(), locItem.getLocationItemID()
                            .getStoreID(), criteria.getPricingDate());

            // Add temporary prices, if needed
            List<TemporaryItemPrice> tempPrices =
                    getTemporaryItemPrices(item.getItemID(), locItem.getLocationItemID()
                            .getStoreID(), criteria.getPricingDate());

            List<ClearanceItemPrice> clrPrices =
                    getClearanceItemPrices(item.getItemID(), locItem.getLocationItemID()
                            .getStoreID(), criteria.getPricingDate());

            // All three lists are set together and only when Price is requested; otherwise the
            // aggregation's price lists are not touched here.
            posItem.setPermanentItemPrices(permPrices);
            posItem.setTemporaryItemPrices(tempPrices);
            posItem.setClearanceItemPrices(clrPrices);

        }

        // Check for tax rules
        if (!item.isKitHeader()
                && criteria.getPLURequestor().containsRequestType(
                        PLURequestor.RequestType.TaxRules) && item.getTaxGroupID() != null)
        {

            // Tax rules are looked up for the item's own tax group first, for the criteria's geo
            // code and pricing date.
            int taxGroupID = item.getTaxGroupID();
            List<TaxRateRule> taxRules = getTaxRules(taxGroupID, criteria);
            // Falls back to the POS department's tax group when the item's group gives no rules;
            // for example item group 10 with no rules and department group 20 leads to the rules
            // of group 20 being used.
            if (taxRules.isEmpty() && (locItem.getItem().getPosDepartment() != null))
            {
                int deptTaxGroupID = locItem.getItem().getPosDepartment().getTaxGroupID();
                // If the department's group also has no rules, the empty list from this second
                // query is what gets stored.
                taxRules = getTaxRules(deptTaxGroupID, criteria);
            }

            // The list stored is the item's rules, or the department's rules when the item's own
            // were empty.
            posItem.setTaxRules(taxRules);
        }
        else
        {
            // Kit headers, requests without TaxRules and items with no tax group all get an empty
            // list rather than null, so callers can iterate the tax rules without a null check.
            posItem.setTaxRules(new ArrayList<TaxRateRule>());
        }

        // Style, color and size exist only on StockItem; other item kinds skip this block.
        if (posItem.getItem() instanceof StockItem)
        {
            // We know this a stockItem
            StockItem stockItem = (StockItem)posItem.getItem();

            // Now add secondary items
            if (stockItem.getStyleID() != null)
            {
                // The style is read only when the stock item has a style ID and Style is
                // requested; readItemStyle returns null if the style row is missing, and that null
                // is stored.
                if (criteria.getPLURequestor().containsRequestType(
                        PLURequestor.RequestType.Style))
                {
                    stockItem.setItemStyle(readItemStyle(stockItem.getStyleID(),
                            criteria.getLocaleRequestor()));
                }
            }

            if (stockItem.getColorID() != null)
            {
                // Same pattern for color: an ID must be present and Color requested, and a missing
                // color row stores null.
                if (criteria.getPLURequestor().containsRequestType(
                        PLURequestor.RequestType.Color))
                {
                    stockItem.setItemColor(readItemColor(stockItem.getColorID(), criteria
                            .getLocaleRequestor()));
                }
            }

            if (stockItem.getSizeID() != null)
            {
                // Same pattern for size: an ID must be present and Size requested, and a missing
                // size row stores null.
                if (criteria.getPLURequestor().containsRequestType(
                        PLURequestor.RequestType.Size))
                {
                    stockItem.setItemSize(readItemSize(stockItem.getSizeID(), criteria
                            .getLocaleRequestor()));
                }
            }

        }

        // Check i18n tables, fill for all tables that we expect to find
        readI18NTables(posItem, criteria);
    }

    /**
     * Performs a search against corp and store for both prices and rules associated with
     * the posItem
     * 
     * @param posItem
     * @param criteria
     */
    protected void getItemPriceRules(PLUItemAggregationIfc posItem,
            ItemSearchCriteriaIfc criteria)
    {

        // Get the basics
        Item item = posItem.getLocationItem().getItem();

        // Lookup item price rules
        List<String> storeIDs = new ArrayList<String>();
        // The corporate pricing-rule store comes first and the requesting store second; both are
        // bound together as the storeIDs list, so rules from either store match.
        storeIDs.add(criteria.getCorporatePricingRuleStoreID());
        storeIDs.add(criteria.getStoreNumber());

        // Convert merchandisceClassCodes to list
        ArrayList<String> merchandisceClassCodes = new ArrayList<String>();
        // A null merchandise classification list leaves the code list empty, which makes the group
        // and deal lookups skip every per-class query.
        List<MerchandiseClassification> merchClasses = item.getMerchandiseCodes();
        if (merchClasses != null)
        {
            for (MerchandiseClassification merchClass : merchClasses)
            {
                // Only the classification codes are passed on; the rule lookups bind one code at a
                // time.
                merchandisceClassCodes.add(merchClass.getClassificationCode());
            }
        }

        // Retrieve department id
        String departmentID = null;
        // Without a POS department the department ID stays null, and both rule lookups then skip
        // their department query.
        if (item.getPosDepartment() != null)
        {
            departmentID = item.getPosDepartment().getDepartmentID();
        }

        // Both lists start empty, so an item with no matching rules gets empty rule lists rather
        // than null.
        List<GroupPriceDerivationRule> groupRules =
                new ArrayList<GroupPriceDerivationRule>();
        List<DealPriceDerivationRule> dealRules =
                new ArrayList<DealPriceDerivationRule>();

        // Get group price rules
        List<CorePriceDerivationRule> rules =
                getGroupPriceRules(item.getItemID(), departmentID,
                        merchandisceClassCodes, storeIDs, criteria.getPricingDate());

        // Each rule is sorted by its runtime subclass; rules that are neither group nor deal rules
        // are dropped.
        for (CorePriceDerivationRule rule : rules)
        {

            // The group lookup can return deal rules as well, since PRICING_FIND_PRICING_RULES
            // yields CorePriceDerivationRule rows of either subclass.
            if (rule instanceof GroupPriceDerivationRule)
            {
                groupRules.add((GroupPriceDerivationRule)rule);
            }
            else if (rule instanceof DealPriceDerivationRule)
            {
                dealRules.add((DealPriceDerivationRule)rule);
            }
        }

        // Get deal based rules
        rules =
                getDealPriceRules(item.getItemID(), departmentID, merchandisceClassCodes,
                        storeIDs, criteria.getPricingDate());

        // The deal lookup is sorted by the same test, so a group rule found through a deal ID also
        // ends up in the group list.
        for (CorePriceDerivationRule rule : rules)
        {

            if (rule instanceof GroupPriceDerivationRule)
            {
                groupRules.add((GroupPriceDerivationRule)rule);
            }
            else if (rule instanceof DealPriceDerivationRule)
            {
                dealRules.add((DealPriceDerivationRule)rule);
            }
        }

        // Both lists are replaced on the aggregation even when empty.
        posItem.setGroupPriceRules(groupRules);
        posItem.setDealPriceRules(dealRules);
    }

    /**
     * Returns a list of group pricing rules based upon the input variables.
     * 
     * @param itemID
     * @param departmentID
     * @param merchandisceClassCodes
     * @param storeIDs
     * @param date
     * @return A list of valid and active GroupPriceDerivationRules rules
     */
    protected List<CorePriceDerivationRule> getGroupPriceRules(String itemID,
            String departmentID, List<String> merchandisceClassCodes,
            List<String> storeIDs, Timestamp date)
    {
        // Eligibility rows tied directly to the item ID, for either store in the storeIDs list.
        Query qGroupRules =
                createNamedQuery("PRICING_FIND_ITEM_GROUP_BASED_RULE_IDS",
                        ItemBasedEligibilityRuleID.class).setParameter("itemID", itemID)
                        .setParameter("storeIDs", storeIDs);

        // Get Item based group rules
        List<ItemBasedEligibilityRuleID> itemBasedRuleIDs = qGroupRules.getResultList();

        // Get store-level group rules (item ID "*")
        qGroupRules =
                createNamedQuery("PRICING_FIND_ITEM_GROUP_BASED_RULE_IDS",
                        ItemBasedEligibilityRuleID.class).setParameter("itemID", "*")
                        .setParameter("storeIDs", storeIDs);
        // The same query with the item ID "*" returns eligibility rows that apply to every item in
        // the listed stores.
        List<ItemBasedEligibilityRuleID> storeLevelRuleIDs = qGroupRules.getResultList();

        // Make dept-based lookups
        List<DepartmentBasedEligibilityRuleID> deptBasedRuleIDs = null;
        // The department query runs only when a department ID is known; otherwise deptBasedRuleIDs
        // stays null and its loop below is skipped.
        if (departmentID != null)
        {
            qGroupRules =
                    createNamedQuery("PRICING_FIND_DEPARTMENT_GROUP_BASED_RULE_IDS",
                            ItemBasedEligibilityRuleID.class).setParameter(
                            "departmentID", departmentID).setParameter("storeIDs",
                            storeIDs);
            deptBasedRuleIDs = qGroupRules.getResultList();
        }

        // Input is merch class codes, but we need to find ruleIDs
        ArrayList<MerchandiseClassBasedEligibilityRuleID> merchBasedRuleIDs =
                new ArrayList<MerchandiseClassBasedEligibilityRuleID>();
        // One query per merchandise class code, and none when the list is empty; all results are
        // merged into one list.
        for (String merchandisceClassCode : merchandisceClassCodes)
        {
            qGroupRules =
                    createNamedQuery("PRICING_FIND_MERCH_CLASS_GROUP_BASED_RULE_IDS",
                            ItemBasedEligibilityRuleID.class).setParameter(
                            "merchandiseClassCode", merchandisceClassCode).setParameter(
                            "storeIDs", storeIDs);
            List<MerchandiseClassBasedEligibilityRuleID> ruleIDs =
                    qGroupRules.getResultList();
            merchBasedRuleIDs.addAll(ruleIDs);
        }

        // Collect the IDs of the valid group rules, then query the actual rule
        // object for each of them.
        ArrayList<PricingRuleID> ruleIDs = new ArrayList<PricingRuleID>();

        // For each eligibility row that passes isValidGroupRule, a PricingRuleID is built from its
        // rule ID and store ID. Duplicates are not removed: a rule matched both by item and by
        // department is fetched, and returned, twice.
        PricingRuleID pri = null;
        for (ItemBasedEligibilityRuleID itemBasedRuleID : itemBasedRuleIDs)
        {
            // Item rows that fail isValidGroupRule are not lost; getDealPriceRules runs the same
            // item query and fetches exactly those rows as deal rules.
            if (itemBasedRuleID.isValidGroupRule())
            {
                pri = new PricingRuleID();
                pri.setRuleID(itemBasedRuleID.getItemBasedEligibilityID().getRuleID());
                pri.setStoreID(itemBasedRuleID.getItemBasedEligibilityID().getStoreID());
                ruleIDs.add(pri);
            }
        }

        for (ItemBasedEligibilityRuleID storeLevelRuleID : storeLevelRuleIDs)
        {
            // Store-level rows use the same validity test as item rows.
            if (storeLevelRuleID.isValidGroupRule())
            {
                pri = new PricingRuleID();
                pri.setRuleID(storeLevelRuleID.getItemBasedEligibilityID().getRuleID());
                pri.setStoreID(storeLevelRuleID.getItemBasedEligibilityID().getStoreID());
                ruleIDs.add(pri);
            }
        }

        // Null when no department was given, so there is nothing to collect from department rows.
        if (deptBasedRuleIDs != null)
        {
            for (DepartmentBasedEligibilityRuleID deptBasedRuleID : deptBasedRuleIDs)
            {
                if (deptBasedRuleID.isValidGroupRule())
                {
                    pri = new PricingRuleID();
                    pri.setRuleID(deptBasedRuleID.getDepartmentBasedEligibilityID()
                            .getRuleID());
                    pri.setStoreID(deptBasedRuleID.getDepartmentBasedEligibilityID()
                            .getStoreID());
                    ruleIDs.add(pri);
                }
            }
        }

        // Merchandise class rows are added last, so the rule IDs list in order item, store-level,
        // department, then merchandise class.
        for (MerchandiseClassBasedEligibilityRuleID merchBasedRuleID : merchBasedRuleIDs)
        {
            if (merchBasedRuleID.isValidGroupRule())
            {
                pri = new PricingRuleID();
                pri.setRuleID(merchBasedRuleID.getMerchandiseClassBasedEligibilityID()
                        .getRuleID());
                pri.setStoreID(merchBasedRuleID.getMerchandiseClassBasedEligibilityID()
                        .getStoreID());
                ruleIDs.add(pri);
            }
        }

        List<CorePriceDerivationRule> groupRules = new ArrayList<CorePriceDerivationRule>();
        Query qPricingRules;
        // One query per rule ID and store pair, restricted by the date parameter; a rule that is
        // not in effect at that date simply adds no rows.
        for (PricingRuleID groupRuleID : ruleIDs)
        {
            try
            {
                qPricingRules =
                        createNamedQuery("PRICING_FIND_PRICING_RULES",
                                CorePriceDerivationRule.class).setParameter("ruleID",
                                groupRuleID.getRuleID()).setParameter("storeID",
                                groupRuleID.getStoreID()).setParameter("date", date);
                List<CorePriceDerivationRule> rules = qPricingRules.getResultList();
                groupRules.addAll(rules);
            }
            catch (DescriptorException de)
            {
                // A row the persistence layer cannot map to a rule subclass raises
                // DescriptorException; it is logged at info level and skipped, so the other rules
                // are still returned.
                logger.info("The disciminator column CD_PRDV did not have a value of either 'IT' or 'MM'; "
                        + "this row does not represent a valid pricing rule.");
            }
            catch (NoResultException enr)
            {
                // A missing rule is only logged at debug level; the loop continues with the next
                // ID.
                logger.debug("Pricing rule not found for RuleID ID: "
                        + groupRuleID.getRuleID() + ", Store ID: "
                        + groupRuleID.getStoreID() + ", Date: " + date);
            }
        }
        return groupRules;
    }

    /**
     * Returns a list of deal pricing rules based upon the input variables.
     * 
     * @param itemID
     * @param departmentID
     * @param merchandisceClassCodes
     * @param storeIDs
     * @param date
     * @return A list of valid and active DealPriceDerivationRules rules
     */
    protected List<CorePriceDerivationRule> getDealPriceRules(String itemID,
            String departmentID, List<String> merchandisceClassCodes,
            List<String> storeIDs, Timestamp date)
    {
        // Go after deal item rules
        Query qDealRules =
                createNamedQuery("PRICING_FIND_DEAL_BASED_RULE_IDS",
                        DealPriceDerivationRuleItem.class).setParameter("storeIDs",
                        storeIDs).setParameter("promotionalID", itemID).setParameter(
                        "comparisonBasisCode", Integer.toString(0));
        // The promotionalID parameter carries a different kind of key in each deal query: the item
        // ID with comparison basis "0", the department ID with "1" and each merchandise class code
        // with "2".
        List<DealPriceDerivationRuleItem> dealBasedRuleIDs = qDealRules.getResultList();

        // Go after department-based deals
        if (departmentID != null)
        {
            // Department deals are added only when a department ID is known.
            qDealRules =
                    createNamedQuery("PRICING_FIND_DEAL_BASED_RULE_IDS",
                            DealPriceDerivationRuleItem.class).setParameter("storeIDs",
                            storeIDs).setParameter("promotionalID", departmentID)
                    .setParameter("comparisonBasisCode", Integer.toString(1));
            List<DealPriceDerivationRuleItem> tempRules = qDealRules.getResultList();
            // Department rows are appended to the item rows, so the combined list keeps item deals
            // first.
            dealBasedRuleIDs.addAll(tempRules);
        }

        // Go after merch class-based deals
        for (String merchandisceClassCode : merchandisceClassCodes)
        {
            qDealRules =
                    createNamedQuery("PRICING_FIND_DEAL_BASED_RULE_IDS",
                            DealPriceDerivationRuleItem.class).setParameter("storeIDs",
                            storeIDs).setParameter("promotionalID", merchandisceClassCode)
                    .setParameter("comparisonBasisCode", Integer.toString(2));
            List<DealPriceDerivationRuleItem> tempRules = qDealRules.getResultList();
            // Merchandise class deals follow, one query per class code, all appended to the same
            // list.
            dealBasedRuleIDs.addAll(tempRules);
        }

        // Item-based rule IDs; those that are not group rules are added as deals below
        Query qGroupRules =
                createNamedQuery("PRICING_FIND_ITEM_GROUP_BASED_RULE_IDS",
                        ItemBasedEligibilityRuleID.class).setParameter("itemID", itemID)
                        .setParameter("storeIDs", storeIDs);
        // The same item-based eligibility query as in getGroupPriceRules; here only the rows that
        // fail isValidGroupRule are used, the complement of the group path.
        List<ItemBasedEligibilityRuleID> itemBasedRuleIDs = qGroupRules.getResultList();

        List<CorePriceDerivationRule> dealRules = new ArrayList<CorePriceDerivationRule>();
        Query qPricingRules;
        // Each deal eligibility row is resolved to its rule at the given date, and the rules are
        // collected in the same order as the rows.
        for (DealPriceDerivationRuleItem dealBasedRuleID : dealBasedRuleIDs)
        {
            try
            {
                qPricingRules =
                        createNamedQuery("PRICING_FIND_PRICING_RULES",
                                CorePriceDerivationRule.class).setParameter("ruleID",
                                dealBasedRuleID.getItemPricingRuleID().getRuleID())
                                .setParameter("storeID",
                                        dealBasedRuleID.getItemPricingRuleID().getStoreID())
                                .setParameter("date", date);
                List<CorePriceDerivationRule> rules = qPricingRules.getResultList();
                dealRules.addAll(rules);
            }
            catch (DescriptorException de)
            {
                // DescriptorException is logged and the row skipped, the same way as in the group
                // lookup.
                logger.info("The disciminator column CD_PRDV did not have a value of either 'IT' or 'MM'; "
                        + "this row does represent a valid pricing rule.");
            }
            catch (NoResultException enr)
            {
                // A deal rule that cannot be found only produces a debug message.
                logger.debug("Pricing rule not found for RuleID ID: "
                        + dealBasedRuleID.getItemPricingRuleID().getRuleID() + ", Store ID: "
                        + dealBasedRuleID.getItemPricingRuleID().getStoreID() + ", Date: "
                        + date);
            }
        }

        // Add the item based rules that are not group rules
        for (ItemBasedEligibilityRuleID itemBasedRuleID : itemBasedRuleIDs)
        {
            // These lookups have no try block, so a DescriptorException or NoResultException
            // raised here is not caught in this method and reaches the caller.
            if (!itemBasedRuleID.isValidGroupRule())
            {
                qPricingRules =
                        createNamedQuery("PRICING_FIND_PRICING_RULES",
                                CorePriceDerivationRule.class).setParameter("ruleID",
                                itemBasedRuleID.getItemBasedEligibilityID().getRuleID())
                                .setParameter("storeID",
                                        itemBasedRuleID.getItemBasedEligibilityID()
                                                .getStoreID()).setParameter("date", date);
                List<CorePriceDerivationRule> rules = qPricingRules.getResultList();
                dealRules.addAll(rules);
            }
        }

        // Holds both deal-eligibility rules and non-group item rules; getItemPriceRules later
        // sorts them by subclass anyway.
        return dealRules;
    }

    /**
     * Returns tax rules based upon the taxGroupID.
     * 
     * @param taxGroupID Tax group id to search.
     * @return List of TaxRateRules
     */
    protected List<TaxRateRule> getTaxRules(int taxGroupID, ItemSearchCriteriaIfc criteria)
    {
        // Retrieve tax rules if needed
        Query qry =
                createNamedQuery("ITEM_FIND_TAXRULES", TaxRateRule.class).setParameter(
                        "taxGroupID", taxGroupID).setParameter("geoCode",
                        criteria.getGeoCode()).setParameter("date", criteria.getPricingDate());
        // Rules are limited by tax group, the criteria's geo code and the pricing date;
        // getResultList gives an empty list when nothing matches, which triggers the department
        // fallback in decoratePLUItem.
        List<TaxRateRule> taxRules = qry.getResultList();

        return taxRules;
    }

    /**
     * Returns a list of temporary price information for the given item, store, date,
     * time.
     * 
     * @param itemID Id of the item being priced
     * @param storeID Id of the store for the price
     * @param dateTime DateTime when the price in is effect
     * @return List of TemporaryItemPrices. Can be empty if none exist.
     */
    protected List<TemporaryItemPrice> getTemporaryItemPrices(String itemID,
            String storeID, Timestamp dateTime)
    {
        // Temporary prices in effect at dateTime for the item in the store; no filtering or
        // ordering happens in this method.
        Query tempPrcQry =
                createNamedQuery("PRICING_FIND_ITEM_TEMP_PRICE", TemporaryItemPrice.class)
                        .setParameter("itemID", itemID).setParameter("storeID", storeID)
                        .setParameter("effectiveDate", dateTime);
        List<TemporaryItemPrice> tempPrices = tempPrcQry.getResultList();

        return tempPrices;
    }
    
    /**
     * Returns a list of clearance price information for the given item, store, date, time.
     * Used to show the clearance badges in the results, the real item price
     * will be determined by the price calculator logic
     * 
     * @param itemID Id of the item being priced
     * @param storeID Id of the store for the price
     * @param dateTime DateTime when the price in is effect
     * @return List of ClearanceItemPrice. Can be empty if none exist.
     */
    protected List<ClearanceItemPrice> getClearanceItemPrices(String itemID,
            String storeID, Timestamp dateTime)
    {
        // Clearance prices in effect at dateTime; a non-empty list is what makes
        // getItemSearchResults mark a result as on clearance.
        Query tempPrcQry =
                createNamedQuery("PRICING_FIND_ITEM_CLR_PRICE", ClearanceItemPrice.class)
                        .setParameter("itemID", itemID).setParameter("storeID", storeID)
                        .setParameter("effectiveDate", dateTime);
        List<ClearanceItemPrice> clrPrices = tempPrcQry.getResultList();

        return clrPrices;
    }

    /**
     * Returns a list of permanent price information for the given item, store, date,
     * time.
     * 
     * @param itemID Id of the item being priced
     * @param storeID Id of the store for the price
     * @param dateTime DateTime when the price in is effect
     * @return List of PermanentItemPrices. Can be empty if none exist.
     */
    protected List<PermanentItemPrice> getPermanentItemPrices(String itemID,
            String storeID, Timestamp dateTime)
    {
        // Permanent prices in effect at dateTime; all three price lookups take the same item,
        // store and date parameters and are normally called together.
        Query qry =
                createNamedQuery("PRICING_FIND_ITEM_PERM_PRICE", PermanentItemPrice.class)
                        .setParameter("itemID", itemID).setParameter("storeID", storeID)
                        .setParameter("effectiveDate", dateTime);
        List<PermanentItemPrice> permPrices = qry.getResultList();
        return permPrices;
    }

    /**
     * Returns color item object based upon the input colorID. Internationalization
     * tables are also populated.
     * 
     * @param colorID
     * @return ItemColor object
     */
    protected ItemColor readItemColor(String colorID, LocaleRequestor localeRequestor)
    {
        // getSingleResult throws NoResultException when no color row exists, caught below, and
        // NonUniqueResultException when several exist, which is not caught here.
        Query qry =
                createNamedQuery("ITEM_FIND_ITEM_COLOR", ItemColor.class).setParameter(
                        "colorID", colorID);

        ItemColor itemColor = null;
        try
        {
            itemColor = (ItemColor)qry.getSingleResult();
            if (itemColor != null)
            {
                // Localized color descriptions are restricted to the best-match locale set for the
                // requested locales.
                Set<Locale> locales =
                        LocaleMap.getBestMatch("", localeRequestor.getLocales());

                qry =
                        createNamedQuery("ITEM_FIND_I18N_ITEM_COLOR", ItemColorI18N.class)
                                .setParameter("colorID", colorID).setParameter("locales",
                                        locales);
                List<ItemColorI18N> colors = qry.getResultList();
                // The descriptions list replaces any previous one on the color and may be empty.
                itemColor.setLocalizedDescriptions(colors);
            }
        }
        catch (NoResultException nre)
        {
            // On a missing color row the method logs and returns null, so callers must check the
            // result.
            logger.warn("ItemColor not found:" + colorID);
        }

        return itemColor;
    }

    /**
     * Returns size item object based upon the input sizeID. Internationalization tables
     * are also populated.
     * 
     * @param sizeID
     * @return ItemSize object
     */
    protected ItemSize readItemSize(String sizeID, LocaleRequestor localeRequestor)
    {
        // Same lookup pattern as readItemColor: a single size row by size ID, then its localized
        // rows.
        Query qry =
                createNamedQuery("ITEM_FIND_ITEM_SIZE", ItemSize.class).setParameter(
                        "itemSizeID", sizeID);

        ItemSize itemSize = null;
        try
        {
            itemSize = (ItemSize)qry.getSingleResult();
            if (itemSize != null)
            {
                Set<Locale> locales =
                        LocaleMap.getBestMatch("", localeRequestor.getLocales());

                qry =
                        createNamedQuery("ITEM_FIND_I18N_ITEM_SIZE", ItemSizeI18N.class)
                                .setParameter("itemSizeID", sizeID).setParameter(
                                        "locales", locales);

                List<ItemSizeI18N> sizes = qry.getResultList();
                // Sets the size's localized descriptions; getItemSearchResults later uses the
                // first of them as the size description.
                itemSize.setLocalizedDescriptions(sizes);
            }
        }
        catch (NoResultException nre)
        {
            // A missing size row gives null after logging.
            logger.warn("ItemSize not found: " + sizeID);
        }

        return itemSize;
    }

    /**
     * Returns style item object based upon the input styleID. Internationalization tables
     * are also populated.
     * 
     * @param styleID
     * @return ItemStyle object
     */
    protected ItemStyle readItemStyle(String styleID, LocaleRequestor localeRequestor)
    {
        // Same pattern again for style: one style row, then localized rows for the best-match
        // locales.
        Query qry =
                createNamedQuery("ITEM_FIND_ITEM_STYLE", ItemStyle.class).setParameter(
                        "styleID", styleID);

        ItemStyle itemStyle = null;
        try
        {
            itemStyle = (ItemStyle)qry.getSingleResult();
            if (itemStyle != null)
            {
                Set<Locale> locales =
                        LocaleMap.getBestMatch("", localeRequestor.getLocales());

                qry =
                        createNamedQuery("ITEM_FIND_I18N_ITEM_STYLE", ItemStyleI18N.class)
                                .setParameter("styleID", styleID).setParameter("locales",
                                        locales);

                List<ItemStyleI18N> styles = qry.getResultList();
                itemStyle.setLocalizedDescriptions(styles);
            }
        }
        catch (NoResultException nre)
        {
            logger.warn("ItemStyle not found: " + styleID);
        }
        // Null when the style row was not found.
        return itemStyle;
    }

    /**
     * Fills the localized descriptions of the item and its related objects.
     * 
     * @param posItem
     * @param criteria
     */
    protected void readI18NTables(PLUItemAggregationIfc posItem,
            ItemSearchCriteriaIfc criteria)
    {

        // All localized lookups in this method use the same locale requestor from the criteria.
        LocaleRequestor localeRequestor = criteria.getLocaleRequestor();
        // Check i18n tables, fill for all tables that we expect to find
        if (criteria.getPLURequestor().containsRequestType(
                PLURequestor.RequestType.LocalizedDescription))
        {
            // The item description is filled only when LocalizedDescription is requested.
            posItem.getItem().setLocalizedDescriptions(
                    readI18NDescriptions(posItem.getItem().getItemID(), localeRequestor));
        }

        // Department names need both a POS department and the POSDepartment request type.
        if ((posItem.getItem().getPosDepartment() != null)
                && (criteria.getPLURequestor().containsRequestType(
                        PLURequestor.RequestType.POSDepartment)))
        {
            posItem.getItem().getPosDepartment().setLocalizedDescriptions(
                    readI18NDepartments(posItem.getItem().getPosDepartment()
                            .getDepartmentID(), localeRequestor));
        }

        // The manufacturer ID is read from the POS identity, but the localized names are stored on
        // the item entity.
        if (posItem.getPOSIdentity().getManufacturerID() != null
                && (criteria.getPLURequestor().containsRequestType(
                        PLURequestor.RequestType.Manufacturer)))
        {
            posItem.getItem().setLocalizedManufactures(
                    readI18NManufactures(posItem.getPOSIdentity().getManufacturerID(),
                            localeRequestor));
        }

        if (posItem.getItem() instanceof StockItem)
        {
            StockItem stockItem = (StockItem)posItem.getItem();
            // Unit of measure names are read for any stock item that has a unit, with no request
            // type check.
            if (stockItem.getUnitOfMeasure() != null)
            {
                stockItem.getUnitOfMeasure().setLocaleDescriptions(
                        readI18NUOM(stockItem.getUnitOfMeasure().getUnitOfMeasureID(),
                                localeRequestor));
            }
            // Check if requires serialization
            if (stockItem.getUINLableID() != null
                    && stockItem.getUINLableID().length() > 0)
            {
                // Serialization label names are read only when the label ID is non-empty, again
                // without a request type check.
                stockItem.setLocalizedLableNames(readI18NUINLabels(stockItem
                        .getUINLableID(), localeRequestor));
            }

            // Check if requires item messages
            if (stockItem.getItemMessages() != null
                    && (criteria.getPLURequestor().containsRequestType(
                            PLURequestor.RequestType.ItemMessages)))
            {

                // Each message's localized text is looked up by its message ID.
                List<ItemMessage> messages = stockItem.getItemMessages();
                for (ItemMessage message : messages)
                {

                    // A null list is replaced by the query result; an existing list has the result
                    // appended, so calling this method twice on the same item adds each message
                    // text again.
                    if (message.getLocalizedAssetMessages() == null)
                    {
                        message.setLocalizedAssetMessages(readI18NMessages(message
                                .getMessageID(), localeRequestor));
                    }
                    else
                    {
                        message.getLocalizedAssetMessages().addAll(
                                readI18NMessages(message.getMessageID(), localeRequestor));
                    }
                }
            }
        }

        if (posItem.getDealPriceRules() != null)
        {
            // Deal rules are set only when AdvancedPricingRules was requested; when they exist,
            // their descriptions are always localized here, keyed by rule ID and store ID.
            List<DealPriceDerivationRule> rules = posItem.getDealPriceRules();
            for (DealPriceDerivationRule rule : rules)
            {
                rule.setLocalizedDescriptions(readI18NRuleDescriptions(rule
                        .getPricingRuleID().getRuleID(), rule.getPricingRuleID()
                        .getStoreID(), localeRequestor));
            }
        }

        if (posItem.getGroupPriceRules() != null)
        {
            // Group rules are localized the same way as deal rules.
            List<GroupPriceDerivationRule> rules = posItem.getGroupPriceRules();
            for (GroupPriceDerivationRule rule : rules)
            {
                rule.setLocalizedDescriptions(readI18NRuleDescriptions(rule
                        .getPricingRuleID().getRuleID(), rule.getPricingRuleID()
                        .getStoreID(), localeRequestor));
            }
        }
    }

    /**
     * Returns a list of pricing rule descriptions for the rule and store IDs.
     * 
     * @param ruleID
     * @param storeID
     * @param localeRequestor
     * @return
     */
    protected List<PricingRuleI18N> readI18NRuleDescriptions(String ruleID,
            String storeID, LocaleRequestor localeRequestor)
    {

        // Starts as an empty list, so a NoResultException leaves the caller with an empty list,
        // never null; the same holds for every readI18N method below.
        List<PricingRuleI18N> ruleDescriptions = new ArrayList<PricingRuleI18N>();
        try
        {
            Set<Locale> locales =
                    LocaleMap.getBestMatch("", localeRequestor.getLocales());
            // Rule descriptions are keyed by both rule ID and store ID, because the same rule ID
            // can exist in the corporate store and in the local store.
            Query qry =
                    createNamedQuery("PRICING_FIND_I18N_PRICING_RULE", ItemI18N.class)
                            .setParameter("ruleID", ruleID)
                            .setParameter("storeID", storeID)
                            .setParameter("locales", locales);
            ruleDescriptions = qry.getResultList();
        }
        catch (NoResultException enr)
        {
            logger.debug("Localized pricing rule descriptions not found for id: "
                    + ruleID + ".");
        }

        return ruleDescriptions;
    }

    /**
     * Returns a list of message description i18n objects for the input messageID.
     * 
     * @param messageID
     * @param localeRequestor
     * @return
     */
    protected List<AssetMessageI18N> readI18NMessages(Integer messageID,
            LocaleRequestor localeRequestor)
    {
        // Same empty-list default as the other readI18N lookups.
        List<AssetMessageI18N> i8Messages = new ArrayList<AssetMessageI18N>();
        try
        {
            Set<Locale> locales =
                    LocaleMap.getBestMatch("", localeRequestor.getLocales());
            // Message texts are selected by message ID and the best-match locales.
            Query qry =
                    createNamedQuery("ITEM_FIND_I18N_MESSAGES", AssetMessageI18N.class)
                            .setParameter("messageId", messageID).setParameter("locales",
                                    locales);
            i8Messages = qry.getResultList();
        }
        catch (NoResultException enr)
        {
            logger.debug("Localized message text not found for id: " + messageID + ".");
        }

        return i8Messages;
    }

    /**
     * Returns the list of SerializedItemLabelI18N for the passed labelID and
     * localeRequestor.
     * 
     * @param lableID
     * @param localeRequestor
     * @return List of <code>SerializedItemLabelI18N</code> associated with the supplied
     *         label id.
     */
    protected List<SerializedItemLabelI18N> readI18NUINLabels(String lableID,
            LocaleRequestor localeRequestor)
    {
        // Same empty-list default; the label ID selects the localized label names.
        List<SerializedItemLabelI18N> labels = new ArrayList<SerializedItemLabelI18N>();
        try
        {
            Set<Locale> locales =
                    LocaleMap.getBestMatch("", localeRequestor.getLocales());
            Query qry =
                    createNamedQuery("ITEM_FIND_I18N_SERIALIZE_ITEM_LABEL",
                            SerializedItemLabelI18N.class).setParameter("labelID", lableID)
                            .setParameter("locales", locales);
            labels = qry.getResultList();
        }
        catch (NoResultException enr)
        {
            logger.debug("UIN label names not found for id: " + lableID + ".");
        }

        return labels;
    }

    /**
     * Returns a list of UnitOfMeasureI18N objects for the corresponding UOMID.
     * 
     * @param unitOfMeasureID Id of the uom.
     * @param localeRequestor
     * @return List of localized descriptions.
     */
    protected List<UnitOfMeasureI18N> readI18NUOM(String unitOfMeasureID,
            LocaleRequestor localeRequestor)
    {
        // Same pattern; callers in this class use the first row's name as the unit description.
        List<UnitOfMeasureI18N> uom = new ArrayList<UnitOfMeasureI18N>();
        try
        {
            Set<Locale> locales =
                    LocaleMap.getBestMatch("", localeRequestor.getLocales());
            Query qry =
                    createNamedQuery("ITEM_FIND_I18N_UNIT_OF_MEASURE",
                            UnitOfMeasureI18N.class).setParameter("unitOfMeasureID",
                            unitOfMeasureID).setParameter("locales", locales);
            uom = qry.getResultList();
        }
        catch (NoResultException enr)
        {
            logger.debug("UOM names not found for id: " + unitOfMeasureID + ".");
        }

        return uom;
    }

    /**
     * Returns a list of ItemManufacturerI18N objects for the manufacturerID.
     * 
     * @param manufacturerID Id of the manufacturer.
     * @param localeRequestor
     * @return List of localized descriptions.
     */
    protected List<ItemManufacturerI18N> readI18NManufactures(Integer manufacturerID,
            LocaleRequestor localeRequestor)
    {
        // Same pattern; the manufacturer ID is an Integer, bound as given.
        List<ItemManufacturerI18N> manufacturers = new ArrayList<ItemManufacturerI18N>();
        try
        {
            Set<Locale> locales =
                    LocaleMap.getBestMatch("", localeRequestor.getLocales());
            Query qry =
                    createNamedQuery("ITEM_FIND_I18N_MANUFACTURER_NAMES",
                            ItemManufacturerI18N.class).setParameter("manufactureID",
                            manufacturerID).setParameter("locales", locales);
            manufacturers = qry.getResultList();
        }
        catch (NoResultException enr)
        {
            logger.debug("Manufacturers names not found for id: " + manufacturerID + ".");
        }

        return manufacturers;
    }

    /**
     * Returns a list of names for the corresponding department.
     * 
     * @param departmentID Id of the dept.
     * @param localeRequestor
     * @return List of localized descriptions.
     */
    protected List<DepartmentI18N> readI18NDepartments(String departmentID,
            LocaleRequestor localeRequestor)
    {
        // Same pattern; getItemSearchResults uses the first row's name as the department
        // description.
        List<DepartmentI18N> departments = new ArrayList<DepartmentI18N>();
        try
        {
            Set<Locale> locales =
                    LocaleMap.getBestMatch("", localeRequestor.getLocales());
            Query qry =
                    createNamedQuery("ITEM_FIND_I18N_DEPARTMENT", DepartmentI18N.class)
                            .setParameter("departmentID", departmentID).setParameter(
                                    "locales", locales);
            departments = qry.getResultList();
        }
        catch (NoResultException enr)
        {
            logger.debug("Department names not found for id: " + departmentID + ".");
        }

        return departments;
    }

    /**
     * Returns a list of ItemI18N descriptions that back the itemID
     * 
     * @param itemID
     * @param localeRequestor
     * @return
     */
    protected List<ItemI18N> readI18NDescriptions(String itemID,
            LocaleRequestor localeRequestor)
    {
        // Same pattern; callers use the first row for short and long descriptions.
        List<ItemI18N> descriptions = new ArrayList<ItemI18N>();
        try
        {
            Set<Locale> locales =
                    LocaleMap.getBestMatch("", localeRequestor.getLocales());
            Query qry =
                    createNamedQuery("ITEM_FIND_I18N_DESCRIPTIONS", ItemI18N.class)
                            .setParameter("itemID", itemID).setParameter("locales",
                                    locales);
            descriptions = qry.getResultList();
        }
        catch (NoResultException enr)
        {
            logger.debug("Descriptions not found for item id: " + itemID + ".");
        }

        return descriptions;
    }

    /**
     * Returns the parent merchandise hierarchy groups of the given group, each as group
     * name, level ID and level name.
     * 
     * @param merchandiseGroupID
     * @param criteria
     * @return List of <code>String[]</code>, or null if none were found
     */
    protected List<String[]> readItemParentGroups(String merchandiseGroupID,
            ItemSearchCriteriaIfc criteria)
    {
        // Stays null, not empty, when the query returns no rows, and getItemSearchResults checks
        // for null before setting parent groups.
        List<String[]> parentGroups = null;
        try
        {
            Set<Locale> locales =
                    LocaleMap.getBestMatch("", criteria.getLocaleRequestor()
                            .getLocales());
            Iterator<Locale> it = locales.iterator();
            // The IN list has one placeholder per best-match locale; with three locales the loop
            // appends "?," twice and the final step adds "?)", giving "(?,?,?)".
            int inParamSize = locales.size(), i = 0;

            // One bind parameter per locale
            StringBuilder sbm = new StringBuilder();
            sbm.append("(");
            for (i = 0; i < inParamSize - 1; i++)
            {
                sbm.append("?,");
            }

            if (i == inParamSize - 1)
            {
                sbm.append("?)");
            }

            // Hierarchical query walking the merchandise hierarchy up from the group
            String qrString =
                    "SELECT DISTINCT gp.NM_MRHRC_GP, lv8.ID_MRHRC_LV, lv8.NM_MRHRC_LV"
                            + " FROM CO_MRHRC_LV_I8 lv8, CO_MRHRC_GP_I8 gp, "
                            + "(SELECT hry.ID_MRHRC_GP_CHLD, hry.ID_MRHRC_LV"
                            + " FROM  ST_ASCTN_MRHRC hry"
                            + " WHERE hry.ID_MRHRC_FNC = ?"
                            + " START WITH hry.ID_MRHRC_GP_CHLD =  ?"
                            + " CONNECT BY NOCYCLE PRIOR hry.ID_MRHRC_GP_PRNT = hry.ID_MRHRC_GP_CHLD) asn "
                            + " WHERE lv8.ID_MRHRC_LV = asn.ID_MRHRC_LV+1"
                            + " AND lv8.LCL = gp.LCL"
                            + " AND lv8.ID_MRHRC_FNC = ?"
                            + " AND lv8.LCL IN " + sbm.toString()
                            + " AND gp.ID_MRHRC_GP = asn.ID_MRHRC_GP_CHLD "
                            + " ORDER BY 2";

            // Native SQL using Oracle's START WITH and CONNECT BY syntax: it walks from the given
            // group up through its parents, NOCYCLE stops at loops, each group is joined to the
            // localized level one above its association level, and ORDER BY 2 sorts by level ID.
            Query qry = createNativeQuery(qrString);
            int n = 0;
            // Positional binds must follow the placeholder order in the text: hierarchy function,
            // start group, hierarchy function again, then one locale per remaining placeholder.
            qry.setParameter(++n, criteria.getDefaultHierarchyID());
            // The start group ID passes through getSafeString, which wraps an ID containing a
            // colon in single quotes before it is bound.
            qry.setParameter(++n, getSafeString(merchandiseGroupID));
            qry.setParameter(++n, criteria.getDefaultHierarchyID());

            while (it.hasNext())
            {
                // Locales are bound in the set's iteration order as their toString form, for
                // example en_US.
                qry.setParameter(++n, it.next().toString());
            }

            List<Object> objects = qry.getResultList();

            if (objects.size() > 0)
            {
                // The list is created only when at least one row came back, which keeps the null
                // result for no rows.
                parentGroups = new ArrayList<String[]>();
            }

            for (i = 0; i < objects.size(); i++)
            {
                // Group name, level ID, level name
                Object[] row = (Object[])objects.get(i);
                // Each row holds group name, level ID and level name; the level ID arrives as a
                // BigDecimal from the native query and is turned into a string.
                String[] s = new String[row.length];
                s[0] = (String)row[0];
                s[1] = ((BigDecimal)row[1]).toString();
                s[2] = (String)row[2];
                parentGroups.add(s);
            }

        }
        catch (NoResultException enr)
        {
            logger.debug("Parent Groups not found for merchandise Group id: "
                    + merchandiseGroupID + ".");
        }

        return parentGroups;
    }
    
    /**
     * Returns the item ID given the search criteria type. If none match, an empty string is returned.
     * 
     * @param criteria
     * @return
     */
    private String getValidItemID(ItemSearchCriteriaIfc criteria)
    {
        // Mirrors the branch choice in getPOSIdentity so error messages report the same ID the
        // lookup used; it is used only to build the message in getPOSItem.
        String returnID = "";
        if (!criteria.isSearchItemByItemNumber() && 
                (criteria.isSearchItemByItemID() || criteria.isSearchItemByPosItemID()) )
        {
            if (criteria.isSearchItemByItemID())
            {
                returnID = criteria.getItemID();
            }
            else if (criteria.isSearchItemByPosItemID())
            {
                returnID = criteria.getPosItemID();
            }
        }
        else
        {
            returnID = criteria.getItemNumber();
        }
        return returnID;
    }

    /**
     * Builds the search results for the given item identifiers, sorted by department
     * description.
     * 
     * @param identifiers
     * @param criteria
     * @param storeID
     * @param dateTime
     * @param imageFlag
     * @return a List of <code>ItemSearchResult</code>.
     */
    protected List<ItemSearchResult> getItemSearchResults(
            List<ItemSearchResultIdentifierIfc> identifiers , ItemSearchCriteriaIfc criteria , 
            String storeID , Timestamp dateTime , boolean imageFlag)
    {
        // One locale requestor and one price calculator are used for every identifier in the loop.
        LocaleRequestor localeRequestor = criteria.getLocaleRequestor();
        ItemPriceCalculatorIfc itemPriceCalculator = getItemPriceCalculatorService();
        // Sized to the identifier count since exactly one result is added per identifier.
        List<ItemSearchResult> results = new ArrayList<ItemSearchResult>(identifiers.size());
        
        for (ItemSearchResultIdentifierIfc itemIdentifier : identifiers)
        {
            ItemSearchResult itemResult = new ItemSearchResult();
            itemResult.setItemID(itemIdentifier.getItemID());
            itemResult.setStoreID(storeID);
            itemResult.setItemTypeCode(itemIdentifier.getItemTypeCode());
            // Only the first localized description is used; which one is first depends on the
            // named query's ordering.
            List<ItemI18N> descriptions = readI18NDescriptions(itemIdentifier.getItemID(), localeRequestor);
            if (descriptions.size() > 0)
            {
                itemResult.setItemShortDescription(descriptions.get(0).getShortDescription());
                itemResult.setItemDescription(descriptions.get(0).getDescription());
            }
           
            // The color ID is copied onto the result only when a localized color description was
            // found.
            if (itemIdentifier.getColorID()  != null)
            {
                ItemColor color = readItemColor(itemIdentifier.getColorID(), localeRequestor);
                if (color != null)
                {
                    List<ItemColorI18N> colorI18NList =color.getLocalizedDescriptions();
                    if (colorI18NList != null && colorI18NList.size() > 0)
                    {
                        itemResult.setColorDescription(colorI18NList.get(0).getColorDescription());
                        itemResult.setColorID(itemIdentifier.getColorID());
                    }                   
                }                
            }
            // The department lookup runs even when the identifier has no department ID; the ID and
            // name are set only when a name is found.
            List<DepartmentI18N> departments = readI18NDepartments(itemIdentifier.getDepartmentID(), localeRequestor);
            if (departments.size() > 0)
            {
                itemResult.setDepartmentID(itemIdentifier.getDepartmentID());
                itemResult.setDepartmentDescription(departments.get(0).getName());
            }
            
            // Size descriptions are read the same way as color, but the size ID itself is not
            // copied onto the result.
            if (itemIdentifier.getSizeID() != null)
            {
                ItemSize size =readItemSize(itemIdentifier.getSizeID(), localeRequestor);
                if (size != null)
                {
                    List<ItemSizeI18N> sizeI18NList = size.getLocalizedDescriptions();
                    if (sizeI18NList != null && sizeI18NList.size() > 0)
                    {
                        itemResult.setSizeDescription(sizeI18NList.get(0).getTableDescription());
                    }                   
                }                
            }

            // Style follows the color pattern: description and ID are set only when a localized
            // style description exists.
            if (itemIdentifier.getStyleID() != null)
            {
                ItemStyle style = readItemStyle(itemIdentifier.getStyleID(), localeRequestor);
                if (style != null)
                {
                    List<ItemStyleI18N> styleI18NList = style.getLocalizedDescriptions();
                    if (styleI18NList != null && styleI18NList.size() > 0)
                    {
                        itemResult.setStyleDescription(styleI18NList.get(0).getStyleDesc());
                        itemResult.setStyleID(itemIdentifier.getStyleID());
                    }                   
                }                
            }
            
            // The unit of measure ID and name are set together, only when a localized name is
            // found.
            List<UnitOfMeasureI18N> uoms = readI18NUOM(itemIdentifier.getUnitOfMeasureID(), localeRequestor);
            if (uoms.size() > 0)
            {
                itemResult.setUnitOfMeasureID(itemIdentifier.getUnitOfMeasureID());
                itemResult.setUnitOfMeasureDescription(uoms.get(0).getName());
            }

            // Prices use the storeID and dateTime arguments, the same for every identifier in the
            // list.
            List<PermanentItemPrice> permanentItemPrices = getPermanentItemPrices(itemIdentifier.getItemID(), storeID, dateTime);
            List<TemporaryItemPrice> temporaryItemPrices = getTemporaryItemPrices(itemIdentifier.getItemID(), storeID, dateTime);
            List<ClearanceItemPrice> clearanceItemPrices = getClearanceItemPrices(itemIdentifier.getItemID(), storeID, dateTime);
            BigDecimal price = itemPriceCalculator.getPrice(permanentItemPrices,
                    temporaryItemPrices, clearanceItemPrices, dateTime, -1);
            // Any clearance price row in effect marks the result as on clearance, whatever price
            // the calculator chose.
            if (clearanceItemPrices != null && !clearanceItemPrices.isEmpty()) 
                {itemResult.setOnClearance(true);}
            itemResult.setPrice(price);

            // Images are read only when requested; the meta tag search turns this off when the
            // offline database is in use.
            if (imageFlag)
            {
                ItemImage image = readItemImages(itemIdentifier.getItemID());
                if(image != null)
                {
                    itemResult.setImageBlob(image.getBlob());
                    itemResult.setImageLocation(image.getLocation());
                }
            }
            
            // Null or empty screen messages leave the result's message unset; otherwise the first
            // row's description is used.
            List<AssetMessageI18N> scrMsgI18NList = readItemScreenMessage(itemIdentifier.getItemID(), localeRequestor);
            if(scrMsgI18NList != null && scrMsgI18NList.size() > 0)
            {
                itemResult.setItemScreenMessage(scrMsgI18NList.get(0).getDescription());
            }
            // The full item entity is loaded here and reused below for tax, discount,
            // manufacturer, related items and hierarchy.
            Item item = readItem(itemIdentifier.getItemID());
            if(item != null)
            {
                // A tax exempt code of 1 sets taxable to true; every other value sets it to false.
                int taxFlag = item.getTaxExemptCode();
                if(taxFlag == 1)
                {
                    itemResult.setTaxable(true);
                }
                else 
                {
                    itemResult.setTaxable(false);
                }
                itemResult.setDiscountable(item.isDiscountEligible());
                
                // The item entity's manufacturer is set first, and the identifier-based lookup
                // below, when it finds a name, overwrites it.
                if(item.getLocalizedManufactures() != null && item.getLocalizedManufactures().size() > 0)
                {
                    itemResult.setManufacture(item.getLocalizedManufactures().get(0).getManufactureName());
                }
            }
    
            // Null when the item has no planograms in the store.
            String[] planogramIDS = readPlanogramIDs(itemIdentifier.getItemID(), storeID);
            itemResult.setPlanogramID(planogramIDS);
            // The meta tag stock query and the advanced search set 0 when the database
            // manufacturer is null, so the lookup then runs for ID 0.
            Integer manufacturerID = itemIdentifier.getManufacturerID();
            if(manufacturerID != null)
            {
                List<ItemManufacturerI18N> itemManufacturer = readI18NManufactures(manufacturerID, localeRequestor);
                if( itemManufacturer.size() > 0)
                {
                    itemResult.setManufacture(itemManufacturer.get(0).getManufactureName());
                }
            }

            // Related item results are built only for items that have related items, and the image
            // flag is passed through.
            if (item != null && item.getRelatedItems() != null && item.getRelatedItems().size() > 0)
            {
                List<RelatedItemSearchResult> relatedItemSearchResults = getRelatedItemSearchResults(item.getItemID(), localeRequestor, storeID, dateTime, imageFlag); 
                if (relatedItemSearchResults != null)
                {
                    itemResult.setRelatedItemSearchResult(relatedItemSearchResults);
                }
            }
            
            // Parent groups are read only when MerchandiseHierarchy is requested and the item has
            // a merchandise hierarchy group.
            if (criteria.getPLURequestor() != null && criteria.getPLURequestor().containsRequestType(PLURequestor.RequestType.MerchandiseHierarchy))
            {
                if (item != null && item.getMerchandiseHierarchyGroupID() != null)
                {
                    List<String[]> parentGroups = readItemParentGroups(item.getMerchandiseHierarchyGroupID(), criteria); 
                    if (parentGroups != null)
                    {
                        itemResult.setParentGroups(parentGroups);
                    }        
                }
            }            
            results.add(itemResult);
        }
        
        if(!results.isEmpty())
        {
            // Sorted by department description; Collections.sort is stable, so items with the same
            // department keep their query order.
            Collections.sort(results, new Comparator<ItemSearchResult>()
            {
                @Override
                public int compare(ItemSearchResult object1, ItemSearchResult object2)
                {                   
                    String dept1 = object1.getDepartmentDescription();
                    String dept2 = object2.getDepartmentDescription();
            
                    // Reference equality returns 0 when both descriptions are null; a null
                    // description sorts before any non-null one, and two non-null ones use String
                    // natural order, so "Apparel" comes before "Books".
                    if (dept1 == dept2)
                    {
                        return 0;
                    }
                    if (dept1 == null)
                    {
                        return -1;
                    }
                    if (dept2 == null)
                    {
                        return 1;
                    }
                    return dept1.compareTo(dept2);                   
                }
            });
        }       
        return results;
    }
    
    /**
     * Returns the item with the given ID, or null if it is not found.
     */
    protected Item readItem(String itemID)
    {
        // Null when the item is not found.
        Item item = null;
        try
        {
            Query qry =
                    createNamedQuery("ITEM_FIND_ITEM_BY_ID", UnitOfMeasureI18N.class)
                            .setParameter("itemID", itemID);           
           // getSingleResult throws NoResultException for an unknown ID, caught below so the
           // method returns null.
           item = (Item)qry.getSingleResult();
        }
        catch (NoResultException enr)
        {
            logger.debug("Item not found for id: " + itemID + ".");
        }

        return item;
    }
    
    /**
     * Returns the external planogram IDs of the item in the store, or null if there are
     * none.
     */
    protected String[] readPlanogramIDs(String itemID, String storeID)
    {
        String[] ids = null;
         try
        {
            // Reuses the POS identity lookup by item ID; planograms from the location items of all
            // matching identities are merged.
            Query qry = createNamedQuery("ITEM_FIND_PLU_BY_ITEMID", POSIdentity.class).
                    setParameter("storeID", storeID).
                    setParameter("itemID", itemID);
            List<POSIdentity> posIdenList = qry.getResultList();
            if(posIdenList != null && posIdenList.size() > 0)
            {
                List<ItemPlanogram> allPlanograms = new ArrayList<ItemPlanogram>();
                for(POSIdentity posIden : posIdenList)
                {
                    LocationItem lItem = posIden.getLocationItem();
                    if(lItem != null)
                    {
                        List<ItemPlanogram> planograms =  lItem.getPlanograms();
                        if(planograms != null && planograms.size() > 0)
                        {
                            allPlanograms.addAll(planograms);
                        }
                    }
                }
                
                if (allPlanograms.size() > 0)
                {
                    // The array holds each planogram's external ID in the order collected,
                    // duplicates included.
                    ids = new String[allPlanograms.size()];
                    for (int i = 0; i < allPlanograms.size(); i++)
                    {
                        ids[i] = allPlanograms.get(i).getExtPlanogramID();
                    }
                }
            }
        }
        catch (NoResultException enr)
        {
            logger.debug("screen message not found for id: " + itemID + " and storeID: " + storeID + ".");
        }
        
        return ids;
    }
    
    /**
     * Returns null, not an empty list, when NoResultException is raised; getItemSearchResults
     * checks for both null and empty.
     */
    protected List<AssetMessageI18N> readItemScreenMessage(String itemID, LocaleRequestor localeRequestor)
    {
        List<AssetMessageI18N> scrnMsg = null;
        try
        {
            Set<Locale> locales =  LocaleMap.getBestMatch("", localeRequestor.getLocales());
            Query qry = createNamedQuery("ITEM_FIND_ITEM_SCREEN_MESSAGE", AssetMessageI18N.class).
                    setParameter("itemID", itemID).
                    setParameter("locales", locales);
            scrnMsg = qry.getResultList();
        }
        catch (NoResultException enr)
        {
            logger.debug("screen message not found for id: " + itemID + " and Locales: " + localeRequestor.getLocales() + ".");
        }

        return scrnMsg;
    }
    
    /**
     * Returns the first image row for the item, or null when there is none.
     */
    protected ItemImage readItemImages(String itemID)
    {
        ItemImage itemImage = null;
        Query qry = createNamedQuery("ITEM_FIND_ITEM_IMAGE", ItemImage.class).setParameter("itemID", itemID);
        List<ItemImage> images = qry.getResultList();
        if(images.size() > 0)
        {
            itemImage = images.get(0);
        }
        return itemImage;
    }

    /**
     * Returns a list of RelatedItemSearchResult for the related items of an item.
     * 
     * @param itemID
     * @return the related item search results, priced and described.
     */
    protected List<RelatedItemSearchResult> getRelatedItemSearchResults(
            String itemID, LocaleRequestor localeRequestor, String storeID, Timestamp dateTime, boolean imageFlag)
    {
        // Starts empty, so no related rows or a NoResultException both give an empty list.
        List<RelatedItemSearchResult> results = new ArrayList<RelatedItemSearchResult>();
        try
        {
            // Native query over the item's related-item associations. The department comes from
            // each related item's own row.
            Query qry = createNativeQuery(
                    "SELECT rtlitm.ID_ITM_RLTD, rtlitm.CD_TY_RLTD_ITM, itm.ID_DPT_POS"
                    + " FROM CO_ASC_RLTD_ITM rtlitm, AS_ITM itm"
                    + " WHERE itm.ID_ITM = rtlitm.ID_ITM_RLTD"
                    + " AND rtlitm.ID_ITM = ? ");
            // The single positional parameter is the parent item ID; the join to AS_ITM drops
            // related IDs that have no item row.
            qry.setParameter(1, itemID);
            List<Object> objects = qry.getResultList();
            
            for (int i = 0; i < objects.size(); i++)
            {
                // Each row holds the related item ID, the relation type code and the related
                // item's own POS department.
                Object[] row = (Object[])objects.get(i);
                RelatedItemSearchResult relatedItem = new RelatedItemSearchResult();
                relatedItem.setItemID((String)row[0]);
                relatedItem.setRelatedItemTypeCode((String)row[1]);
                relatedItem.setDepartmentID((String)row[2]);
                results.add(relatedItem);
            }
            // Each related item is priced at the given store and date through the same three price
            // lists as the main results.
            for(RelatedItemSearchResult relatedItem : results)
            {
                List<PermanentItemPrice> permanentItemPrices = getPermanentItemPrices(relatedItem.getItemID(), storeID, dateTime);
                List<TemporaryItemPrice> temporaryItemPrices = getTemporaryItemPrices(relatedItem.getItemID(), storeID, dateTime);
                List<ClearanceItemPrice> clrPrices =
                        getClearanceItemPrices(relatedItem.getItemID(), storeID, dateTime);
                BigDecimal price = getItemPriceCalculatorService().getPrice(permanentItemPrices,
                        temporaryItemPrices, clrPrices, dateTime, -1);
                relatedItem.setPrice(price);
                List<ItemI18N> descriptions = readI18NDescriptions(relatedItem.getItemID(), localeRequestor);
                // A description is set only when exactly one localized row is found; none or
                // several leaves it unset.
                if (descriptions.size() == 1)
                {
                    relatedItem.setItemDescription(descriptions.get(0).getShortDescription());
                }
            } 
        }
        catch (NoResultException enr)
        {
            logger.debug("Related items for item " + itemID + " are not found.");
        }
        
        return results;
    }
    
    /**
     * Use the bean locator to locate the pricing calculator service 
     * @return
     */
    protected ItemPriceCalculatorIfc getItemPriceCalculatorService()
    {
        // Looked up through the bean locator on every call; getItemSearchResults fetches it once
        // and reuses it for the whole loop.
        return (ItemPriceCalculatorIfc)BeanLocator.getServiceBean(ItemPriceCalculatorIfc.SERVICE_ITEM_PRICE_CALCULATOR);
    }

    /**
     * Returns the items whose meta tags match all words of the meta tag search string.
     * 
     * @param criteria
     * @return the matching items.
     */
    @TransactionAttribute(TransactionAttributeType.SUPPORTS)
    @Override
    public AdvItemSearchResults getItemsByMetaTagText(ItemSearchCriteriaIfc criteria)
            throws ServiceException
    {
        // Returned as is, empty, if the search fails before its results are set.
        AdvItemSearchResults items = new AdvItemSearchResults();
        List<ItemSearchResultIdentifierIfc> itemIdfs = new ArrayList<ItemSearchResultIdentifierIfc>();
        boolean exceedMax = false;
        Locale searchLocale = criteria.getSearchLocale();
        int maxLimit = criteria.getMaximumMatches();
        String storeID = criteria.getStoreNumber();
        LocaleRequestor localeRequestor = criteria.getLocaleRequestor();
        // Images are loaded by default; only the offline database flag turns them off.
        boolean imageFlag = true;
        Timestamp date = criteria.getPricingDate();
        // Tracks item IDs already added so that each item appears only once across the stock and
        // non-stock queries.
        Set<String> foundItemIDs = new HashSet<String>();
        try
        {
            // The trimmed text is split on runs of spaces, so "red   shirt" gives the words red
            // and shirt, and an empty string gives one empty word.
            String[] stk = criteria.getMetaTagSearchStr().trim().split(" +");
            List<String> queryStrings = new ArrayList<String>();
            StringBuilder subQuery = new StringBuilder();
            // Maps each matched item ID to a list holding itself once for every search word that
            // matched it; the list size is the number of matching words.
            MultiValueMap lineItemMap = new MultiValueMap();
            Query qry = null;
            List<Object> objects = null;
            List<String> listMap = new ArrayList<String>();
            String metaTag = null;
            for(int j = 0; j < stk.length; j++)
            {
                qry = createNativeQuery("SELECT DISTINCT ID_ITM FROM AS_ITM_META_TAG WHERE TX_META_TAG LIKE (?)");
                // The user's * wildcard becomes SQL %, and the word is uppercased with the search
                // locale, so red* becomes RED%.
                metaTag = stk[j].replaceAll("\\*", "%").toUpperCase(searchLocale);
                qry.setParameter(1, metaTag);
                // Each word's query is capped at the maximum matches, so an item beyond that cap
                // for any one word is not counted for that word.
                qry.setMaxResults(criteria.getMaximumMatches());            

               objects = qry.getResultList();
               for (int i = 0; i < objects.size(); i++)
                {
                   lineItemMap.put((String) objects.get(i), (String) objects.get(i));
                }
               subQuery.setLength(0);
            }
           
            // Keep only the items matched by every search word
            for(Object keys : lineItemMap.keySet()){
                // Keeps only items matched by as many words as were typed. With the words red and
                // shirt, an item matching both has count 2 and is kept; one matching only red is
                // dropped. DISTINCT in the word query keeps each item to one entry per word.
                if (lineItemMap.size(keys) == stk.length){
                    listMap =  (ArrayList<String>) lineItemMap.getCollection(keys);
                    queryStrings.add(listMap.get(0));
                }
            }
            StringBuilder metatagQuery = new StringBuilder();
            // Builds one placeholder per kept item ID, for example "?,?,?" for three IDs.
            if(!queryStrings.isEmpty()){
                for(int i=0;i < queryStrings.size();i++){
              
                    metatagQuery.append("?");
                        if(i!=queryStrings.size()-1)
                        {
                            metatagQuery.append(",");
                    }
                }
            }else{
                // With no kept IDs the IN list holds an empty literal, which keeps the SQL valid
                // so the queries below still run.
                metatagQuery.append("''");
            }
            // Stock items first, with their unit, color, size, style and manufacturer; parameter 1
            // is the store and the item IDs start at parameter 2.
            qry =
                    createNativeQuery("SELECT itm.ID_ITM, itm.ID_DPT_POS, itm.TY_ITM, stk.LU_UOM_SLS, stk.ED_CLR, stk.ED_SZ, stk.LU_STYL, itm.ID_MF" +
                            " FROM  AS_ITM itm, AS_ITM_STK stk, AS_ITM_RTL_STR rtlitm" +
                            " WHERE itm.ID_ITM = stk.ID_ITM" +
                            " AND itm.TY_ITM ='STCK'" +
                            " AND itm.ID_ITM = rtlitm.ID_ITM AND rtlitm.ID_STR_RT = ?" +
                            " AND itm.ID_ITM IN (" + metatagQuery.toString() +")");
            qry.setParameter(1, storeID);
            for(int j = 0; j < queryStrings.size();j++){
                qry.setParameter(j+2, queryStrings.get(j));
            }          
            // The stock query is capped at the maximum matches as well.
            qry.setMaxResults(criteria.getMaximumMatches());
            objects = qry.getResultList();
            
                  
            for (int i = 0; i < objects.size(); i++)
            {  
                Object[] row = (Object[])objects.get(i);
                String itemID = (String)row[0];
                String dptID = (String)row[1];
                String itmType = (String)row[2];
                String itmUom = (String)row[3];
                String itmClr = (String)row[4];
                String itmSize = (String)row[5];
                String itmStyle = (String)row[6];
                BigDecimal b = (BigDecimal)row[7];
                // A null manufacturer becomes 0; intValueExact throws ArithmeticException if the
                // value has a fraction or exceeds the int range, and that ends the search through
                // the outer catch.
                Integer manufacturerID = 0;
                if(b != null)
                {
                    manufacturerID = b.intValueExact();
                }
                ItemSearchResultIdentifier itemIdf = new ItemSearchResultIdentifier();
                itemIdf.setItemID(itemID);
                itemIdf.setDepartmentID(dptID);
                itemIdf.setItemTypeCode(itmType);
                itemIdf.setUnitOfMeasureID(itmUom);
                itemIdf.setColorID(itmClr);
                itemIdf.setSizeID(itmSize);
                itemIdf.setStyleID(itmStyle);
                itemIdf.setManufacturerID(manufacturerID);
                // The first row for an item ID wins; later rows with the same ID are ignored.
                if (!foundItemIDs.contains(itemID))
                {
                    foundItemIDs.add(itemID);
                    itemIdfs.add(itemIdf);
                }
            }
            
            // Non-stock items are read only when the stock rows did not fill the limit; with a
            // maximum of 50 and 30 stock rows, up to 20 non-stock items are read.
            if (objects.size() < criteria.getMaximumMatches())
            {
                int remainder = criteria.getMaximumMatches() - objects.size() ;
                qry =
                        createNativeQuery("SELECT itm.ID_ITM , itm.ID_DPT_POS, itm.TY_ITM, itm.ID_MF" +
                                " FROM AS_ITM itm, AS_ITM_RTL_STR rtlitm" +
                                " WHERE itm.ID_ITM = rtlitm.ID_ITM " +
                                " AND itm.TY_ITM != 'STCK'" +
                                " AND rtlitm.ID_STR_RT = ?  " +
                                " AND itm.ID_ITM IN (" + metatagQuery.toString() +")");     
                qry.setParameter(1, storeID);
                for(int j = 0; j < queryStrings.size();j++){
                    qry.setParameter(j+2, queryStrings.get(j));
                }        
                qry.setMaxResults(remainder);
                objects = qry.getResultList();

                for (int i = 0; i < objects.size(); i++)
                {
                    Object[] row = (Object[])objects.get(i);
                    String itemID = (String)row[0];
                    String dptID = (String)row[1];
                    String itmType = (String)row[2];
                    ItemSearchResultIdentifier itemIdf = new ItemSearchResultIdentifier();
                    itemIdf.setItemID(itemID);
                    itemIdf.setDepartmentID(dptID);
                    itemIdf.setItemTypeCode(itmType);

                    // Non-stock identifiers carry only ID, department and type, so the color,
                    // size, style, unit and manufacturer lookups in getItemSearchResults have no
                    // IDs to use.
                    if (!foundItemIDs.contains(itemID))
                    {
                        foundItemIDs.add(itemID);
                        itemIdfs.add(itemIdf);
                    }
                }
            }
            else
            {
                // Reached when the stock rows alone reach the maximum, including exactly equal:
                // with a maximum of 50 and 50 stock rows the limit is reported as exceeded.
                exceedMax = true;
            }
            
            // The offline flag turns off images and marks the results as using Derby.
            if(isOfflineDBUsed())
            {
                imageFlag = false;
                items.setUsingDerby(true);
            }
            // Identifiers are turned into full results, and sorted by department, in
            // getItemSearchResults.
            items.setReturnItems(getItemSearchResults(itemIdfs, criteria, storeID, date, imageFlag));
            items.setExceedLimit(exceedMax);
        }
        catch (Exception e)
        {
            // The message includes the search string, store, pricing date, locales, image flag and
            // limit of this search.
            String message = "Error in getItemsByMetaTagText: SearchStr: "
                    + criteria.getMetaTagSearchStr() + "; " + "StoreID: " + storeID + "; "
                    + "Time: " + date.toString() + "; " + "Locales: " + localeRequestor
                    + "; " + "imageFlag: " + imageFlag + "; " + "maxLimit: " + maxLimit;
            logAndThrowServiceException(message, e, null, null, logger);
        }

        return items;
    }
    
    /**
     * Returns the items matching the advanced search criteria.
     * @param criteria
     * @return the matching items.
     * @throws ServiceException
     */
    @TransactionAttribute(TransactionAttributeType.SUPPORTS)
    @Override
    public AdvItemSearchResults getItemsForAdvancedSearch(ItemSearchCriteriaIfc criteria) throws ServiceException
    {
        // Stays null only if an exception interrupts the search.
        AdvItemSearchResults results=null;
        try
        {
            ArrayList<ItemSearchResultIdentifier> searchResultList = new ArrayList<ItemSearchResultIdentifier>();
            // The first phase finds IDs and types with dynamic SQL; the second loads details and
            // applies price and clearance filters.
            boolean maxSearchResultsExceeded = getItemList(criteria, searchResultList);
            results = getItemsBySearchResultList(searchResultList, criteria, maxSearchResultsExceeded);
            if(isOfflineDBUsed() && results != null)
            {
                results.setUsingDerby(true);
            }
        }
        catch (Exception exception)
        {
            // Log error and throw ServiceException
            if (exception instanceof ServiceException)
            {
                // A ServiceException from the helpers reaches the caller unchanged instead of
                // being wrapped into a second message.
                throw (ServiceException)exception;
            }
            String message =
                    "Error performing advanced search; Store ID: "
                            + criteria.getStoreNumber() + ".";
            // Other failures, such as the IllegalArgumentException for a bad maximum, are passed
            // on with a store-specific message.
            logAndThrowServiceException(message, exception, null, null, logger);
        }
        return results;
    }
    
    /**
     * Fills the search result list and returns true if search results exceeded maximum
     * matches.
     * @param criteria
     * @param searchResultList
     * @return 
     * @throws ServiceException
     */
    protected boolean getItemList(ItemSearchCriteriaIfc criteria, List<ItemSearchResultIdentifier> searchResultList) throws ServiceException
    {
        ArrayList<String> parms = new ArrayList<String>();
        String sqlString = null;
        // getQualifiers fills parms in the same order as its placeholders, and getTables decides
        // the joins from the qualifier text, so the two must be built from the same string.
        String qualifier = getQualifiers(criteria, parms);
        SQLSelectStatement sql = getTables(qualifier);
        int maxMatches = criteria.getMaximumMatches();
        // Only values from 1 to 999 are accepted; 0, negatives and 1000 or more are rejected
        // before any SQL runs.
        if (maxMatches <= 0 || maxMatches >= 1000)
        {
            throw new IllegalArgumentException(
                    "Invalid maximum items matching criteria value.");
        }

        try
        {
            sqlString = sql.getSQLString();
        }
        catch (DataException exception)
        {
            String message =
                    "Error formating SQL string for advanced search.";
            logAndThrowServiceException(message, exception, null, null, logger);
        }
       
        // Parameters are bound by position starting at 1, in exactly the order getQualifiers added
        // them.
        Query qry = createNativeQuery(sqlString);
        int parmCounter = 1;
        for (String parm : parms)
        {
            qry.setParameter(parmCounter++, parm);
        }
        List<Object> objects = qry.getResultList();
        boolean maxSearchResultsExceeded = false;
        // The query itself has no row limit; all rows are fetched and exceeding is detected by
        // comparing the count with the maximum.
        if (objects.size() > maxMatches)
        {
            maxSearchResultsExceeded = true;
        }

        // Only the first maxMatches rows become identifiers; with a maximum of 20 and 25 rows, 20
        // are kept and the flag is true.
        for (int i = 0; i < objects.size() && i < maxMatches; i++)
        {
            Object[] row = (Object[])objects.get(i);
            ItemSearchResultIdentifier result = new ItemSearchResultIdentifier();
            // Column order follows getTables: item ID first, then item type code.
            result.setItemID((String)row[0]);
            result.setItemTypeCode((String)row[1]);
            searchResultList.add(result);
        }
        return maxSearchResultsExceeded;
    }
    
    /**
     * Returns the qualifiers for the query.
     * @param criteria
     * @param parms receives the bind parameters of the qualifiers, in order
     * @return 
     */
    protected String getQualifiers(ItemSearchCriteriaIfc criteria, List<String> parms)
    {
       
        String itemDesc = criteria.getDescription();
        String itemTypeCode = criteria.getItemTypeCode();
        String itemUOMCode = criteria.getItemUOMCode();
        String itemStyleCode = criteria.getItemStyleCode();
        String itemColorCode = criteria.getItemColorCode();
        String itemSizeCode = criteria.getItemSizeCode();
        String itemDept = criteria.getDepartmentID();
        String storeID = criteria.getStoreNumber();
        String  itemManufacurer = criteria.getManufacturer();
        String hierarchyID = criteria.getHierarchyID();
        int dfltHierarchyID = criteria.getDefaultHierarchyID();
        
        // Assemble the qualifiers and their bind parameters
        StringBuilder qualifiers = new StringBuilder();       
        // Item-number search applies when there is an ID list or a non-empty item number; the list
        // takes priority over the single number.
        if (criteria.isSearchItemByItemNumber() 
                && (criteria.getItemIdList() != null && criteria.getItemIdList().size() > 0 
                || !StringUtils.isEmpty(criteria.getItemNumber())))
        {
            if(criteria.getItemIdList() != null && criteria.getItemIdList().size() > 0)
            {          
                // Each ID in the list is uppercased and gets a placeholder. The same values are
                // bound twice because the IN list appears once for item ID and once for POS item
                // ID: IDs a and b bind A, B, A, B.
                StringBuilder itemIds = new StringBuilder(); 
                List<String> itemIdParms = new ArrayList<String>();
                for(String itemId : criteria.getItemIdList())
                {
                    if (itemIds.length() > 0)
                    {
                        itemIds.append(",");
                    }
                    itemIds.append("?");
                    itemIdParms.add(itemId.toUpperCase());
                }               
                qualifiers.append("(")
                        .append("POSID").append(".")
                        .append("ID_ITM")
                        .append(" IN ("+itemIds+") OR ")
                        .append("POSID").append(".")
                        .append("ID_ITM_POS")
                        .append(" IN ("+itemIds+")) ");    
                parms.addAll(itemIdParms);
                parms.addAll(itemIdParms);
                
            }
            else
            {              
                // The protected string is used only to test for %; the raw item number is what
                // gets bound.
                String itemNo = protectString(criteria.getItemNumber());
                // A % in the number switches to LIKE UPPER(?) on both columns; otherwise both use
                // equality.
                if (itemNo.indexOf('%') > -1)
                {
                    qualifiers.append("(")
                        .append("POSID").append(".")
                        .append("ID_ITM")
                        .append(" LIKE UPPER(?) OR ")
                        .append("POSID").append(".")
                        .append("ID_ITM_POS")
                        .append(" LIKE UPPER(?))");
                }
                else
                {
                    qualifiers.append("(")
                        .append("POSID").append(".")
                        .append("ID_ITM")
                        .append(" = ? OR ")
                        .append("POSID").append(".")
                        .append("ID_ITM_POS")
                        .append(" = ?)");
                }    
                // The number is bound twice, once for each column in the OR.
                parms.add(criteria.getItemNumber());
                parms.add(criteria.getItemNumber());               
            }
        }
        else if (criteria.isSearchItemByPosItemID()
                && !StringUtils.isEmpty(criteria.getPosItemID()))
        {
            // POS item ID search binds one parameter; with a % the column and value are both
            // uppercased for a case-insensitive LIKE.
            String posItemID = protectString(criteria.getPosItemID());
            if (posItemID.indexOf('%') > -1)
            {
                qualifiers.append("UPPER(").append("POSID").append(".").append("ID_ITM_POS").append(")")
                        .append(" LIKE UPPER(?)");
            }
            else
            {
                qualifiers.append("POSID").append(".")
                        .append("ID_ITM_POS").append(" = ?");
            }
            // Bound as given, not uppercased; UPPER in the SQL handles the wildcard case.
            parms.add(criteria.getPosItemID());
        }
        // filter on item ID
        else if (criteria.isSearchItemByItemID()
                && !StringUtils.isEmpty(criteria.getItemID()))
        {
            // Item ID search follows the same wildcard rule as POS item ID search, on the ID_ITM
            // column.
            String itemID = protectString(criteria.getItemID());
            if (itemID.indexOf('%') > -1)
            {
                qualifiers.append(
                        "UPPER(").append("POSID").append(".")
                        .append("ID_ITM")
                        .append(") LIKE UPPER(?)");
                
            }
            else
            {
                qualifiers.append("POSID").append(".").append("ID_ITM").append(" = ?");
            }
            parms.add(criteria.getItemID());
        }
        // Description/name; check for wildcards
        if (itemDesc != null && criteria.getSearchLocale() != null)
        {
            // " AND " is added only when an earlier filter exists, so the description filter can
            // open the qualifier text.
            if (qualifiers.length() != 0)
            {
                qualifiers.append(" AND ");
            }
            qualifiers.append("UPPER(").append("ITMI8").append(".")
                    .append("DE_ITM_SHRT")
                    .append(") LIKE UPPER(?)");
            // A value with % is used as typed; otherwise it is wrapped as a contains match, so
            // shirt becomes %shirt%.
            if (itemDesc.indexOf('%') > -1)
            {
                parms.add(itemDesc);
            }
            else
            {
                parms.add("%" + itemDesc + "%");
            }
            // The localized description row is also limited to the best-match locale for the
            // search locale, so each item is matched in one language.
            qualifiers.append(" AND ").append("ITMI8").append(".")
                    .append("LCL")
                    .append(" = ? ");
            parms.add(LocaleMap.getBestMatch(criteria.getSearchLocale()).toString()); 
        }
        
        
     // Manufacurer; check for wild cards
        if (!StringUtils.isBlank(itemManufacurer)
                && criteria.getSearchLocale() != null)
        {
            // The manufacturer filter uses the same leading AND rule as the description filter.
            if (qualifiers.length() != 0)
            {
                qualifiers.append(" AND ");
            }
            
           qualifiers.append("UPPER(").append("MF_I8").append(".")
                   .append("NM_MF")
                   .append(") LIKE UPPER(?)");
            // Same contains rule as the description: values without % are wrapped on both sides.
            if (itemManufacurer.indexOf('%') > -1)
            {
                parms.add(itemManufacurer);
            }
            else
            {
                parms.add("%" + itemManufacurer + "%");
            }
            // The localized manufacturer row is restricted to the best-match locale for the search
            // locale.
            qualifiers.append(" AND ").append("MF_I8").append(".")
                    .append("LCL").append(" = ?");
            parms.add(LocaleMap.getBestMatch(criteria.getSearchLocale()).toString()); 
        }
       
        // Filter on item type unless all types (-1) are requested
        if ((itemTypeCode != null) && !itemTypeCode.equals("-1"))
        {
            // Only the service type checks whether something came before it. Every other filter
            // always adds " AND "; a leading one is dropped at the end.
            if (itemTypeCode.equals("SRVC"))
            {
                if (qualifiers.length() != 0)
                {
                    qualifiers.append(" AND ");
                }
                qualifiers.append("ITM").append(".")
                        .append("TY_ITM")
                        .append(" = ?");
                
            }
            else
            {
                qualifiers.append(" AND ").append("ITM").append(".")
                        .append("TY_ITM").append(" = ?");   
            }
            // The type code is bound in both branches, after whatever parameters came before it.
            parms.add(itemTypeCode);
        }
        if ((itemDept != null) && !itemDept.equals("-1"))
        {
            // The department filter always adds " AND "; a leading one is removed before the
            // qualifier is returned.
            qualifiers.append(" AND ").append("ITM").append(".")
                    .append("ID_DPT_POS").append(" = ?");
            parms.add(itemDept);
        }
        if ((itemUOMCode != null) && !itemUOMCode.equals("-1"))
        {
            // A unit of measure filter introduces the UOM alias, which makes getTables add the
            // stock and unit of measure joins.
            qualifiers.append(" AND ").append("UOM").append(".")
                 .append("LU_UOM").append(" = ?");
            parms.add(itemUOMCode);
        }
        if ((itemStyleCode != null) && !itemStyleCode.equals("-1"))
        {
            // Style, color and size filters use the SITM alias, which also triggers the stock item
            // join in getTables.
            qualifiers.append(" AND ").append("SITM").append(".")
                .append("LU_STYL").append(" = ?");
            parms.add(itemStyleCode);
        }
        if ((itemColorCode != null) && !itemColorCode.equals("-1"))
        {
            qualifiers.append(" AND ").append("SITM").append(".")
                .append("ED_CLR").append(" = ?");
            parms.add(itemColorCode);
        }
        if ((itemSizeCode != null) && !itemSizeCode.equals("-1"))
        {
            qualifiers.append(" AND ").append("SITM").append(".")
                .append("ED_SZ").append(" = ?");
            parms.add(itemSizeCode);
        }
        // Values below 0 apply no tax filter; 3 uses a literal list and binds nothing; any other
        // value is bound as text, so 1 binds "1".
        if (criteria.getTaxable() > -1)
        {
            // 3 selects both options
            if (criteria.getTaxable() == 3)
            {
                qualifiers.append(" AND ").append("ITM").append(".")
                    .append("LU_EXM_TX").append(" IN ('0','1')");
            }
            else
            {
                qualifiers.append(" AND ").append("ITM").append(".")
                    .append("LU_EXM_TX").append(" = ?");
                parms.add(String.valueOf(criteria.getTaxable()));
            }
        }
        // The discount flag follows the same rules as the taxable flag: below 0 no filter, 3 both
        // values, otherwise the value bound as text.
        if (criteria.getDiscountable() > -1)
        {
            // 3 selects both options
            if (criteria.getDiscountable() == 3)
            {
                qualifiers.append(" AND ").append("ITM").append(".")
                    .append("FL_ITM_DSC").append(" IN ('0','1')");
            }
            else
            {
                qualifiers.append(" AND ").append("ITM").append(".")
                    .append("FL_ITM_DSC").append(" = ?");
                parms.add(String.valueOf(criteria.getDiscountable()));
            }
        }
        // The store filter is always added, so the returned qualifier is never empty.
        qualifiers.append(" AND ").append("POSID").append(".")
                .append("ID_STR_RT").append(" = ?");
        parms.add(storeID);       
        // The hierarchy filter expands the given group breadth-first to all descendants: a group G
        // with children C1 and C2, where C1 has child D1, gives the set {G, C1, C2, D1}.
        if (hierarchyID != null)
        {
            Set<String> finalList = new HashSet<String>();
            finalList.add(hierarchyID);
            // getChildHierarchies excludes rows where parent equals child, so a group listed as
            // its own parent does not feed itself back into the loop.
            List<String> childrenList = getChildHierarchies(hierarchyID, dfltHierarchyID);
            List<String> grandChildrenList;
            while (childrenList != null && !childrenList.isEmpty())
            {
                grandChildrenList = new ArrayList<String>();
                for (String childID : childrenList)
                {
                    grandChildrenList.addAll(getChildHierarchies(childID, dfltHierarchyID));
                    finalList.add(childID);
                }
                childrenList = grandChildrenList;
            }
            StringBuilder buff = new StringBuilder("(");
            Iterator<String> iter = finalList.iterator();
            while (iter.hasNext())
            {
                buff.append("?");
                // The placeholder and its parameter are added in the same iteration, so the
                // HashSet's arbitrary order still keeps placeholders and parameters aligned.
                parms.add((iter.next()).toString());
                if (iter.hasNext())
                {
                    buff.append(",");
                }
            }
            buff.append(")");
            qualifiers.append(" AND ").append("ITM").append(".")
                    .append("ID_MRHRC_GP").append(" IN ")
                    .append(buff.toString());
        }

        // Without an item, POS item, description or manufacturer criterion the text starts with
        // " AND ", which is dropped.
        return qualifiers.indexOf(" AND ") == 0 ? qualifiers.substring(5) : qualifiers.toString();
    }
    
    /**
     * Return the join to the table of interest including its own qualifiers.
     * @param qualifier
     * @return 
     */
    protected SQLSelectStatement getTables(String qualifier)
    {
        // DISTINCT prevents duplicate items when the joins to localized or stock tables return
        // several rows per item.
        SQLSelectStatement sql = new SQLSelectStatement();
        sql.setDistinctFlag(true);
        // The aliases POSID and ITM must match the prefixes written by getQualifiers; the selected
        // columns are item ID and item type.
        sql.addTable("ID_IDN_PS", "POSID");           
        sql.addTable("AS_ITM", "ITM");
        sql.addColumn("POSID.ID_ITM");
        sql.addColumn("ITM.TY_ITM");
        sql.addQualifier("POSID.ID_ITM = ITM.ID_ITM");
        
        // Joins are chosen by searching the qualifier text for column names; a manufacturer filter
        // contains NM_MF, so the manufacturer tables are joined.
        if(qualifier.indexOf("NM_MF") > -1)
        {
            sql.addTable("PA_MF", "MF");
            sql.addTable("PA_MF_I8", "MF_I8");
            sql.addQualifier("POSID.ID_MF = MF.ID_MF");
            sql.addQualifier("MF_I8.ID_MF = MF.ID_MF");
        }
        // A description filter contains DE_ITM_SHRT, which includes DE_ITM, so the localized item
        // table is joined.
        if(qualifier.indexOf("DE_ITM") > -1)
        {
            sql.addTable("AS_ITM_I8", "ITMI8");
            sql.addQualifier("ITMI8.ID_ITM = ITM.ID_ITM");
        }
        // Any style, color, size or unit filter brings in both the stock item and unit of measure
        // tables, joined on the sales unit.
        if(qualifier.indexOf("LU_STYL") > -1
                || qualifier.indexOf("ED_CLR") > -1
                || qualifier.indexOf("ED_SZ") > -1
                || qualifier.indexOf("LU_UOM") > -1)
        {
            sql.addTable("AS_ITM_STK", "SITM");
            sql.addTable("CO_UOM", "UOM");
            sql.addQualifier("SITM.ID_ITM = ITM.ID_ITM AND SITM.LU_UOM_SLS = UOM.LU_UOM");
        }
        
        sql.addOrdering("POSID", "ID_ITM");
        // The qualifier text is added after the join conditions; results are ordered by item ID,
        // which decides which rows survive the maximum-match cut in getItemList.
        sql.addQualifier(qualifier);

        return sql;
    }
    
    /**
     * Loads the details of the found items and filters them by price and clearance.
     * 
     * @param searchResultList IDs and types of the found items
     * @param criteria An object which contains the search criteria information
     * @param maxSearchResultsExceeded whether the search exceeded the maximum matches
     * @return the search results.
     */
    protected AdvItemSearchResults getItemsBySearchResultList(List<ItemSearchResultIdentifier> searchResultList, ItemSearchCriteriaIfc criteria, boolean maxSearchResultsExceeded) throws ServiceException
    {
        // Returned empty, with no items set, when the search found no identifiers.
        AdvItemSearchResults items = new AdvItemSearchResults();         

        // Stock items need the stock table for unit, color, size and style; the store is parameter
        // 1 and the IN list is completed below.
        StringBuilder stkQryString = new StringBuilder(
"SELECT itm.ID_ITM, " +
" itm.ID_DPT_POS, " +
" itm.TY_ITM, " +
" itm.ID_MF, " +
" stk.LU_UOM_SLS, " +
" stk.ED_CLR, " +
" stk.ED_SZ, " +
" stk.LU_STYL " +
"FROM " +
" AS_ITM itm, " +
"AS_ITM_STK stk, " +
"AS_ITM_RTL_STR rtlitm " +
" WHERE " +
"itm.ID_ITM = stk.ID_ITM AND " +
"  itm.ID_ITM = rtlitm.ID_ITM AND " +
"  rtlitm.ID_STR_RT = ? " +
" AND " +
"  itm.ID_ITM IN (");

        
        // Non-stock items have no stock row, so only the item and store tables are read.
        StringBuilder nstkQryString = new StringBuilder(
                "SELECT itm.ID_ITM, " +
                " itm.ID_DPT_POS, " +
                " itm.TY_ITM, " +
                " itm.ID_MF " +
                "FROM " +
                " AS_ITM itm, " +
                "AS_ITM_RTL_STR rtlitm " +
                " WHERE " +
                "itm.ID_ITM = rtlitm.ID_ITM AND " +
                "  rtlitm.ID_STR_RT = ? " +
                " AND " +
                "  itm.ID_ITM IN (");       
        List<ItemSearchResultIdentifierIfc> itemIdfs = new ArrayList<ItemSearchResultIdentifierIfc>();
        boolean nonStockFound = false;
        boolean stockFound = false;
        // Identifiers are split by type code STCK; each gets a placeholder in its own query, with
        // commas only between placeholders.
        for (ItemSearchResultIdentifier searchResult:searchResultList) 
        {
            if (searchResult.getItemTypeCode().equals("STCK"))
            {
                if (stockFound)
                    stkQryString.append(",");
                stkQryString.append("?");
                stockFound = true;
            }
            else
            {
                if(nonStockFound)
                    nstkQryString.append(",");
                nstkQryString.append("?");
                nonStockFound = true;
            }
        }
        // Both IN lists are closed even if empty, but each query only runs when its found flag is
        // set.
        nstkQryString.append(")");
        stkQryString.append(")");
        
        if (stockFound)
        {
            // Binding order must match the placeholders: the store number first, then each stock
            // identifier in list order.
            Query qry = createNativeQuery(stkQryString.toString());
            int parmCounter = 1;
            // Bind store ID           
            qry.setParameter(parmCounter, criteria.getStoreNumber());
            for(ItemSearchResultIdentifier searchResult:searchResultList)   
            {  
                if (searchResult.getItemTypeCode().equals("STCK"))
                {
                    parmCounter++;
                    qry.setParameter(parmCounter, searchResult.getItemID());
                }
            }
            List<Object> objects = qry.getResultList();
            for (int i = 0; i < objects.size(); i++)
            {
                Object[] row = (Object[])objects.get(i);
                ItemSearchResultIdentifier itemIdf = new ItemSearchResultIdentifier();
                itemIdf.setItemID((String)row[0]);
                itemIdf.setDepartmentID((String)row[1]);
                itemIdf.setItemTypeCode((String)row[2]);
                Integer manufacturerID = 0;
                // The manufacturer column can come back as Integer or BigDecimal depending on the
                // database driver; both are handled and null becomes 0.
                if(row[3] instanceof Integer)
                {
                    manufacturerID = (Integer)row[3];
                }
                else
                {
                    BigDecimal b = (BigDecimal)row[3];
                    if(b != null)
                    {
                        manufacturerID = b.intValueExact();
                    }
                }
                itemIdf.setManufacturerID(manufacturerID);
                itemIdf.setUnitOfMeasureID((String)row[4]);
                itemIdf.setColorID((String)row[5]);
                itemIdf.setSizeID((String)row[6]);
                itemIdf.setStyleID((String)row[7]);
                itemIdfs.add(itemIdf);
            }
        }

        if (nonStockFound)
        {
            // Non-stock binding mirrors the stock case but selects identifiers whose type is not
            // STCK.
            Query qry = createNativeQuery(nstkQryString.toString());
            int parmCounter = 1;
            // Bind store ID           
            qry.setParameter(parmCounter, criteria.getStoreNumber());
            for(ItemSearchResultIdentifier searchResult:searchResultList)   
            {  
                if (!searchResult.getItemTypeCode().equals("STCK"))
                {
                    parmCounter++;
                    qry.setParameter(parmCounter, searchResult.getItemID());
                }
            }
            List<Object> objects = qry.getResultList();
            for (int i = 0; i < objects.size(); i++)
            {
                // Non-stock identifiers get no unit, color, size or style, so those lookups in
                // getItemSearchResults are skipped.
                Object[] row = (Object[])objects.get(i);
                ItemSearchResultIdentifier itemIdf = new ItemSearchResultIdentifier();
                itemIdf.setItemID((String)row[0]);
                itemIdf.setDepartmentID((String)row[1]);
                itemIdf.setItemTypeCode((String)row[2]);

                Integer manufacturerID = 0;
                if(row[3] instanceof Integer)
                {
                    manufacturerID = (Integer)row[3];
                }
                else
                {
                    BigDecimal b = (BigDecimal)row[3];
                    if(b != null)
                    {
                        manufacturerID = b.intValueExact();
                    }
                }
                itemIdf.setManufacturerID(manufacturerID);
                itemIdfs.add(itemIdf);
            }
        }
        
        if (nonStockFound || stockFound)
        {
            boolean retrieveImage = false;
            if (criteria.getPLURequestor() != null)
            {
                // Images are loaded only when the requestor asks for ItemImage; without a
                // requestor no images are read.
                retrieveImage = criteria.getPLURequestor().containsRequestType(PLURequestor.RequestType.ItemImage);
            }            
            List<ItemSearchResult> results = getItemSearchResults(itemIdfs, criteria, 
                    criteria.getStoreNumber(), criteria.getPricingDate(), retrieveImage);
            // Remove the result objects which are not matching to the selected 
            // price and clearance criteria.
            Iterator<ItemSearchResult> iter = results.iterator();
            while(iter.hasNext())
            {
                ItemSearchResult result = iter.next();
                // Price filtering uses compareTo, so 10.0 and 10.00 count as equal. Filtering
                // happens after the maximum-match cut, so fewer results than the maximum may
                // remain.
                if(criteria.getPrice() != null && result.getPrice().compareTo(criteria.getPrice()) != 0)
                {
                    iter.remove();
                    continue;
                }
                // With clearance search on, a result stays only when its clearance state equals
                // the requested one.
                if(criteria.isSearchItemByClearance() && result.isOnClearance() != criteria.isOnClearance())
                {
                    iter.remove();
                }
            }
           int maxMatches = criteria.getMaximumMatches();
           if(maxSearchResultsExceeded)
           {
              // The exceeded flag is cleared when filtering left fewer results than the maximum
              // and on-clearance items were requested; with a maximum of 20, 25 rows and 8
              // clearance results, the flag becomes false.
              if(results.size() < maxMatches && criteria.isOnClearance()){                  
                      maxSearchResultsExceeded = !maxSearchResultsExceeded;
              }
           }
           items.setReturnItems(results);
           items.setExceedLimit(maxSearchResultsExceeded);
        }       
        
        return items;
    }
    
    /**
     * Get a list of all hierarchy groups that are in the ST_ASCTN_MRHRC table to
     * find the direct children of the hierarchy group.
     * @param hierarchyID
     * @param defaultHierarchyID
     * @return an ArrayList<String> of all found child hierarchy group IDs
     */
    protected ArrayList<String> getChildHierarchies(String hierarchyID, int defaultHierarchyID)
    {
        // Starts empty, so a group without children gives an empty list and the expansion loop in
        // getQualifiers stops.
        ArrayList<String> childHierarchies = new ArrayList<String>();
        SQLSelectStatement stmt = new SQLSelectStatement();
        stmt.setTable("ST_ASCTN_MRHRC");
        stmt.addColumn("ID_MRHRC_GP_CHLD");
        // Only associations of the given hierarchy function are followed.
        stmt.addQualifier("ID_MRHRC_FNC", defaultHierarchyID);
        // The parent ID is put into the SQL text as a literal with single quotes doubled, so
        // O'Neil becomes 'O''Neil'.
        stmt.addQualifier("ID_MRHRC_GP_PRNT", "'" + hierarchyID.replace("'", "''") + "'");
        // Self-links, where parent equals child, are excluded so a group is not returned as its
        // own child.
        stmt.addQualifier("ID_MRHRC_GP_PRNT <> ID_MRHRC_GP_CHLD");
        stmt.addOrdering("ID_MRHRC_GP_CHLD");
        String sqlString = null;
        try
        {
            // A DataException while building the text is only logged here, not rethrown.
            sqlString = stmt.getSQLString();
        }
        catch (DataException exception)
        {
            String message =
                    "Error formating SQL string for advanced search.";
            logger.error(message, exception);
        }
       
        Query qry = createNativeQuery(sqlString);
        List<Object> result = qry.getResultList();
        if (result.size() > 0)
        {
            childHierarchies = new ArrayList<String>();
        }
        // Null child IDs are skipped; the others are added in the order of ID_MRHRC_GP_CHLD.
        for (int i= 0; i < result.size(); i++)
        {
            Object childID = result.get(i);
            if (childID != null)
                childHierarchies.add((String)childID);
        }
        return childHierarchies;
    }

    /**
     * Get the offline DB usage flag
     * @return flag indicates is using offline DB
     */
    private boolean isOfflineDBUsed()
    {
        // Read by both searches to decide on images and to mark results as using Derby.
        return offlineDBUsed;
    }

    /** {@inheritDoc} */
    @Override
    public void setOfflineDBUsed(boolean offlineDBUsed)
    {
        // Stored on this bean instance, so it affects every later search on the same instance.
        this.offlineDBUsed = offlineDBUsed;
    }
    
    /**
     * Returns the string wrapped in single quotes if it contains a colon, otherwise
     * the string itself.
     */
    public String getSafeString(String string)
    {
        // A string containing a colon comes back wrapped in single quotes, so A:1 becomes 'A:1';
        // any other string comes back unchanged, and a null argument throws NullPointerException.
        String safeString = string;
        
        if(safeString.contains(":"))
        {
            safeString = "\'"+safeString+"\'";
        }    
        
        return safeString;
    }
    
}
