package com.jalrorio;

import static org.junit.jupiter.api.Assertions.*;

import org.apache.logging.log4j.core.Logger;
import org.apache.logging.log4j.core.appender.ConsoleAppender;

/** Test's logger writes its info and warn lines to the console through the shipped log4j2 configuration. */
class Log4j2ConsoleConfigTest {

	@org.junit.jupiter.api.Test
	void testLoggerWritesInfoAndWarnToConsole() {
		Logger logger = (Logger) Test.logger;
		assertTrue(logger.isInfoEnabled() && logger.isWarnEnabled());
		assertTrue(logger.getAppenders().values().stream()
				.anyMatch(a -> a instanceof ConsoleAppender && ((ConsoleAppender) a).getTarget() == ConsoleAppender.Target.SYSTEM_OUT));
	}
}
