/*
 * Tests FtpManager's upload and download over plain FTP and over SFTP, chosen by is_secure. Both
 * servers run on loopback for the whole class, on ports the OS picks, and serve one temporary root
 * folder. manager builds an FtpManager for either server, and port supplies that server's bound
 * port. The tests check that uploaded bytes land on disk, that they download unchanged, and that a
 * missing file downloads as null. They also check that a wrong password or a closed port uploads
 * nothing and downloads null. startServers points user.home at a temporary home holding
 * known_hosts for the SFTP host key, and stopServers restores it.
 */
package solvevel.service.ftp;

import static org.junit.jupiter.api.Assertions.*;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.List;
import java.util.Random;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.listener.Listener;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.ClearTextPasswordEncryptor;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.apache.sshd.common.config.keys.PublicKeyEntry;
import org.apache.sshd.common.file.virtualfs.VirtualFileSystemFactory;
import org.apache.sshd.common.keyprovider.KeyPairProvider;
import org.apache.sshd.server.SshServer;
import org.apache.sshd.sftp.server.SftpSubsystemFactory;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.io.TempDir;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

/** FTP (Apache FtpServer) and SFTP (MINA SSHD) servers on loopback, free ports, one user "user"/"secret". */
class FtpManagerTest {

	/**
	 * Static so both servers and every test share one folder: root/files is served by both
	 * servers, and home/.ssh holds known_hosts.
	 */
	@TempDir
	static Path dir;
	static FtpServer ftpServer;
	static SshServer sshServer;
	static int ftpPort;
	static String userHome;
	static final byte[] DATA = new byte[70000];

	@BeforeAll
	static void startServers() throws Exception {
		// A fixed seed gives the same content on every run.
		new Random(7).nextBytes(DATA);
		Path files = Files.createDirectories(dir.resolve("root/files"));
		// Because kept.bin exists, the failure test can show that a null download means the
		// connection failed, not that the file was absent.
		Files.write(files.resolve("kept.bin"), DATA);

		FtpServerFactory serverFactory = new FtpServerFactory();
		ListenerFactory listenerFactory = new ListenerFactory();
		listenerFactory.setServerAddress("127.0.0.1");
		// Port 0 lets the OS choose; the real port is only known from the listener after the
		// server starts.
		listenerFactory.setPort(0);
		Listener listener = listenerFactory.createListener();
		serverFactory.addListener("default", listener);
		PropertiesUserManagerFactory users = new PropertiesUserManagerFactory();
		// Stores and compares the password as plain text, so "secret" matches directly.
		users.setPasswordEncryptor(new ClearTextPasswordEncryptor());
		BaseUser user = new BaseUser();
		user.setName("user");
		user.setPassword("secret");
		// With this home, the FTP path /files maps to root/files, the same folder the SFTP server
		// exposes.
		user.setHomeDirectory(dir.resolve("root").toString());
		// FtpServer users get no write access unless granted it, so uploads would be refused
		// without this.
		user.setAuthorities(List.of(new WritePermission()));
		serverFactory.setUserManager(users.createUserManager());
		// The user manager is set on the factory first and the user is saved into that same
		// manager.
		serverFactory.getUserManager().save(user);
		ftpServer = serverFactory.createServer();
		ftpServer.start();
		ftpPort = listener.getPort();

		KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
		generator.initialize(256);
		// A fresh host key each run is why known_hosts must be written anew below.
		KeyPair hostKey = generator.generateKeyPair();
		sshServer = SshServer.setUpDefaultServer();
		sshServer.setHost("127.0.0.1");
		sshServer.setPort(0);
		sshServer.setKeyPairProvider(KeyPairProvider.wrap(hostKey));
		// Only user/secret is accepted, matching the FTP account.
		sshServer.setPasswordAuthenticator((name, password, session) -> "user".equals(name) && "secret".equals(password));
		sshServer.setSubsystemFactories(List.of(new SftpSubsystemFactory()));
		// Roots SFTP at the same folder as the FTP home, so /files is the same directory on both
		// servers.
		sshServer.setFileSystemFactory(new VirtualFileSystemFactory(dir.resolve("root")));
		sshServer.start();

		// FtpManager reads known_hosts from user.home; JSch names a host on another port than 22 [host]:port
		Path ssh = Files.createDirectories(dir.resolve("home/.ssh"));
		// Written after start, because only then does getPort give the bound port.
		Files.writeString(ssh.resolve("known_hosts"),
				"[127.0.0.1]:" + sshServer.getPort() + " " + PublicKeyEntry.toString(hostKey.getPublic()) + "\n");
		// user.home is JVM-wide, so the old value is kept for stopServers.
		userHome = System.getProperty("user.home");
		System.setProperty("user.home", dir.resolve("home").toString());
	}

	@AfterAll
	static void stopServers() throws Exception {
		System.setProperty("user.home", userHome);
		ftpServer.stop();
		// Stops the SSH server immediately rather than waiting for open sessions.
		sshServer.stop(true);
	}

	/**
	 * Both paths are /files, relative to each server's root; the password is a parameter so the
	 * failure test can pass a wrong one.
	 */
	static FtpManager manager(boolean secure, int port, String password) {
		FtpInfo info = new FtpInfo();
		info.setIs_secure(secure);
		info.setHostname("127.0.0.1");
		info.setPort(port);
		info.setUsername("user");
		info.setPassword(password);
		info.setDown_path("/files");
		info.setUp_path("/files");
		FtpManager manager = new FtpManager();
		manager.setFtpinfo(info);
		return manager;
	}

	static int port(boolean secure) {
		return secure ? sshServer.getPort() : ftpPort;
	}

	@ParameterizedTest
	@ValueSource(booleans = { false, true })
	void uploadThenDownloadGivesTheSameBytes(boolean secure) throws Exception {
		FtpManager manager = manager(secure, port(secure), "secret");
		// The file name includes the flag, so the FTP and SFTP runs do not overwrite each other's
		// file.
		manager.upload("up-" + secure + ".bin", DATA);
		assertArrayEquals(DATA, Files.readAllBytes(dir.resolve("root/files/up-" + secure + ".bin")));
		assertArrayEquals(DATA, manager.download("up-" + secure + ".bin"));
		assertNull(manager.download("missing-" + secure + ".bin"));
	}

	@ParameterizedTest
	@ValueSource(booleans = { false, true })
	void wrongPasswordOrUnreachableServerGivesNullAndUploadsNothing(boolean secure) throws Exception {
		int closedPort;
		// Binding port 0 and closing at once leaves a port with most likely no listener.
		try (ServerSocket socket = new ServerSocket(0)) {
			closedPort = socket.getLocalPort();
		}
		// One manager has a wrong password on the live server; the other has the right password on
		// the closed port.
		for (FtpManager manager : List.of(manager(secure, port(secure), "wrong"), manager(secure, closedPort, "secret"))) {
			manager.upload("failed-" + secure + ".bin", DATA);
			assertFalse(Files.exists(dir.resolve("root/files/failed-" + secure + ".bin")));
			assertNull(manager.download("kept.bin"));
		}
	}
}
