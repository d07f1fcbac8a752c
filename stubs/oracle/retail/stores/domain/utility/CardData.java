/*
 * Stand-in for the domain module's card data (not served by any registry): a card's token and its
 * leading and trailing digits as a client gives them.
 */
package oracle.retail.stores.domain.utility;

import java.io.Serializable;

public class CardData implements CardDataIfc, Serializable {
    private static final long serialVersionUID = 1L;

    private final String cardToken;
    private final String leadingCardNumber;
    private final String trailingCardNumber;

    public CardData(String cardToken, String leadingCardNumber, String trailingCardNumber) {
        this.cardToken = cardToken;
        this.leadingCardNumber = leadingCardNumber;
        this.trailingCardNumber = trailingCardNumber;
    }

    public String getCardToken() {
        return cardToken;
    }

    public String getLeadingCardNumber() {
        return leadingCardNumber;
    }

    public String getTrailingCardNumber() {
        return trailingCardNumber;
    }
}
