/*
 * Stand-in for the common module's web-service fault information (not served by any registry): a
 * fault's description and short message.
 */
package oracle.retail.stores.common.jaxws.wsfault;

public class WSFault {
    private String errorDescription;
    private String shortErrorMessage;

    public String getErrorDescription() {
        return errorDescription;
    }

    public void setErrorDescription(String errorDescription) {
        this.errorDescription = errorDescription;
    }

    public void setShortErrorMessage(String shortErrorMessage) {
        this.shortErrorMessage = shortErrorMessage;
    }
}
