/*
 * Turns touch files in a watched directory into JMS sends: a touch file such as "data.txt.touch"
 * asks for the "data.txt" beside it to be sent. After each observer pass, onStop takes the files
 * gathered as created. Each target is converted into a BizMessage with the user's info and handed
 * to the producer. The target then moves to the send-success directory and the touch file is
 * deleted. A missing target or a failed send moves the touch file to the send-fail directory
 * instead. afterPropertiesSet must run first so that both directories exist.
 */
package solvevel.client.monitor;

import solvevel.dto.message.BizMessage;
import solvevel.dto.user.UserInfoDM;
import solvevel.service.file.FileHelper;
import solvevel.service.jms.AbstractMessageProducer;
import solvevel.service.message.MessageHandler;
import solvevel.service.monitor.CollectionFileListener;
import solvevel.service.monitor.ObserverInfo;

import java.io.File;
import java.io.IOException;
import java.util.Collection;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;
import org.apache.commons.io.monitor.FileAlterationObserver;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.InitializingBean;
import org.springframework.util.Assert;

/**
 * 파일요청(touch 파일 생성)이 발생할때 처리되는 기능을 담당한다.
 */
public class JMSFileListener extends CollectionFileListener implements InitializingBean {

	private static final long serialVersionUID = -3027662618695020189L;
	/** 로그객체 */
	private static Logger log = LoggerFactory.getLogger(JMSFileListener.class);
	private ObserverInfo info;
	private UserInfoDM userInfo;
	/**
	 * With QueueRequestProducer as the producer, only BizMessage payloads are accepted, which
	 * file2BizMessage supplies.
	 */
	private AbstractMessageProducer producer;
	private File successDirectory;
	private File failDirectory;

	public JMSFileListener() {
		super(true);
	}

	/**
	 * The clearOnStart argument is ignored; both constructors pass true to the superclass.
	 */
	public JMSFileListener(boolean clearOnStart) {
		super(true);
	}

	/**
	 * @param info
	 *            the info to set
	 */
	public void setInfo(ObserverInfo info) {
		this.info = info;
	}

	/**
	 * @return the info
	 */
	public ObserverInfo getInfo() {
		return info;
	}

	/**
	 * @param userInfo
	 *            the userInfo to set
	 */
	public void setUserInfo(UserInfoDM userInfo) {
		this.userInfo = userInfo;

		log.debug("UserInfoDM {}", userInfo);
	}

	/**
	 * @return the userInfo
	 */
	public UserInfoDM getUserInfo() {
		return userInfo;
	}

	/**
	 * @param producer
	 *            the producer to set
	 */
	public void setProducer(AbstractMessageProducer producer) {
		this.producer = producer;
	}

	/**
	 * @return the producer
	 */
	public AbstractMessageProducer getProducer() {
		return producer;
	}

	/**
	 * 필수 속성을 확인하고 성공, 실패 디렉토리를 생성하는 함수
	 */
	@Override
	public void afterPropertiesSet() throws Exception {

		// Checked before initDirectory because initDirectory dereferences info.
		Assert.notNull(info, "'info' property is required");
		Assert.notNull(userInfo, "'userInfo' property is required");
		Assert.notNull(producer, "'producer' property is required");

		initDirectory();
	}

	private void initDirectory() throws IOException {
		String successDir = FilenameUtils.concat(info.getRootdir(), info.getSendsuccessdir());
		this.successDirectory = FileHelper.createDirectory(successDir);

		String failDir = FilenameUtils.concat(info.getRootdir(), info.getSendfaildir());
		this.failDirectory = FileHelper.createDirectory(failDir);
	}

	/**
	 * @see org.apache.commons.io.monitor.FileAlterationListener#onStop(org.apache.commons.io.monitor.FileAlterationObserver)
	 */
	@Override
	public void onStop(FileAlterationObserver observer) {
		// The files that CollectionFileListener collected as created during the pass that just
		// ended.
		Collection<File> createdTouchFile = getCreatedFiles();

		for (File touchFile : createdTouchFile) {
			// touchFile의 확장자를 제거하여 대상파일을 가져온다. [파일명.txt.touch => 파일명.txt]
			String targetFileName = FilenameUtils.getFullPath(touchFile.getAbsolutePath());
			targetFileName = FilenameUtils.concat(targetFileName, FilenameUtils.removeExtension(touchFile.getName()));

			File targetFile = new File(targetFileName);

			try {
				if (targetFile.exists()) {
					try {

						// The steps run in order: the target moves to success only after
						// sendMessage returns, and the touch file is deleted last, so a failure at
						// any step leaves the touch file to be moved to the fail directory.
						BizMessage bizMessage = MessageHandler.file2BizMessage(userInfo, targetFile);

						// 객체변환된 File을 큐에 전송한다.
						producer.sendMessage(bizMessage);

						// 대상파일을 성공디렉토리로 이동한다.
						FileHelper.moveResult(targetFile, successDirectory.getAbsolutePath());

						// touch 파일 삭제
						FileUtils.deleteQuietly(touchFile);
					} catch (Exception e) {
						// touch 파일을 실패디렉토리로 이동
						FileHelper.moveResult(touchFile, failDirectory.getAbsolutePath());

						// Only the touch file moves to the fail directory; the target stays where
						// it is.
						log.error("Can't Send Message", e);
					}
				} else { // 대상파일이 존재하지 않는 경우 touch파일을 실패디렉토리로 이동
					// If moving the touch file itself fails, the outer catch logs the error and
					// the loop goes on with the next touch file.
					FileHelper.moveResult(touchFile, failDirectory.getAbsolutePath());

					log.error("Can't find Target File [{}]", targetFile.getName());
				}
			} catch (Exception e) {
				// 파일 처리 중 예외가 발생하는 경우 로그만 남긴다.
				log.error("Can't Operation File with [{}]", touchFile, e);
			}
		}
	}
}
