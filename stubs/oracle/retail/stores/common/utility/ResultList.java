/*
 * Stand-in for the common module's result list (not served by any registry): one page of search
 * results together with the total number of matching records.
 */
package oracle.retail.stores.common.utility;

import java.io.Serializable;
import java.util.List;

public class ResultList implements Serializable {
    private static final long serialVersionUID = 1L;

    private List<?> results;

    private int totalRecords;

    public ResultList(List<?> results, int totalRecords) {
        this.results = results;
        this.totalRecords = totalRecords;
    }

    public List<?> getResults() {
        return results;
    }

    public int getTotalRecords() {
        return totalRecords;
    }
}
