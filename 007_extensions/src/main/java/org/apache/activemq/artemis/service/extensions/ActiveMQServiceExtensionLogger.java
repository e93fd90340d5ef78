package org.apache.activemq.artemis.service.extensions;

import org.jboss.logging.BasicLogger;
import org.jboss.logging.Logger;

/**
 * Log messages of the service extensions; Logger.getMessageLogger finds its implementation,
 * ActiveMQServiceExtensionLogger_$logger, by name.
 */
public interface ActiveMQServiceExtensionLogger extends BasicLogger {

    ActiveMQServiceExtensionLogger LOGGER = Logger.getMessageLogger(ActiveMQServiceExtensionLogger.class, ActiveMQServiceExtensionLogger.class.getPackage().getName());

    void transactionManagerNotFound();
}
