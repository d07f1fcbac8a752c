/*
 * Stand-in for the common module's application configuration bean (not served by any registry):
 * holds the PAN mask set on the bean application_ApplicationConfigurationBean.
 */
package oracle.retail.stores.common.utility;

public class ApplicationConfigurationBean {
    private String panMask;

    public String getPanMask() {
        return panMask;
    }

    public void setPanMask(String panMask) {
        this.panMask = panMask;
    }
}
