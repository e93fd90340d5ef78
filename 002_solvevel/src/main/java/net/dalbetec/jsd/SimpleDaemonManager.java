/*
 * Runs one SimpleDaemon class per lock file. The lock file is <class name>.lock in the working
 * directory. start() refuses while the lock exists, else takes it, calls startDaemon and keeps
 * the process up while the lock exists; once the lock is gone it calls shutdown and ends the
 * process. shutdownDaemon(), from any process, releases the lock and so stops the running daemon.
 */
package net.dalbetec.jsd;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.nio.file.Files;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SimpleDaemonManager {

	private static Logger log = LoggerFactory.getLogger(SimpleDaemonManager.class);

	/** Lock 파일 확인 주기 (ms) */
	private static final long CHECK_INTERVAL = 1000;

	private final Class<?> daemonClass;

	private final File lockFile;

	private SimpleDaemonManager(Class<?> daemonClass) {
		this.daemonClass = daemonClass;
		this.lockFile = new File(System.getProperty("user.dir"), daemonClass.getName() + ".lock");
	}

	/**
	 * @param daemonClass SimpleDaemon을 구현한 클래스
	 * @throws IllegalSimpleDaemonClassException SimpleDaemon을 구현하지 않은 경우
	 */
	public static SimpleDaemonManager getInstance(Class<?> daemonClass) throws IllegalSimpleDaemonClassException {
		if (!SimpleDaemon.class.isAssignableFrom(daemonClass)) {
			throw new IllegalSimpleDaemonClassException(daemonClass);
		}
		return new SimpleDaemonManager(daemonClass);
	}

	/**
	 * Takes the lock, starts the daemon and blocks while the lock exists; then calls shutdown and
	 * ends the process.
	 * 
	 * @throws LockFileExistException the lock exists: a daemon of this class is running
	 */
	public void start() throws LockFileExistException, IOException, ReflectiveOperationException, InterruptedException {
		if (!lockFile.createNewFile()) {
			throw new LockFileExistException(lockFile);
		}
		lockFile.deleteOnExit();

		SimpleDaemon daemon = (SimpleDaemon) daemonClass.getDeclaredConstructor().newInstance();
		daemon.startDaemon();
		log.info("{} started, lock file {}", daemonClass.getName(), lockFile.getAbsolutePath());

		while (lockFile.exists()) {
			Thread.sleep(CHECK_INTERVAL);
		}
		daemon.shutdown();
		System.exit(0);
	}

	/**
	 * Releases the lock, which makes the running daemon's process call shutdown and end.
	 * 
	 * @throws IOException no daemon is running (no lock file), or the lock can't be released
	 */
	public void shutdownDaemon() throws IOException {
		if (!lockFile.exists()) {
			throw new FileNotFoundException(lockFile.getAbsolutePath() + " (no running daemon)");
		}
		Files.delete(lockFile.toPath());
		log.info("{} lock released", daemonClass.getName());
	}
}
