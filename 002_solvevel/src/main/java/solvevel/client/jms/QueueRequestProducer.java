/*
 * Sends BizMessage payloads through the JMS template to its default destination and rejects any
 * other payload with IllegalStateException.
 */
package solvevel.client.jms;

import solvevel.dto.message.BizMessage;
import solvevel.service.jms.AbstractMessageProducer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jms.JmsException;

/**
 * 큐로 메시지를 전송하는 Producer클래스
 */
public class QueueRequestProducer extends AbstractMessageProducer {

	/** 로그객체 */
	private static Logger log = LoggerFactory.getLogger(QueueRequestProducer.class);

	/**
	 * The destination argument is ignored, so every message goes to the template's default
	 * destination.
	 */
	@Override
	public void sendMessage(String destination, Object dto) throws JmsException {
		sendMessage(dto);
	}

	@Override
	public void sendMessage(final Object dto) throws JmsException {
		if (dto instanceof BizMessage) {
			BizMessage bizMessage = (BizMessage) dto;
			// Without a destination argument, convertAndSend uses the template's default
			// destination and its message converter.
			getJmsTemplate().convertAndSend(bizMessage);
			log.info("[PRODUCER] {}", bizMessage.getFileName());
		} else {
			throw new IllegalStateException("dto is must File Object");
		}
	}
}
