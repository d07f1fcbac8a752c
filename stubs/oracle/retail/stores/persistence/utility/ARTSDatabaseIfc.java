/*
 * Stand-in for the persistence module's database constants interface (not served by any registry);
 * the meta-tag SQL interface extends it and uses none of its constants.
 */
package oracle.retail.stores.persistence.utility;

public interface ARTSDatabaseIfc {
}
