/*
 * Runs NodeService end to end in a child JVM against an embedded ActiveMQ broker, with the test
 * playing the server. startNode starts the broker on a free port and reads the user from
 * client-common.xml, so the test can encode and decode as the node does. It then starts the node
 * and waits until the node consumes the response queue and the topic. The tests share one temp
 * directory, broker and node. The stop test is ordered last because it ends the node the other
 * tests need.
 */
package solvevel.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.jms.Connection;
import javax.jms.MessageProducer;
import javax.jms.Session;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;
import org.apache.activemq.command.ActiveMQDestination;
import org.apache.activemq.command.ActiveMQQueue;
import org.apache.activemq.command.ActiveMQTopic;
import org.apache.commons.io.FileUtils;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.springframework.context.support.ClassPathXmlApplicationContext;

import solvevel.dto.message.BizMessage;
import solvevel.dto.user.UserInfoDM;
import solvevel.service.jms.JMSMessageConverter;
import solvevel.service.message.MessageHandler;

/**
 * NodeService runs in a child JVM (working directory: a temp dir, so its lock file and sync folder
 * are there) with the settings of client-common.xml, the broker URL pointed at an embedded broker;
 * the test plays the server side of the queues and the topic.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class NodeServiceTest {

	/**
	 * Requests go to the shared queue, replies for user u01 arrive on its own queue, and notices
	 * arrive on the topic.
	 */
	static final ActiveMQQueue REQUEST = new ActiveMQQueue("SOLVEVEL.REQUEST");
	static final ActiveMQQueue RESPONSE = new ActiveMQQueue("SOLVEVEL.RESPONSE.u01");
	static final ActiveMQTopic TOPIC = new ActiveMQTopic("SOLVEVEL.PUBLISH");

	static Path dir;
	static BrokerService broker;
	static String brokerUrl;
	static Process node;
	/** the user of client-common.xml, as the node encodes and decodes */
	static UserInfoDM user;

	@BeforeAll
	static void startNode() throws Exception {
		dir = Files.createTempDirectory("nodeservice");
		broker = new BrokerService();
		broker.setPersistent(false);
		broker.setUseJmx(false);
		// Port 0 picks a free port; after start the real URI is read back and passed to the child
		// as client.broker.url.
		broker.addConnector("tcp://127.0.0.1:0");
		broker.start();
		brokerUrl = broker.getTransportConnectors().get(0).getConnectUri().toString();
		// The context is closed straight away; only its UserInfoDM bean is kept.
		try (ClassPathXmlApplicationContext common = new ClassPathXmlApplicationContext("/client-common.xml")) {
			user = common.getBean(UserInfoDM.class);
		}
		node = nodeService(dir, "node", "-Dclient.broker.url=" + brokerUrl);
		// Waiting for a consumer on both destinations makes sure the node is listening before any
		// test sends to them.
		awaitConsumer(RESPONSE);
		awaitConsumer(TOPIC);
	}

	@AfterAll
	static void stop() throws Exception {
		if (node != null) {
			// Forcibly ends the node if the last test did not stop it, waiting up to 30 seconds
			// for it to exit.
			node.destroyForcibly().waitFor(30, TimeUnit.SECONDS);
		}
		if (broker != null) {
			broker.stop();
		}
		FileUtils.deleteQuietly(dir.toFile());
	}

	/**
	 * NodeService in a child JVM working in dir, its output in dir/name.log; the "-D..." arguments
	 * go to the child JVM, the others to main
	 */
	static Process nodeService(Path dir, String name, String... args) throws IOException {
		// The child uses the same java binary and classpath as the test JVM, with its heap capped
		// at 128 MB.
		List<String> command = new ArrayList<String>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-Xmx128m", "-cp", System.getProperty("java.class.path")));
		List<String> programArgs = new ArrayList<String>();
		// "-D" arguments must come before the main class to become the child's system properties;
		// the rest, such as "-stop", follow it as program arguments.
		for (String arg : args) {
			(arg.startsWith("-D") ? command : programArgs).add(arg);
		}
		command.add(NodeService.class.getName());
		command.addAll(programArgs);
		// stderr is merged into stdout and written to dir/name.log, which await prints when it
		// times out.
		return new ProcessBuilder(command).directory(dir.toFile()).redirectErrorStream(true)
				.redirectOutput(dir.resolve(name + ".log").toFile()).start();
	}

	interface Check {
		boolean ok() throws Exception;
	}

	/**
	 * Polls every 100 ms for up to 60 seconds; on timeout the assertion fails with the node's log
	 * in its message.
	 */
	static void await(String what, Check check) throws Exception {
		long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(60);
		while (!check.ok()) {
			assertTrue(System.nanoTime() < end, what + "; node log:\n" + log("node"));
			Thread.sleep(100);
		}
	}

	static String log(String name) throws IOException {
		Path file = dir.resolve(name + ".log");
		return Files.exists(file) ? Files.readString(file) : "";
	}

	static void awaitConsumer(ActiveMQDestination destination) throws Exception {
		// A destination counts as consumed once the broker lists at least one consumer on it.
		await("a consumer on " + destination, () -> !broker.getDestination(destination).getConsumers().isEmpty());
	}

	/** the content of a file that the node writes, once it is there */
	static String read(Path file) throws Exception {
		// Waits until the file exists and is non-empty, so a file the node has created but not yet
		// written is not read as empty.
		await(file.toString(), () -> Files.exists(file) && Files.size(file) > 0);
		return Files.readString(file);
	}

	static Connection connect() throws Exception {
		Connection connection = new ActiveMQConnectionFactory(brokerUrl).createConnection();
		connection.start();
		return connection;
	}

	@Test
	void touchFileSendsItsTargetToTheRequestQueue() throws Exception {
		// The node's sync folders are relative to its working directory, which is dir.
		Path send = dir.resolve("sync/SEND_REPO");
		Path touch = send.resolve("u01.BIZ.0001.txt.touch");
		Files.writeString(send.resolve("u01.BIZ.0001.txt"), "first line\nsecond line\n");
		// The target is written before its touch file appears. The 0002 touch file has no target,
		// which exercises the failure path.
		Files.createFile(touch);
		Files.createFile(send.resolve("u01.BIZ.0002.txt.touch"));

		try (Connection connection = connect()) {
			Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
			// receive waits up to 60 seconds. The message is decoded with the same user settings
			// the node used to encode it.
			BizMessage sent = (BizMessage) new JMSMessageConverter().fromMessage(session.createConsumer(REQUEST).receive(60000));
			assertEquals("u01 BIZ u01.BIZ.0001.txt", sent.getId() + " " + sent.getBizName() + " " + sent.getFileName());
			MessageHandler.decodeMessage(user, sent);
			assertEquals("first line\nsecond line\n", sent.getFileContent2String());
		}
		// After sending, the node is expected to delete the touch file and move the target into
		// SEND_SUCCESS. A touch file with no target is expected to end up in SEND_FAIL.
		await("touch file deleted", () -> !Files.exists(touch));
		assertTrue(Files.exists(dir.resolve("sync/RESULT_REPO/SEND_SUCCESS/u01.BIZ.0001.txt")));
		assertFalse(Files.exists(send.resolve("u01.BIZ.0001.txt")));
		Path withoutTarget = dir.resolve("sync/RESULT_REPO/SEND_FAIL/u01.BIZ.0002.txt.touch");
		await("a touch file without its target in SEND_FAIL", () -> Files.exists(withoutTarget));
	}

	@Test
	void receivedMessagesAreDecodedIntoTheReceiveFolder() throws Exception {
		try (Connection connection = connect()) {
			Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
			MessageProducer producer = session.createProducer(null);
			JMSMessageConverter converter = new JMSMessageConverter();
			// The reply is encoded for u01. The notice is encoded with no user and named
			// "0000000000.NOTI.0001.txt", but the test expects it to be saved under u01's id.
			producer.send(RESPONSE, converter.toMessage(MessageHandler.string2BizMessage(user, "answer", "u01.BIZ.0003.txt"), session));
			producer.send(TOPIC, converter.toMessage(MessageHandler.string2BizMessage(null, "notice", "0000000000.NOTI.0001.txt"), session));
			// This message was never encoded, so decoding fails. The test expects its raw content
			// in RECEIVE_FAIL and nothing in RECEIVE_REPO.
			BizMessage undecodable = new BizMessage();
			undecodable.setFileName("u01.BIZ.0004.txt");
			undecodable.setFileContent("not encoded".getBytes());
			producer.send(RESPONSE, converter.toMessage(undecodable, session));
		}
		assertEquals("answer", read(dir.resolve("sync/RECEIVE_REPO/u01.BIZ.0003.txt")));
		assertEquals("notice", read(dir.resolve("sync/RECEIVE_REPO/u01.NOTI.0001.txt")));
		assertEquals("not encoded", read(dir.resolve("sync/RESULT_REPO/RECEIVE_FAIL/u01.BIZ.0004.txt")));
		assertFalse(Files.exists(dir.resolve("sync/RECEIVE_REPO/u01.BIZ.0004.txt")));
	}

	@Test
	@Order(Integer.MAX_VALUE)
	void secondStartIsRefusedAndStopEndsTheRunningDaemon() throws Exception {
		// The lock file is named after the class and lives in the node's working directory.
		Path lock = dir.resolve(NodeService.class.getName() + ".lock");

		// A second start in the same directory is expected to find the lock, log "already started"
		// and exit while the first node keeps running.
		Process second = nodeService(dir, "second", "-Dclient.broker.url=" + brokerUrl);
		assertTrue(second.waitFor(60, TimeUnit.SECONDS));
		assertTrue(log("second").contains("NodeService is already started"), log("second"));
		assertTrue(node.isAlive());

		// A "-stop" run must end the daemon with exit code 0, remove the lock file and log
		// completion of the shutdown.
		assertTrue(nodeService(dir, "stop", "-stop").waitFor(60, TimeUnit.SECONDS));
		assertTrue(node.waitFor(60, TimeUnit.SECONDS));
		assertEquals(0, node.exitValue());
		assertFalse(Files.exists(lock));
		assertTrue(log("node").contains("Shutting down NodeService is completed"), log("node"));
	}
}
