/*
 * Declares a base for JMS consumer beans with application-context access and an
 * after-properties-set hook; subclasses implement handleMessage.
 */
package solvevel.service.jms;

import org.springframework.beans.factory.InitializingBean;
import org.springframework.context.support.ApplicationObjectSupport;
import org.springframework.jms.JmsException;

public abstract class AbstractMessageConsumer extends ApplicationObjectSupport implements InitializingBean {
	public abstract void handleMessage(Object message) throws JmsException;
}
