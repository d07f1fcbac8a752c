/*
 * Stand-in for the common module's SQL select builder (not served by any registry): collects
 * tables, columns, qualifiers and orderings and renders
 * "SELECT [DISTINCT ]c1, c2 FROM T1 A1, T2 WHERE q1 AND q2 ORDER BY o1, o2".
 * Qualifier text is inserted as given.
 */
package oracle.retail.stores.common.sql;

import java.util.ArrayList;
import java.util.List;

import oracle.retail.stores.foundation.manager.data.DataException;

public class SQLSelectStatement {
    private boolean distinct;

    private final List<String> tables = new ArrayList<>();

    private final List<String> columns = new ArrayList<>();

    private final List<String> qualifiers = new ArrayList<>();

    private final List<String> orderings = new ArrayList<>();

    public void setDistinctFlag(boolean distinct) {
        this.distinct = distinct;
    }

    /** Replaces the table list with this one table. */
    public void setTable(String table) {
        tables.clear();
        tables.add(table);
    }

    public void addTable(String table, String alias) {
        tables.add(table + " " + alias);
    }

    public void addColumn(String column) {
        columns.add(column);
    }

    public void addQualifier(String qualifier) {
        qualifiers.add(qualifier);
    }

    public void addQualifier(String column, int value) {
        qualifiers.add(column + " = " + value);
    }

    /** The value is inserted as given, so a string value must already be quoted. */
    public void addQualifier(String column, String value) {
        qualifiers.add(column + " = " + value);
    }

    public void addOrdering(String table, String column) {
        orderings.add(table + "." + column);
    }

    public void addOrdering(String column) {
        orderings.add(column);
    }

    public String getSQLString() throws DataException {
        if (tables.isEmpty() || columns.isEmpty()) {
            throw new DataException("A select statement needs at least one table and one column.");
        }
        StringBuilder sql = new StringBuilder("SELECT ");
        if (distinct) {
            sql.append("DISTINCT ");
        }
        sql.append(String.join(", ", columns)).append(" FROM ").append(String.join(", ", tables));
        if (!qualifiers.isEmpty()) {
            sql.append(" WHERE ").append(String.join(" AND ", qualifiers));
        }
        if (!orderings.isEmpty()) {
            sql.append(" ORDER BY ").append(String.join(", ", orderings));
        }
        return sql.toString();
    }
}
