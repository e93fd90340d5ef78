/*
 * The business message that MessageHandler builds from a file, text or bytes: the sender's id and
 * password, the business name taken from the file name, the file name, the charset of the text and
 * the encoded content. JMSMessageConverter maps it to a MapMessage field by field, and the MINA
 * codecs write it whole with IoBuffer.putObject, hence Serializable.
 */
package solvevel.dto.message;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public class BizMessage implements Serializable {

	private static final long serialVersionUID = 2954716003361295180L;

	private String id;
	private String passwd;
	private String bizName;
	private String fileName;
	private String charset;
	private byte[] fileContent;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getPasswd() {
		return passwd;
	}

	public void setPasswd(String passwd) {
		this.passwd = passwd;
	}

	public String getBizName() {
		return bizName;
	}

	public void setBizName(String bizName) {
		this.bizName = bizName;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getCharset() {
		return charset;
	}

	public void setCharset(String charset) {
		this.charset = charset;
	}

	public byte[] getFileContent() {
		return fileContent;
	}

	public void setFileContent(byte[] fileContent) {
		this.fileContent = fileContent;
	}

	/**
	 * 내용을 메시지의 charset으로 읽은 문자열 (charset이 없으면 플랫폼 기본값)
	 */
	public String getFileContent2String() throws UnsupportedEncodingException {
		if (charset == null) {
			return new String(fileContent, Charset.defaultCharset());
		}
		return new String(fileContent, charset);
	}

	/**
	 * For the logs: the password and the content itself stay out, the content only by its length.
	 */
	@Override
	public String toString() {
		return "BizMessage [id=" + id + ", bizName=" + bizName + ", fileName=" + fileName + ", charset=" + charset
				+ ", fileContent=" + (fileContent == null ? "null" : fileContent.length + " bytes") + "]";
	}
}
