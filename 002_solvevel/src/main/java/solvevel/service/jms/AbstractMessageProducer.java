/*
 * Declares a JmsGatewaySupport-based sender; subclasses send a DTO either to a named topic or with
 * no topic given.
 */
package solvevel.service.jms;

import org.springframework.jms.JmsException;
import org.springframework.jms.core.support.JmsGatewaySupport;

public abstract class AbstractMessageProducer extends JmsGatewaySupport {

	public abstract void sendMessage(String topic, Object dto) throws JmsException;
	
	public abstract void sendMessage(Object dto) throws JmsException;
}
