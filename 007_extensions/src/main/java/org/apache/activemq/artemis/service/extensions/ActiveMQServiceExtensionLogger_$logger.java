/*
 * Implements the service-extension logger interface by sending each message method to a wrapped
 * JBoss Logging logger at a fixed level and text.
 */
package org.apache.activemq.artemis.service.extensions;

public class ActiveMQServiceExtensionLogger_$logger extends org.jboss.logging.DelegatingBasicLogger implements ActiveMQServiceExtensionLogger, org.jboss.logging.BasicLogger, java.io.Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Passed as the logger class name so the backend reports the caller's location rather than
     * this class.
     */
    private static final String FQCN = ActiveMQServiceExtensionLogger_$logger.class.getName();

    public ActiveMQServiceExtensionLogger_$logger(org.jboss.logging.Logger log) {
        super(log);
    }
    private static final String transactionManagerNotFound = "AMQ342000: Attempted to locate a Transaction Manager but none found.";

    public final void transactionManagerNotFound(){
        // Logs at WARN with no throwable attached.
        super.log.logv(FQCN, org.jboss.logging.Logger.Level.WARN, null, transactionManagerNotFound$str());
    }
    /**
     * Subclasses can override this to change the message text without changing the log call.
     */
    protected  String transactionManagerNotFound$str(){
        return ActiveMQServiceExtensionLogger_$logger.transactionManagerNotFound;
    }

}
