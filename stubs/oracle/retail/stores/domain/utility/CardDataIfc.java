/*
 * Stand-in for the domain module's card data (not served by any registry): a payment card, by its
 * token or by its leading and trailing digits.
 */
package oracle.retail.stores.domain.utility;

public interface CardDataIfc {
    String getCardToken();

    String getLeadingCardNumber();

    String getTrailingCardNumber();
}
