package solvevel.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import javax.jms.Connection;
import javax.jms.Session;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import solvevel.dto.message.BizMessage;
import solvevel.service.jms.JMSMessageConverter;
import solvevel.service.message.MessageHandler;
import solvevel.utils.CipherUtil;

/** NodeServiceTest's node with signing on (client.sign, client.signerdn): its send path signs. */
class NodeServiceSignTest {

	static final String DN = "CN=node01,OU=test,O=solvevel,C=KR";
	static final List<String> SETTINGS = List.of("client.sign", "client.signerdn", "client.signpasswd");

	@BeforeAll
	static void startSigningNode() throws Exception {
		System.setProperty("client.sign", "true");
		System.setProperty("client.signerdn", DN);
		System.setProperty("client.signpasswd", "sign-pw");
		NodeServiceTest.startNode();
	}

	@AfterAll
	static void stop() throws Exception {
		SETTINGS.forEach(System::clearProperty);
		NodeServiceTest.stop();
	}

	@Test
	void touchFileSendsSignedMessage() throws Exception {
		Path send = NodeServiceTest.dir.resolve("sync/SEND_REPO");
		Files.writeString(send.resolve("u01.BIZ.0101.txt"), "signed line\n");
		Files.createFile(send.resolve("u01.BIZ.0101.txt.touch"));

		try (Connection connection = NodeServiceTest.connect()) {
			Session session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
			BizMessage sent = (BizMessage) new JMSMessageConverter().fromMessage(
					session.createConsumer(NodeServiceTest.REQUEST).receive(60000));
			assertTrue(NodeServiceTest.user.isSign());
			// under the encryption: the envelope of the signer's DN
			String signed = new String(CipherUtil.decryptARIA(sent.getFileContent(), NodeServiceTest.user.getPasswd()), StandardCharsets.ISO_8859_1);
			assertTrue(signed.startsWith("0SKE") && signed.contains(DN), signed);
			MessageHandler.decodeMessage(NodeServiceTest.user, sent);
			assertEquals("signed line\n", sent.getFileContent2String());
		}
	}
}
