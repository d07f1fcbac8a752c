/*
 * Boots the store services in one pass. settings reads the shipped properties and lets system
 * properties override them. boot runs the listed H2 scripts over plain JDBC and starts an embedded
 * OpenEJB container whose data source, ActiveMQ adapter and queues all come from those settings.
 * It then rebinds each service name to its bean, and main chains the two calls and waits.
 */
package oracle.retail.stores.storeservices;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URISyntaxException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Properties;

import javax.ejb.embeddable.EJBContainer;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

import oracle.retail.stores.foundation.common.ServiceLocator;
import oracle.retail.stores.storeservices.custom.services.ServiceJndiNamesIfc;

import org.apache.log4j.Logger;
import org.apache.openejb.core.LocalInitialContextFactory;
import org.apache.openejb.loader.SystemInstance;
import org.apache.openejb.spi.ContainerSystem;

/**
 * Starts the store services: prepares the database, boots the EJB container with the settings of
 * storeservices.properties, binds the ServiceJndiNamesIfc names and stays up until stopped.
 */
public class Start {
    private static final Logger logger = Logger.getLogger(Start.class);

    /**
     * The leading slash resolves the resource from the classpath root, not from this class's
     * package.
     */
    private static final String SETTINGS = "/storeservices.properties";

    public static void main(String[] args) throws Exception {
        Properties settings = settings();
        boot(settings);
        logger.info("Store services started; remote access on 127.0.0.1:" + settings.getProperty("remote.port"));
        // A thread joining itself never returns, so main ends only if interrupted while the
        // container keeps serving.
        Thread.currentThread().join();
    }

    /** The shipped settings, each overridden by a system property of the same name. */
    public static Properties settings() throws IOException {
        Properties settings = new Properties();
        // A missing resource makes the stream null, and load then throws a NullPointerException.
        try (InputStream in = Start.class.getResourceAsStream(SETTINGS)) {
            settings.load(in);
        }
        // Only names already in the file can be overridden: -Dremote.port=4300 replaces the
        // shipped remote.port, but a system property the file lacks is ignored.
        for (String name : settings.stringPropertyNames()) {
            settings.setProperty(name, System.getProperty(name, settings.getProperty(name)));
        }
        return settings;
    }

    /**
     * Runs the database scripts, starts the container and makes the service names resolve, for
     * remote clients and in the returned context, which ServiceLocator hands out in-process.
     */
    public static Context boot(Properties settings) throws SQLException, NamingException, URISyntaxException, IllegalAccessException {
        // The script connection and the storesDS data source share this URL and these credentials,
        // so the beans see the tables the scripts built.
        String url = settings.getProperty("db.url");
        String user = settings.getProperty("db.user");
        String password = settings.getProperty("db.password");
        try (Connection connection = DriverManager.getConnection(url, user, password);
                Statement statement = connection.createStatement()) {
            // Scripts run in listed order and each name is trimmed: "a.sql, b.sql" runs a.sql then
            // b.sql from META-INF/sql on the classpath.
            for (String script : settings.getProperty("db.scripts").split(",")) {
                statement.execute("RUNSCRIPT FROM 'classpath:/META-INF/sql/" + script.trim() + "'");
            }
        }

        // The meta-tag job travels in JMS object messages; ActiveMQ reads this once, when loaded.
        System.setProperty("org.apache.activemq.SERIALIZABLE_PACKAGES", settings.getProperty("jms.trustedPackages"));
        Properties p = new Properties();
        p.put(EJBContainer.APP_NAME, "storeservices");
        p.put(EJBContainer.MODULES, new File(Start.class.getProtectionDomain().getCodeSource().getLocation().toURI()));
        p.put("storesDS", "new://Resource?type=DataSource");
        p.put("storesDS.JdbcDriver", "org.h2.Driver");
        p.put("storesDS.JdbcUrl", url);
        p.put("storesDS.UserName", user);
        p.put("storesDS.Password", password);
        p.put("storesDS.JtaManaged", "true");
        // Remote clients reach ejbd on the loopback address only, at remote.port; the ejbds and
        // admin services are turned off.
        p.put("openejb.embedded.remotable", "true");
        p.put("ejbd.bind", "127.0.0.1");
        p.put("ejbd.port", settings.getProperty("remote.port"));
        p.put("ejbds.disabled", "true");
        p.put("admin.disabled", "true");
        // The adapter named amq feeds both the message-bean container and the ApplicationQCF
        // connection factory, which refer to it by that name.
        p.put("amq", "new://Resource?type=ActiveMQResourceAdapter");
        p.put("amq.BrokerXmlConfig", settings.getProperty("jms.broker"));
        p.put("amq.ServerUrl", settings.getProperty("jms.url"));
        p.put("mdbs", "new://Container?type=MESSAGE");
        p.put("mdbs.ResourceAdapter", "amq");
        p.put("mdbs.FailOnUnknownActivationSpec", "false");
        p.put("ApplicationQCF", "new://Resource?type=javax.jms.QueueConnectionFactory");
        p.put("ApplicationQCF.ResourceAdapter", "amq");
        // Queue names are not trimmed, so "q1, q2" would declare a queue " q2" with its leading
        // space.
        for (String queue : settings.getProperty("jms.queues").split(",")) {
            p.put(queue, "new://Resource?type=javax.jms.Queue");
            p.put(queue + ".destination", queue);
        }
        EJBContainer.createEJBContainer(p);

        // The beans are bound under their mapped names; the names clients use carry the interface.
        Context root = SystemInstance.get().getComponent(ContainerSystem.class).getJNDIContext();
        // Each public field must hold a String containing '#'. "Svc#a.storeservices.SvcIfc" gives
        // beanName "Svc". A name without '#' makes substring throw before the filter below is
        // reached.
        for (Field field : ServiceJndiNamesIfc.class.getFields()) {
            String name = (String) field.get(null);
            String beanName = name.substring(0, name.indexOf('#'));
            // Only names containing .storeservices. are rebound. This must follow
            // createEJBContainer, because the bean lookups read the bindings the container made.
            if (name.contains(".storeservices.")) {
                root.rebind("openejb/remote/" + name, root.lookup("openejb/remote/" + beanName));
                root.rebind("openejb/local/" + name, root.lookup("openejb/local/" + beanName));
                logger.info("Deployed " + name);
            }
        }
        Properties environment = new Properties();
        environment.put(Context.INITIAL_CONTEXT_FACTORY, LocalInitialContextFactory.class.getName());
        Context context = new InitialContext(environment);
        ServiceLocator.getInstance().setContext(context);
        return context;
    }
}
