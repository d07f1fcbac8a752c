/*
 * Stand-in for the common module's meta-tag job status (not served by any registry): the statuses a
 * job row's SC_PRCS holds, stored by name.
 */
package oracle.retail.stores.common.metatag;

public enum ProcessingStatusEnum {
    UNPROCESSED, RESERVED, PREPROCESSING, PROCESSING, POSTPROCESSING, PROCESSED, UNPROCESSABLE, SUSPENDED;

    public String getName() {
        return name();
    }

    /** The status of the given name, null when there is none. */
    public static ProcessingStatusEnum get(String name) {
        for (ProcessingStatusEnum status : values()) {
            if (status.name().equals(name)) {
                return status;
            }
        }
        return null;
    }
}
