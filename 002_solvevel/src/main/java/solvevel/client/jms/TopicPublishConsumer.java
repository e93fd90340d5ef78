/*
 * Handles BizMessage objects from a publish/subscribe topic. Each is decoded without user info,
 * and the "0000000000" placeholder in its file name is replaced with this user's id. The decoded
 * text is then written to the receive directory. On failure the raw bytes go to the fail directory
 * under the same substituted name, or into the log if that write fails too. resolveFile keeps
 * every resolved name inside its directory.
 */
package solvevel.client.jms;

import solvevel.dto.message.BizMessage;
import solvevel.service.message.MessageHandler;

import com.gentlyweb.utils.StringUtils;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jms.JmsException;

/**
 * 퍼블리스/서브스크라이브 메시지의 수신처리를 담당하는 리스너 클래스이다.
 * <p>
 * 
 * <pre>
 * 1. 받은 메시지를 디코딩한다.
 * 2. 파일명의 "0000000000"을 사용자 아이디로 바꾼다.
 * 3. 수신디렉토리에 파일을 생성하고, 실패하는 경우 실패디렉토리에 원본내용으로 파일을 생성한다.
 * </pre>
 * 
 * </p>
 */
public class TopicPublishConsumer extends DestinationConsumer {

	/** 로그객체 */
	private static Logger log = LoggerFactory.getLogger(TopicPublishConsumer.class);

	@Override
	public void handleMessage(Object obj) throws JmsException {

		if (obj instanceof BizMessage) {
			BizMessage bizMessage = (BizMessage) obj;

			File receiveFile = null;

			try {
				// Decoded with null user info, unlike the queue consumer, which passes userInfo.
				MessageHandler.decodeMessage(null, bizMessage);

				log.info(">>>> {}", bizMessage);

				// For example, "0000000000_A.txt" with user id "u01" becomes "u01_A.txt", so each
				// subscriber stores the shared message under its own id.
				String fileName = StringUtils.replaceString(bizMessage.getFileName(), "0000000000", userInfo.getUserid());

				receiveFile = resolveFile(receiveDirectory, fileName);

				FileUtils.writeStringToFile(receiveFile, bizMessage.getFileContent2String());
			} catch (Exception e) {

				// The name is computed again because the one from the try block is out of scope
				// here.
				String fileName = StringUtils.replaceString(bizMessage.getFileName(), "0000000000", userInfo.getUserid());
				try {
					receiveFile = resolveFile(failDirectory, fileName);

					FileUtils.writeByteArrayToFile(receiveFile, bizMessage.getFileContent());
				} catch (IOException ioex) {
					log.error("received message [" + new String(bizMessage.getFileContent()) + "]");
				}

				log.error("Can't Decode [character set : " + System.getProperty("file.encoding") + "] >>>> " + bizMessage.toString(), e);
			}
		}
	}

	/**
	 * Returns the file for fileName inside directory, or throws IOException when its canonical
	 * path lies outside that directory.
	 */
	private static File resolveFile(File directory, String fileName) throws IOException {
		String filePath = FilenameUtils.concat(directory.getAbsolutePath(), fileName);
		String basePath = directory.getCanonicalPath();
		if (!basePath.endsWith(File.separator)) {
			basePath = basePath + File.separator;
		}
		// A null filePath means concat could not normalize the name, for example one with too many
		// ".." parts, and it is refused as well.
		if (filePath == null || !new File(filePath).getCanonicalPath().startsWith(basePath)) {
			throw new IOException("Invalid file name [" + fileName + "]");
		}
		return new File(filePath);
	}
}
