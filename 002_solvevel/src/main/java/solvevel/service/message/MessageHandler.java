package solvevel.service.message;

import solvevel.dto.message.BizMessage;
import solvevel.dto.user.UserInfoDM;
import solvevel.service.file.FileHelper;
import solvevel.utils.CipherUtil;
import solvevel.utils.CompressUtil;
import solvevel.utils.SignHelper;

import java.io.File;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class MessageHandler {
	private static Logger log = LoggerFactory.getLogger(MessageHandler.class);

	/**
	 * compress 데이터 처리
	 * @param	data	
	 * @return	압축 byte[]	
	 * @throws	Exception	
	 */
	public static byte[] compressData(byte[] data) throws Exception {
		return CompressUtil.getCompressedByte(data);
	}
	
	/**
	 * compress 해제
	 * @param	data	
	 * @return	압축 해제 byte[]	
	 * @throws	Exception	
	 */
	public static byte[] unCompressData(byte[] data) throws Exception {
		return CompressUtil.getDeCompressedByte(data);
	}

	/**
	 * sign 데이터 처리
	 * @param	userInfo	--
	 * @param	data	
	 * @return	sign byte[]	
	 * @throws	Exception	
	 */
	public static byte[] signData(UserInfoDM userInfo, byte[] data) throws Exception {
		return SignHelper.sign(userInfo.getSignerdn(), userInfo.getSignpasswd(), data);
	}
	
	/**
	 * sign 해제
	 * @param	userInfo	--
	 * @param	data	
	 * @return	sign 해제 byte[]	
	 * @throws	Exception	
	 */
	public static byte[] unSignData(UserInfoDM userInfo, byte[] data) throws Exception {
		return SignHelper.verify(userInfo.getVdemonip(), userInfo.getVdemonport(), data);
	}

	/**
	 * encrypt 데이터 처리
	 * @param	userInfo	--
	 * @param	data	
	 * @return	encrypt byte[]	
	 * @throws	Exception	
	 */
	public static byte[] encryptData(UserInfoDM userInfo, byte[] data) throws Exception {
		String[] v = StringUtils.split(userInfo.getVersion(), ".");
		if ((0 != v.length)	&& ((Integer.parseInt(v[0]) > 3) || ((Integer.parseInt(v[0]) == 3) && (v.length > 1) && (Integer.parseInt(v[1]) > 0)))) {
			return CipherUtil.encryptARIA(data, userInfo.getPasswd());
		} else {
			return CipherUtil.encrypt(data, userInfo.getPasswd());
		}
	}
	
	/**
	 * decrypt 데이터 처리
	 * @param	userInfo	--
	 * @param	data	
	 * @return	decrypt byte[]	
	 * @throws	Exception	
	 */
	public static byte[] unEncryptData(UserInfoDM userInfo, byte[] data) throws Exception {
		String[] v = StringUtils.split(userInfo.getVersion(), ".");
		if ((0 != v.length)	&& ((Integer.parseInt(v[0]) > 3) || ((Integer.parseInt(v[0]) == 3) && (v.length > 1) && (Integer.parseInt(v[1]) > 0)))) {
			return CipherUtil.decryptARIA(data, userInfo.getPasswd());
		} else {
			return CipherUtil.decrypt(data, userInfo.getPasswd());
		}
	}

	/**
	 * encode
	 * @param	userInfo	BizMessage 사용자 ID, PW
	 * @param	data		
	 * @return	encode byte[]	
	 * @throws	Exception	
	 */
	private static byte[] encode(UserInfoDM userInfo, byte[] data) throws Exception {
		if(userInfo == null){
			data = compressData(data);
		} else {
			if(userInfo.isCompress()) {
				data = compressData(data);
			}
			if(userInfo.isSign()) {
				data = signData(userInfo, data);
			}
			if(userInfo.isEncrypt()) {
				data = encryptData(userInfo, data);
			}
		}
		return data;
	}
	
	/**
	 * decode
	 * @param	userInfo	BizMessage 사용자 ID, PW
	 * @param	data	
	 * @return	decode byte[]	
	 * @throws	Exception	
	 */
	private static byte[] decode(UserInfoDM userInfo, byte[] data) throws Exception {
		if(userInfo == null){
			data = unCompressData(data);
		}else{
			if(userInfo.isEncrypt()) {
				data = unEncryptData(userInfo, data);
			}
			if(userInfo.isSign()) {
				data = unSignData(userInfo, data);
			}
			if(userInfo.isCompress()) {
				data = unCompressData(data);
			}			
		}
		return data;
	}		

	/**
	 * file to bizMessage
	 * @param	userInfo	BizMessage 사용자 ID, PW
	 * @param	file	binary data	
	 * @return	BizMessage	
	 */
	public static BizMessage file2BizMessage(UserInfoDM userInfo, File file) {
		if(!file.exists()) {
			throw new IllegalStateException("File Not Found");
		}
		try {
			String fileContent = FileHelper.getFileContent(file);
			return createMessage(userInfo, file.getName(), fileContent);
		} catch (Exception e) {
			throw new IllegalStateException("Can't Create BizMessage",e);			
		}
	}
	
	/**
	 * String to bizMessage
	 * @param	userInfo	BizMessage 사용자 ID, PW
	 * @param	data	Message 
	 * @param	fileName BizMessage.fileName(bizCode 획득용)
	 * @return	bizMessage
	 */
	public static BizMessage string2BizMessage(UserInfoDM userInfo, String data, String fileName) {
		if(data == null || data.getBytes().length == 0) {
			throw new IllegalStateException("Data is Null or Blank String");
		}
		try {
			return createMessage(userInfo, fileName, data);
		} catch (Exception e) {
			throw new IllegalStateException("Can't Create BizMessage",e);			
		}
	}	
	
	/**
	 * byte to bizMessage
	 * @param	userInfo	BizMessage 사용자 ID, PW
	 * @param	data	Message 
	 * @param	fileName BizMessage.fileName(bizCode 획득용)
	 * @return	bizMessage
	 */
	public static BizMessage byte2BizMessage(UserInfoDM userInfo, byte[] data, String fileName) {
		if(data == null || data.length == 0) {
			throw new IllegalStateException("Data is Null");
		}
		try {
			return createMessage(userInfo, fileName, data);
		} catch (Exception e) {
			throw new IllegalStateException("Can't Create BizMessage",e);			
		}
	}

	/**
	 * create BizMessage
	 * @param	userInfo	BizMessage 사용자 ID, PW
	 * @param	fileName	BizMessage.fileName
	 * @param	fileContent string
	 * @return	bizMessage
	 * @throws	Exception
	 */
	private static BizMessage createMessage(UserInfoDM userInfo, String fileName, String fileContent) throws Exception {
		return createMessage(userInfo, fileName, fileContent.getBytes());
	}
	
	/**
	 * create BizMessage
	 * @param	userInfo	BizMessage 사용자 ID, PW
	 * @param	fileName	BizMessage.fileName
	 * @param	fileContent	byte[]
	 * @return	bizMessage
	 * @throws	Exception
	 */
	private static BizMessage createMessage(UserInfoDM userInfo, String fileName, byte[] fileContent) throws Exception {
		String[] sendFileNames = fileName.split("[.]");
		BizMessage m = new BizMessage();
		m.setBizName(sendFileNames[1]);
		m.setFileName(fileName);
		m.setCharset(System.getProperty("file.encoding"));
		if(userInfo != null) {
			m.setId(userInfo.getUserid());
			m.setPasswd(userInfo.getPasswd());
			m.setFileContent(encode(userInfo,fileContent));
		}else{
			m.setFileContent(compressData(fileContent));
		}
		log.info("MESSAGE [{}]", m);
		return m;
	}
		
	/**
	 * encode BizMessage.Content
	 * @param	userInfo	BizMessage 사용자 ID, PW
	 * @param	bizMessage	binary data
	 * @throws	Exception
	 */
	public static void encodeMessage(UserInfoDM userInfo, BizMessage bizMessage) throws Exception {
		bizMessage.setFileContent(encode(userInfo, bizMessage.getFileContent()));
	}

	/**
	 * decode BizMessage.Content
	 * @param	userInfo	BizMessage 사용자 ID, PW
	 * @param	bizMessage	binary data
	 * @throws	Exception
	 */
	public static void decodeMessage(UserInfoDM userInfo, BizMessage bizMessage) throws Exception {
		bizMessage.setFileContent(decode(userInfo, bizMessage.getFileContent()));
	}
}
