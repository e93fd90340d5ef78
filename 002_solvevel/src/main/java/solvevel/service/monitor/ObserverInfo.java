/*
 * Serializable holder of the directory names and file extensions for one observer, each name
 * starting at its DefaultDirectory default. Every directory setter ignores null or empty input, so
 * a blank configuration value keeps the default rather than clearing it: setRootdir("") leaves
 * "sync". ObserverFactory reads the root, send and extension values.
 */
package solvevel.service.monitor;

import java.io.Serializable;

public class ObserverInfo implements Serializable {
	private static final long serialVersionUID = 3470906082000023357L;
	
	/**
	 * The Observer extensions
	 */
	private String[] extensions;

	/**
	 * Null, the default, turns extension filtering off in ObserverFactory; each entry is matched
	 * as a plain name suffix, so "xml" without the dot would also match a name like "dataxml".
	 */
	public String[] getExtensions() {
		return extensions;
	}

	public void setExtensions(String[] extensions) {
		this.extensions = extensions;
	}

	// 작업 루트 디렉토리	
	private String rootdir = DefaultDirectory.DEFAULT_ROOT_DIR;

	// 송신 대상 디렉토리 이름
	private String senddir = DefaultDirectory.DEFAULT_SEND_DIR;

	// 송신 대상 성공 디렉토리 이름
	private String sendsuccessdir = DefaultDirectory.DEFAULT_SEND_SUCCESS_DIR;

	// 송신 대상 실패 디렉토리 이름
	private String sendfaildir = DefaultDirectory.DEFAULT_SEND_FAIL_DIR;

	// 수신 대상 디렉토리 이름
	private String receivedir = DefaultDirectory.DEFAULT_RECEIVE_DIR;

	// 수신 대상 성공 디렉토리 이름
	private String receivesuccessdir = DefaultDirectory.DEFAULT_RECEIVE_SUCCESS_DIR;

	// 수신 대상 실패 디렉토리 이름
	private String receivefaildir = DefaultDirectory.DEFAULT_RECEIVE_FAIL_DIR;

	public String getRootdir() {
		return rootdir;
	}

	public void setRootdir(String workdir) {
		if(workdir != null && !workdir.equals("")) {
			rootdir = workdir;
		}
	}

	public String getSenddir() {
		return senddir;
	}

	/**
	 * ObserverFactory joins this with the root through FilenameUtils.concat, which returns an
	 * absolute senddir on its own and drops the root.
	 */
	public void setSenddir(String workdir) {
		if(workdir != null && !workdir.equals("")) {
			senddir = workdir;
		}
	}
	
	public String getSendsuccessdir() {
		return sendsuccessdir;
	}

	public void setSendsuccessdir(String sendsuccessdir) {
		if(sendsuccessdir != null && !sendsuccessdir.equals("")) {
			this.sendsuccessdir  = sendsuccessdir;
		}
	}

	public String getSendfaildir() {
		return sendfaildir;
	}

	public void setSendfaildir(String sendfaildir) {
		if(sendfaildir != null && !sendfaildir.equals("")) {
			this.sendfaildir  = sendfaildir;
		}
	}

	public String getReceivedir() {
		return receivedir;
	}

	public void setReceivedir(String workdir) {
		if(workdir != null && !workdir.equals("")) {
			receivedir = workdir;
		}
	}

	public String getReceivesuccessdir() {
		return receivesuccessdir;
	}

	public void setReceivesuccessdir(String receivesuccessdir) {
		if(receivesuccessdir != null && !receivesuccessdir.equals("")) {
			this.receivesuccessdir  = receivesuccessdir;
		}
	}

	public String getReceivefaildir() {
		return receivefaildir;
	}

	public void setReceivefaildir(String receivefaildir) {
		if(receivefaildir != null && !receivefaildir.equals("")) {
			this.receivefaildir  = receivefaildir;
		}
	}
}
