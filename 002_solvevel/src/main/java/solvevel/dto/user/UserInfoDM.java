/*
 * One user's settings, set by Spring through its setters: the user id and password that go into
 * every BizMessage, the group, the protocol version ("major.minor", which picks the cipher in
 * MessageHandler), whether content is compressed, signed and encrypted, the signer's DN and
 * password, and the address of the signature verification daemon. UserInfoManager keys users by
 * their id.
 */
package solvevel.dto.user;

public class UserInfoDM {

	private String userid;
	private String passwd;
	private String group;
	private String version;
	private boolean compress;
	private boolean sign;
	private boolean encrypt;
	private String signerdn;
	private String signpasswd;
	private String vdemonip;
	private int vdemonport;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getPasswd() {
		return passwd;
	}

	public void setPasswd(String passwd) {
		this.passwd = passwd;
	}

	public String getGroup() {
		return group;
	}

	public void setGroup(String group) {
		this.group = group;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public boolean isCompress() {
		return compress;
	}

	public void setCompress(boolean compress) {
		this.compress = compress;
	}

	public boolean isSign() {
		return sign;
	}

	public void setSign(boolean sign) {
		this.sign = sign;
	}

	public boolean isEncrypt() {
		return encrypt;
	}

	public void setEncrypt(boolean encrypt) {
		this.encrypt = encrypt;
	}

	public String getSignerdn() {
		return signerdn;
	}

	public void setSignerdn(String signerdn) {
		this.signerdn = signerdn;
	}

	public String getSignpasswd() {
		return signpasswd;
	}

	public void setSignpasswd(String signpasswd) {
		this.signpasswd = signpasswd;
	}

	public String getVdemonip() {
		return vdemonip;
	}

	public void setVdemonip(String vdemonip) {
		this.vdemonip = vdemonip;
	}

	public int getVdemonport() {
		return vdemonport;
	}

	public void setVdemonport(int vdemonport) {
		this.vdemonport = vdemonport;
	}

	/**
	 * For the logs; the passwords stay out.
	 */
	@Override
	public String toString() {
		return "UserInfoDM [userid=" + userid + ", group=" + group + ", version=" + version + ", compress=" + compress
				+ ", sign=" + sign + ", encrypt=" + encrypt + ", signerdn=" + signerdn + ", vdemonip=" + vdemonip
				+ ", vdemonport=" + vdemonport + "]";
	}
}
