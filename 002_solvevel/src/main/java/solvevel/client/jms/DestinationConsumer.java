/*
 * Base for JMS listeners that store received messages as files. Setters inject the observer
 * settings and the user info. On initialization it creates the receive, success and fail
 * directories under the root directory given by info. Subclasses implement handleMessage and write
 * into those directories, so afterPropertiesSet must finish before the first message is handled.
 */
package solvevel.client.jms;

import solvevel.dto.user.UserInfoDM;
import solvevel.service.file.FileHelper;
import solvevel.service.jms.AbstractMessageConsumer;
import solvevel.service.monitor.ObserverInfo;

import java.io.File;

import org.apache.commons.io.FilenameUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.jms.JmsException;
import org.springframework.util.Assert;

public abstract class DestinationConsumer extends AbstractMessageConsumer {

	/** 로그객체 */
	private static Logger log = LoggerFactory.getLogger(DestinationConsumer.class);

	/**
	 * Set only in afterPropertiesSet, like the success and fail directories, and null until then.
	 */
	protected File receiveDirectory;

	protected File successDirectory;

	protected File failDirectory;

	protected ObserverInfo info;

	protected UserInfoDM userInfo;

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
	 * 필수 속성을 확인하고 수신, 성공, 실패 디렉토리를 생성하는 함수
	 */
	@Override
	public void afterPropertiesSet() throws Exception {
		// Only userInfo is asserted; a null info fails on the next line with a
		// NullPointerException instead.
		Assert.notNull(userInfo, "'userInfo' property is required");

		// concat joins the root and the subdirectory; an absolute subdirectory replaces the root,
		// and a path that cannot be normalized yields null.
		String receiveDir = FilenameUtils.concat(info.getRootdir(), info.getReceivedir());
		this.receiveDirectory = FileHelper.createDirectory(receiveDir);

		String successDir = FilenameUtils.concat(info.getRootdir(), info.getReceivesuccessdir());
		this.successDirectory = FileHelper.createDirectory(successDir);

		String failDir = FilenameUtils.concat(info.getRootdir(), info.getReceivefaildir());
		this.failDirectory = FileHelper.createDirectory(failDir);
	}

	@Override
	public abstract void handleMessage(Object message) throws JmsException;
}
