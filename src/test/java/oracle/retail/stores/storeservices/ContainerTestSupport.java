package oracle.retail.stores.storeservices;

import java.net.ServerSocket;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

import javax.naming.Context;

/**
 * Starts the container once per test run the way the start does, on an in-memory database, and
 * gives the tests its names and plain SQL access to that database.
 */
public final class ContainerTestSupport {
    private static final String DB_URL = "jdbc:h2:mem:stores;MODE=Oracle;DB_CLOSE_DELAY=-1";

    private static Context context;

    /** The TCP address of the broker, for clients outside the server. */
    private static String brokerUrl;

    private ContainerTestSupport() {
    }

    public static synchronized Context context() throws Exception {
        if (context == null) {
            System.setProperty("db.url", DB_URL);
            try (ServerSocket socket = new ServerSocket(0)) {
                System.setProperty("remote.port", String.valueOf(socket.getLocalPort()));
            }
            Properties settings = Start.settings();
            try (ServerSocket socket = new ServerSocket(0)) {
                brokerUrl = "tcp://127.0.0.1:" + socket.getLocalPort();
            }
            settings.setProperty("jms.broker", settings.getProperty("jms.broker").replace("tcp://127.0.0.1:61616", brokerUrl));
            context = Start.boot(settings);
        }
        return context;
    }

    public static String brokerUrl() throws Exception {
        context();
        return brokerUrl;
    }

    /** Looks a service up by its JNDI name, as a client does. */
    @SuppressWarnings("unchecked")
    public static <T> T lookup(String name) throws Exception {
        return (T) context().lookup(name);
    }

    public static Connection connection() throws SQLException {
        return DriverManager.getConnection(DB_URL, "sa", "");
    }

    /** Runs one SQL statement with the given parameters on the test database. */
    public static int sql(String statement, Object... params) throws Exception {
        context();
        try (Connection connection = connection();
                PreparedStatement ps = connection.prepareStatement(statement)) {
            for (int i = 0; i < params.length; i++) {
                ps.setObject(i + 1, params[i]);
            }
            return ps.executeUpdate();
        }
    }

    /** The first column of each row the query returns, as strings. */
    public static List<String> query(String query, Object... params) throws Exception {
        context();
        List<String> values = new ArrayList<>();
        try (Connection connection = connection();
                PreparedStatement ps = connection.prepareStatement(query)) {
            for (int i = 0; i < params.length; i++) {
                ps.setObject(i + 1, params[i]);
            }
            try (ResultSet rs = ps.executeQuery()) {
                while (rs.next()) {
                    values.add(rs.getString(1));
                }
            }
        }
        return values;
    }

    /** Runs a SQL script from the test class path, e.g. "/customer-data.sql". */
    public static void script(String resource) throws Exception {
        sql("RUNSCRIPT FROM 'classpath:" + resource + "'");
    }
}
