/*
 * The remote server that FtpManager transfers files with: SFTP when is_secure is true, FTP
 * otherwise; host, port, login, and the remote folders for downloads and uploads.
 */
package solvevel.service.ftp;

public class FtpInfo {

	private boolean is_secure;
	private String hostname;
	private int port;
	private String username;
	private String password;
	private String down_path;
	private String up_path;

	public boolean getIs_secure() {
		return is_secure;
	}

	public void setIs_secure(boolean is_secure) {
		this.is_secure = is_secure;
	}

	public String getHostname() {
		return hostname;
	}

	public void setHostname(String hostname) {
		this.hostname = hostname;
	}

	public int getPort() {
		return port;
	}

	public void setPort(int port) {
		this.port = port;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getDown_path() {
		return down_path;
	}

	public void setDown_path(String down_path) {
		this.down_path = down_path;
	}

	public String getUp_path() {
		return up_path;
	}

	public void setUp_path(String up_path) {
		this.up_path = up_path;
	}
}
