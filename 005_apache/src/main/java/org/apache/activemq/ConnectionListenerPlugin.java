/*
 * Installs ConnectionListenerFilter around the given broker, so each broker call passes through
 * the filter first.
 */
package org.apache.activemq;

import org.apache.activemq.broker.Broker;
import org.apache.activemq.broker.BrokerPlugin;

public class ConnectionListenerPlugin implements BrokerPlugin {

    @Override
    public Broker installPlugin(Broker broker) throws Exception {
        return new ConnectionListenerFilter(broker);
    }

}
