/*
 * Checks that the two MINA codec families and the JMS converter carry a message without losing
 * anything. roundTrip opens a real loopback connection. The connector encodes the request with the
 * sender factory. The acceptor decodes it with the receiver factory, records it and writes back
 * the response, which the connector then decodes. Each codec test marks the sending side once
 * through the constructor flag and once through the setter. The converter test runs toMessage and
 * fromMessage against a proxy Session and expects any other message type to be refused.
 */
package solvevel;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.jms.Session;

import org.apache.activemq.command.ActiveMQTextMessage;
import org.apache.activemq.command.ActiveMQMapMessage;
import org.apache.mina.core.future.ConnectFuture;
import org.apache.mina.core.service.IoHandlerAdapter;
import org.apache.mina.core.session.IoSession;
import org.apache.mina.filter.codec.ProtocolCodecFactory;
import org.apache.mina.filter.codec.ProtocolCodecFilter;
import org.apache.mina.transport.socket.nio.NioSocketAcceptor;
import org.apache.mina.transport.socket.nio.NioSocketConnector;
import org.junit.jupiter.api.Test;
import org.springframework.jms.support.converter.MessageConversionException;

import solvevel.dto.message.BizMessage;
import solvevel.dto.message.ResponseMessage;
import solvevel.service.jms.JMSMessageConverter;
import solvevel.service.mina.codec.SolvevelCodecFactory;
import velrimex.common.connect.codec.BizCodecFactory;
import velrimex.common.connect.request.BizRequest;
import velrimex.common.connect.response.BizResponse;

class CodecAndConverterTest {

	/**
	 * Sets every field the assertions compare and a 100000-byte content, so truncation or
	 * reordering shows up in assertArrayEquals. The cast keeps the low 8 bits of i * 31: for
	 * example, i = 9 gives 279, which is stored as 23. Because 31 is odd, each run of 256 indexes
	 * holds all 256 byte values.
	 */
	static <T extends BizMessage> T fill(T m) {
		m.setId("u01");
		m.setPasswd("pw");
		m.setBizName("BIZ");
		m.setFileName("u01.BIZ.0001.txt");
		m.setCharset("UTF-8");
		byte[] content = new byte[100000];
		for (int i = 0; i < content.length; i++) {
			content[i] = (byte) (i * 31);
		}
		m.setFileContent(content);
		return m;
	}

	/** sends request from a connector (sender factory) to an acceptor, which answers with response */
	static void roundTrip(ProtocolCodecFactory sender, ProtocolCodecFactory receiver, BizMessage request,
			ResponseMessage response) throws Exception {
		// Capacity-1 queues hand the single message from the MINA I/O threads to the test thread.
		// If nothing arrives, poll returns null after its timeout, and the following getClass call
		// fails instead of the test hanging.
		BlockingQueue<Object> arrived = new ArrayBlockingQueue<Object>(1);
		BlockingQueue<Object> answered = new ArrayBlockingQueue<Object>(1);
		NioSocketAcceptor acceptor = new NioSocketAcceptor();
		NioSocketConnector connector = new NioSocketConnector();
		try {
			acceptor.getFilterChain().addLast("codec", new ProtocolCodecFilter(receiver));
			acceptor.setHandler(new IoHandlerAdapter() {
				@Override
				public void messageReceived(IoSession session, Object message) {
					arrived.offer(message);
					// The reply goes out on the same session, so it passes through the receiver
					// factory's encoder and the sender factory's decoder.
					session.write(response);
				}
			});
			// Port 0 lets the OS pick a free port; getLocalAddress later reports the port that was
			// bound.
			acceptor.bind(new InetSocketAddress("127.0.0.1", 0));
			connector.getFilterChain().addLast("codec", new ProtocolCodecFilter(sender));
			connector.setHandler(new IoHandlerAdapter() {
				@Override
				public void messageReceived(IoSession session, Object message) {
					answered.offer(message);
				}
			});
			ConnectFuture future = connector.connect(acceptor.getLocalAddress());
			// The write below needs the session, so the test waits up to 10 seconds for the
			// connection to complete.
			assertTrue(future.await(10000));
			future.getSession().write(request);

			BizMessage got = (BizMessage) arrived.poll(10, TimeUnit.SECONDS);
			// Matching the class shows the decoder rebuilds the same subclass, so a BizRequest
			// arrives as a BizRequest and not as a plain BizMessage.
			assertEquals(request.getClass(), got.getClass());
			assertEquals(request.toString(), got.toString());
			assertEquals(request.getPasswd(), got.getPasswd());
			assertArrayEquals(request.getFileContent(), got.getFileContent());
			// Only the reply's class is checked, not its fields.
			assertEquals(response.getClass(), answered.poll(10, TimeUnit.SECONDS).getClass());
		} finally {
			// Disposing in finally releases the port and the I/O threads even when an assertion
			// above fails.
			connector.dispose();
			acceptor.dispose();
		}
	}

	@Test
	void solvevelCodecCarriesBizMessageAndResponse() throws Exception {
		// The first round uses the constructor flag, the second uses setIsSender(true) on a
		// default factory; the receiving factory keeps its defaults both times.
		roundTrip(new SolvevelCodecFactory(true), new SolvevelCodecFactory(), fill(new BizMessage()), new ResponseMessage());
		SolvevelCodecFactory sender = new SolvevelCodecFactory();
		sender.setIsSender(true);
		roundTrip(sender, new SolvevelCodecFactory(), fill(new BizMessage()), new ResponseMessage());
	}

	@Test
	void velrimexCodecCarriesBizRequestAndResponse() throws Exception {
		// Same pair of rounds for the velrimex codec, with setIsClient marking the client side.
		roundTrip(new BizCodecFactory(true), new BizCodecFactory(), fill(new BizRequest()), new BizResponse());
		BizCodecFactory client = new BizCodecFactory();
		client.setIsClient(true);
		roundTrip(client, new BizCodecFactory(), fill(new BizRequest()), new BizResponse());
	}

	@Test
	void jmsConverterMapsBizMessageOnly() throws Exception {
		// The proxy answers every Session method with a fresh ActiveMQMapMessage, so the
		// converter's output is a map message and no broker is needed.
		Session session = (Session) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Session.class },
				(proxy, method, args) -> new ActiveMQMapMessage());
		JMSMessageConverter converter = new JMSMessageConverter();
		BizMessage sent = fill(new BizMessage());
		BizMessage back = (BizMessage) converter.fromMessage(converter.toMessage(sent, session));
		assertEquals(sent.toString(), back.toString());
		assertEquals("pw", back.getPasswd());
		assertArrayEquals(sent.getFileContent(), back.getFileContent());

		// A plain String passed to toMessage and a text message passed to fromMessage must both
		// raise MessageConversionException.
		assertThrows(MessageConversionException.class, () -> converter.toMessage("text", session));
		assertThrows(MessageConversionException.class, () -> converter.fromMessage(new ActiveMQTextMessage()));
	}
}
