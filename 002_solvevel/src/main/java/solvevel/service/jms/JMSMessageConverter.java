/*
 * Converts between BizMessage objects and JMS MapMessages, one map entry per field under the six
 * key constants. toMessage copies each field into a new MapMessage and rejects every other object
 * type. fromMessage logs the source destination, rejects anything but a MapMessage and rebuilds a
 * BizMessage from the same keys.
 */
package solvevel.service.jms;

import solvevel.dto.message.BizMessage;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.Session;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jms.support.converter.MessageConversionException;
import org.springframework.jms.support.converter.MessageConverter;

/**
 * <pre>
 * JMS Message 변환 (BizMessge Object to JMS MapMessge)
 * </pre>
 */
public class JMSMessageConverter implements MessageConverter {
	
	/**
	 * Both directions read and write these keys, so a rename here must reach every sender and
	 * receiver of these messages.
	 */
	private static final String ID = "ID";
	private static final String PASSWD = "PASSWD";
	private static final String BIZNAME = "BIZNAME";
	private static final String FILENAME = "FILENAME";
	private static final String CHARSET = "CHARSET";
	private static final String FILECONTENT = "FILECONTENT";
	
	private static Logger log = LoggerFactory.getLogger(JMSMessageConverter.class);

	@Override
	public Message toMessage(Object object, Session session) throws JMSException, MessageConversionException {
		MapMessage mapMessage = session.createMapMessage();
		if(object instanceof BizMessage) {
			BizMessage bizMessage = (BizMessage) object;
			mapMessage.setString(ID, bizMessage.getId());
			mapMessage.setString(PASSWD, bizMessage.getPasswd());
			mapMessage.setString(BIZNAME, bizMessage.getBizName());
			mapMessage.setString(FILENAME, bizMessage.getFileName());
			mapMessage.setString(CHARSET, bizMessage.getCharset());
			// The file content goes in as a byte entry, not a string, so binary payloads such as
			// compressed or encrypted bytes survive unchanged.
			mapMessage.setBytes(FILECONTENT, bizMessage.getFileContent());
			return mapMessage;
		}else {
			throw new MessageConversionException("Not Accept Object");
		}
	}

	@Override
	public Object fromMessage(Message message) throws JMSException, MessageConversionException {
		Destination destination = message.getJMSDestination();
		log.info("Message Receive from [{}]", destination);
		if (!(message instanceof MapMessage)) {
			log.error("Not Accept MapMessage");
			throw new MessageConversionException("Not Accept MapMessage");
		}

		MapMessage mapMessage = (MapMessage) message;
		BizMessage bizMessage = new BizMessage();
		// JMS returns null for a key absent from the map, so a message lacking a field yields a
		// BizMessage with that field null.
		bizMessage.setId(mapMessage.getString(ID));
		bizMessage.setPasswd(mapMessage.getString(PASSWD));
		bizMessage.setBizName(mapMessage.getString(BIZNAME));
		bizMessage.setFileName(mapMessage.getString(FILENAME));
		bizMessage.setCharset(mapMessage.getString(CHARSET));
		bizMessage.setFileContent(mapMessage.getBytes(FILECONTENT));
		return bizMessage;
	}

}
