/*
 * Stand-in for the common module's identifier service (not served by any registry). It keeps the
 * last ID handed out per table name in the table CO_ID_NXT (created by META-INF/sql/common.sql).
 */
package oracle.retail.stores.common.identifier;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.sql.DataSource;

public class IdentifierService implements IdentifierServiceIfc {
    private DataSource dataSource;

    public void setDataSource(DataSource dataSource) {
        this.dataSource = dataSource;
    }

    @Override
    public int getNextID(String tableName) {
        return getNextID(null, tableName);
    }

    @Override
    public int getNextID(Connection connection, String tableName) {
        try {
            if (connection != null) {
                return nextID(connection, tableName);
            }
            try (Connection own = dataSource.getConnection()) {
                return nextID(own, tableName);
            }
        } catch (SQLException e) {
            throw new IllegalStateException("Unable to get the next ID for " + tableName, e);
        }
    }

    private int nextID(Connection connection, String tableName) throws SQLException {
        try (PreparedStatement update = connection
                .prepareStatement("UPDATE CO_ID_NXT SET ID_NXT = ID_NXT + 1 WHERE NM_TBL = ?")) {
            update.setString(1, tableName);
            if (update.executeUpdate() == 0) {
                try (PreparedStatement insert = connection
                        .prepareStatement("INSERT INTO CO_ID_NXT (NM_TBL, ID_NXT) VALUES (?, 1)")) {
                    insert.setString(1, tableName);
                    insert.executeUpdate();
                }
            }
        }
        try (PreparedStatement select = connection
                .prepareStatement("SELECT ID_NXT FROM CO_ID_NXT WHERE NM_TBL = ?")) {
            select.setString(1, tableName);
            try (ResultSet rs = select.executeQuery()) {
                rs.next();
                return rs.getInt(1);
            }
        }
    }
}
