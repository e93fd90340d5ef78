/*
 * Handles BizMessage objects from a queue. Each is decoded with the user's info, and its text is
 * written to the receive directory under the message's file name. On any failure the raw bytes go
 * to the fail directory under the same name instead, and if that write also fails, the raw content
 * is logged. Both writes go through resolveFile, so a file name cannot point outside its
 * directory.
 */
package solvevel.client.jms;

import solvevel.dto.message.BizMessage;
import solvevel.service.message.MessageHandler;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jms.JmsException;

/**
 * 일반 큐로부터 메시지를 전달받는 경우 처리하는 리스너클래스이다.
 * <p>
 * 
 * <pre>
 * 1. 받은 메시지를 디코딩한다.
 * 2. 수신디렉토리에 응답파일을 생성한다.
 * 3. 실패하는 경우 실패디렉토리에 원본내용으로 파일을 생성한다.
 * </pre>
 * 
 * </p>
 */
public class QueueResponseConsumer extends DestinationConsumer {

	/** 로그객체 */
	private static Logger log = LoggerFactory.getLogger(QueueResponseConsumer.class);

	@Override
	public void handleMessage(Object obj) throws JmsException {

		// Objects that are not BizMessage are dropped without a log entry.
		if (obj instanceof BizMessage) {
			BizMessage bizMessage = (BizMessage) obj;

			File receiveFile = null;

			try {
				MessageHandler.decodeMessage(userInfo, bizMessage);
				log.info(">>>> {}", bizMessage);

				// The file name comes from the message, so it is resolved and checked before
				// anything is written.
				receiveFile = resolveFile(receiveDirectory, bizMessage.getFileName());

				FileUtils.writeStringToFile(receiveFile, bizMessage.getFileContent2String());
			} catch (Exception e) {

				// A name that resolveFile rejected is rejected here as well, so such a message
				// ends up only in the log.
				try {
					receiveFile = resolveFile(failDirectory, bizMessage.getFileName());

					FileUtils.writeByteArrayToFile(receiveFile, bizMessage.getFileContent());
				} catch (IOException ioex) {
					log.error("received message [" + new String(bizMessage.getFileContent()) + "]");
				}

				log.error("Can't Decode [character set : " + System.getProperty("file.encoding") + "] >>>> " + bizMessage.toString(), e);
			}
		}
	}

	/**
	 * Returns the file for fileName inside directory, or throws IOException when it resolves
	 * elsewhere; for directory /data/recv and name "../x", the canonical path /data/x does not
	 * start with "/data/recv/", so the name is refused.
	 */
	private static File resolveFile(File directory, String fileName) throws IOException {
		String filePath = FilenameUtils.concat(directory.getAbsolutePath(), fileName);
		String basePath = directory.getCanonicalPath();
		// The trailing separator stops a sibling such as /data/recv2 from passing the prefix test
		// for /data/recv.
		if (!basePath.endsWith(File.separator)) {
			basePath = basePath + File.separator;
		}
		if (filePath == null || !new File(filePath).getCanonicalPath().startsWith(basePath)) {
			throw new IOException("Invalid file name [" + fileName + "]");
		}
		return new File(filePath);
	}
}
