/*
 * Routes JBoss Logging to java.util.logging and attaches a temporary handler to the package
 * logger. The test then checks that transactionManagerNotFound publishes exactly one WARNING
 * record carrying its coded text.
 */
package org.apache.activemq.artemis.service.extensions;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.Test;

class ActiveMQServiceExtensionLoggerTest {

    @Test
    void transactionManagerNotFoundLogsAWarning() {
        // Set before LOGGER is first used, because the interface's static field is initialised on
        // first access.
        System.setProperty("org.jboss.logging.provider", "jdk");
        List<LogRecord> records = new ArrayList<>();
        Logger jdkLogger = Logger.getLogger(ActiveMQServiceExtensionLogger.class.getPackage().getName());
        Handler handler = new Handler() {
            public void publish(LogRecord record) { records.add(record); }
            public void flush() { }
            public void close() { }
        };
        jdkLogger.addHandler(handler);
        try {
            ActiveMQServiceExtensionLogger.LOGGER.transactionManagerNotFound();
        } finally {
            // Removed in finally, so later tests on the shared JDK logger do not add to this list.
            jdkLogger.removeHandler(handler);
        }

        assertEquals(1, records.size());
        assertEquals(Level.WARNING, records.get(0).getLevel());
        assertEquals("AMQ342000: Attempted to locate a Transaction Manager but none found.", records.get(0).getMessage());
    }
}
