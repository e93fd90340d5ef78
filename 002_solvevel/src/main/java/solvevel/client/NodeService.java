/*
 * Starts or stops the client daemon through the jsd SimpleDaemonManager, chosen by whether the
 * first argument is "-stop". On start, the manager drives startDaemon, which builds a Spring
 * context from three classpath XML files and logs the "sendDirectoryMonitor" bean with its
 * interval. The message file is chosen by the static CLIENT_MODE, which main reads from the
 * client.mode system property before anything else.
 */
package solvevel.client;

import solvevel.service.monitor.DirectoryMonitor;

import java.io.IOException;

import net.dalbetec.jsd.IllegalSimpleDaemonClassException;
import net.dalbetec.jsd.LockFileExistException;
import net.dalbetec.jsd.SimpleDaemon;
import net.dalbetec.jsd.SimpleDaemonManager;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * 클라이언트 서비스를 구동한다.
 */
public class NodeService implements SimpleDaemon {

	/** 로그객체 */
	private static Logger log = LoggerFactory.getLogger(NodeService.class);

	/**
	 * Static because startDaemon takes no arguments and must still see the mode read in main; null
	 * when the property is unset.
	 */
	private static String CLIENT_MODE;

	/**
	 * 서비스 구동 및 중단을 위한 main함수
	 * 
	 * @param args
	 * @throws Exception
	 */
	public static void main(String[] args) throws Exception {

		// strip trims surrounding whitespace and keeps null as null, so " lite " still selects
		// lite mode below.
		CLIENT_MODE = StringUtils.strip(System.getProperty("client.mode"));

		// No argument, or any first argument other than "-stop", falls through to starting the
		// daemon.
		if (args.length > 0 && args[0].equals("-stop")) {
			log.info("Shutting down NodeService is started !!");

			try {
				SimpleDaemonManager sdm = SimpleDaemonManager.getInstance(NodeService.class);

				sdm.shutdownDaemon();
			} catch (IOException e1) {
				log.error(e1.toString());
			} catch (IllegalSimpleDaemonClassException e) {
				log.error(e.toString());
			}

			// Returning here keeps the stop path from going on to start a new daemon.
			return;
		}

		SimpleDaemonManager sdm = null;

		try {
			sdm = SimpleDaemonManager.getInstance(NodeService.class);

			sdm.start();
		} catch (LockFileExistException le) {
			// A lock file means another instance already runs, so this is only a warning, not an
			// error.
			log.warn("NodeService is already started !!");
		} catch (Exception e) {
			log.error(e.toString());
		}
	}

	/**
	 * @see net.dalbetec.jsd.SimpleDaemon#startDaemon()
	 */
	@Override
	public void startDaemon() {

		String sConfCommonXML = "/client-common.xml";
		String sConfMonitorXML = "/client-monitor.xml";
		String sConfMessageXML = "";

		// The literal is on the left so a null CLIENT_MODE is safe and selects the full message
		// configuration.
		if ("lite".equals(CLIENT_MODE)) {
			sConfMessageXML = "/client-message-lite.xml";
		} else {
			sConfMessageXML = "/client-message.xml";
		}

		ClassPathXmlApplicationContext context = new ClassPathXmlApplicationContext(sConfCommonXML, sConfMessageXML, sConfMonitorXML);
		DirectoryMonitor monitor = (DirectoryMonitor) context.getBean("sendDirectoryMonitor");
		log.info("[START] NodeService {}", monitor);
		// Dividing by 1000 gives seconds; integer division drops the remainder, so an interval of
		// 1500 logs as 1.
		log.info("Interval to monitor send directory is {} seconds", monitor.getInterval() / 1000);
	}

	/**
	 * @see net.dalbetec.jsd.SimpleDaemon#shutdown()
	 */
	@Override
	public void shutdown() {

		log.info("Shutting down NodeService is completed !!");
	}
}
