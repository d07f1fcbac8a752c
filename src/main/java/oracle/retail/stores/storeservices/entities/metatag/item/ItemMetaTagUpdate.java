/*
 * Holds one tag-word change: its identity, locale, change type and source, plus the words, which
 * addMetaTagWords splits, upper-cases, filters and de-duplicates as they arrive.
 * setFilterExclusionSet must run before any addMetaTagWords call with non-null text, because the
 * filter streams that set directly and a null set throws NullPointerException. Words from several
 * calls gather in one set in first-seen order, and getMetaTagWords hands out an array copy of it.
 */
package oracle.retail.stores.storeservices.entities.metatag.item;

import java.util.LinkedHashSet;
import java.util.Set;

import oracle.retail.stores.common.metatag.ChangeTypeEnum;
import oracle.retail.stores.common.metatag.item.ItemMetaTagSourceEnum;

/**
 * One row of a job's update table: a change of an item's (or a reference's) tag words from one
 * source. Words are kept as distinct upper-case tokens, without the excluded ones, so each one
 * becomes one tag that the item search matches.
 */
public class ItemMetaTagUpdate {
    private int updateID;
    private String itemID;
    private String refID;
    private String languageCode;
    private String countryCode;
    private ChangeTypeEnum changeType;
    private ItemMetaTagSourceEnum source;
    /**
     * Held by reference, so later changes to the caller's set affect words added afterwards;
     * entries match in any letter case.
     */
    private Set<String> filterExclusionSet;
    /**
     * Drops repeats and keeps first-insertion order; it starts empty, so getMetaTagWords returns a
     * zero-length array until words are added.
     */
    private Set<String> metaTagWords = new LinkedHashSet<String>();

    public void setFilterExclusionSet(Set<String> filterExclusionSet) {
        this.filterExclusionSet = filterExclusionSet;
    }

    public int getUpdateID() {
        return updateID;
    }

    public void setUpdateID(int updateID) {
        this.updateID = updateID;
    }

    public String getItemID() {
        return itemID;
    }

    public void setItemID(String itemID) {
        this.itemID = itemID;
    }

    public String getRefID() {
        return refID;
    }

    public void setRefID(String refID) {
        this.refID = refID;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    public void setLanguageCode(String languageCode) {
        this.languageCode = languageCode;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public ChangeTypeEnum getChangeType() {
        return changeType;
    }

    public void setChangeType(ChangeTypeEnum changeType) {
        this.changeType = changeType;
    }

    public ItemMetaTagSourceEnum getSource() {
        return source;
    }

    public void setSource(ItemMetaTagSourceEnum source) {
        this.source = source;
    }

    /** Adds the whitespace-separated words of the text (none when null). */
    public void addMetaTagWords(String text) {
        if (text != null) {
            // Trimming first keeps a leading blank from producing an empty first token; e.g. " red
            // Shirt red " splits into red, Shirt, red and ends as RED and SHIRT.
            for (String token : text.trim().split("\\s+")) {
                String word = token.toUpperCase();
                // An all-blank text trims to an empty string whose split yields one empty token,
                // and the isEmpty check drops it before the exclusion lookup.
                if (!word.isEmpty() && filterExclusionSet.stream().noneMatch(word::equalsIgnoreCase)) {
                    metaTagWords.add(word);
                }
            }
        }
    }

    public String[] getMetaTagWords() {
        // Builds a new array on each call, so changing it leaves the stored words untouched.
        return metaTagWords.toArray(new String[metaTagWords.size()]);
    }

    @Override
    public String toString() {
        return "ItemMetaTagUpdate [updateID=" + updateID + ", itemID=" + itemID + ", refID=" + refID + ", source="
                + source + ", changeType=" + changeType + ", words=" + metaTagWords + "]";
    }
}
