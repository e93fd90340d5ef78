/*
 * Signs and verifies data with the DalroNia library, for raw bytes and for strings. Each public
 * entry picks a Unix or Windows branch by whether the file separator is "/". Signing branches run
 * a CertManager through startup, signer context, sign and shutdown. Verifying sends the data to a
 * validation daemon on Unix and calls CertManager.VerifyExt on Windows. Failures are logged and
 * come back as null for bytes or an empty string for text. Only the byte-array sign and verify
 * turn that into an exception, and the String overloads act only when their flag is "Y".
 */
package solvevel.utils;

import com.dalronia.sign.CertManager;
import com.dalronia.sign.SKSignedDataInfo;
import com.dalronia.sign.SKVerifyExtInfo;
import com.dalronia.sign.SKVerifyc;
import com.dalronia.sign.VerifyExtInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * SignHelper sign and verify
 * 
 *  
 */
public class SignHelper {

	private static Logger logger = LoggerFactory.getLogger(SignHelper.class);

	/**
	 * Compared case-insensitively, so "y" also enables signing or verifying in the String
	 * overloads; any other value, null included, passes the data through unchanged.
	 */
	private final static String Y_FLAG = "Y";

	private static SignHelper instance;

	private SignHelper() throws Exception {
		logger.debug("Construct SignHelper");
	}

	/**
	 * Lazily created under the class lock; if the constructor throws, the error is logged and null
	 * is returned, and the next call tries again.
	 */
	public static synchronized SignHelper getInstance() {
		try {
			if (instance == null) {
				instance = new SignHelper();
			}
		} catch (Exception e) {
			logger.error("Can't get Instance", e);
		}
		return instance;
	}

	/**
	 * 서명할 파일과 서명자 정보를 입력하여 서명 한다.
	 * 
	 * @param sSignerDN
	 *            : signer's DN
	 * @param sPassword
	 *            : signer's Password
	 * @param unsignedByte
	 *            : byte[] for sign
	 * @return byte[] : signed bytes
	 * @throws Exception
	 *             : when sign fail
	 */
	public static byte[] sign(String sSignerDN, String sPassword,
			byte[] unsignedByte) throws Exception {

		byte[] result = null;

		result = getSignedByte(sSignerDN, sPassword, unsignedByte);
		
		// getSignedByte reports every failure as null, so this is the one place where the byte API
		// turns it into an exception.
		if (result == null) {
			throw new Exception("Signing Fail!!");
		}

		return result;
	}

	/**
	 * 원본 byte[]을 OS에 맞게 서명 처리 한다.
	 * 
	 * @param sSignerDN
	 *            : signer's DN
	 * @param sPassword
	 *            : signer's Password
	 * @param unsignedByte
	 *            : byte[] for sign
	 * @return byte[] : signed bytes
	 */
	public static byte[] getSignedByte(String sSignerDN, String sPassword,
			byte[] unsignedByte) {

		// The file separator decides the branch: "/" selects the Unix path (SetContext), anything
		// else, such as "\" on Windows, the NT path (SetMatchedContextExt); both then sign with
		// SignByte.
		byte[] result = null;

		// UnixOS인지 확인하여 각각 처리.
		if (System.getProperty("file.separator").equals("/")) {
			result = getSignedByteUnix(sSignerDN, sPassword, unsignedByte);
		} else {
			result = getSignedByteNT(sSignerDN, sPassword, unsignedByte);
		}

		return result;
	}

	/**
	 * Unix 인 경우
	 * 
	 * @param sSignerDN
	 *            : signer's DN
	 * @param sPassword
	 *            : signer's Password
	 * @param unsignedByte
	 *            : byte[] for sign
	 * @return byte[] : signed bytes
	 */
	private static byte[] getSignedByteUnix(String sSignerDN, String sPassword,
			byte[] unsignedByte) {

		byte[] result = null;

		CertManager cm = new CertManager();

		try {
			//초기화
			int i = cm.startup();
			// startup() must return 0 before any other call; any other value aborts with null.
			if (i != 0) {
				logger.error("1. startup() failed");
				return null;
			}


			//서명자 정보 셋팅
			if (!cm.SetContext("", sSignerDN, "", sPassword, 0)){
				// SetContext reports failure as false; the CertManager's own error message and
				// code are logged and null is returned.
				logger.error(cm.GetErrorMsg() + "Error Code : "
						+ cm.GetErrorCode());
				cm.shutdown();
				return null;
			}


			//서명 하기
			byte bRetSign[] = cm.SignByte(sPassword, unsignedByte);

			// The password is passed again to SignByte; a null signature is the failure signal.
			if (bRetSign == null) {
				logger.error(cm.GetErrorMsg() + "Error Code : "
						+ cm.GetErrorCode());
				cm.shutdown();
				return null;
			}

            
            
			// A negative shutdown result discards the signature already produced, so a successful
			// sign can still fail here.
			if (cm.shutdown() < 0) {
				logger.error(cm.GetErrorMsg() + "Error Code : "
						+ cm.GetErrorCode());
				return null;
			}

			result = bRetSign;

		} catch (Exception ex) {
			// Any exception from the library is logged by its toString only and mapped to the same
			// null as the checked failures.
			logger.error(ex.toString());
			result = null;
		}

		return result;
	}

	/**
	 * Windows 인 경우
	 * 
	 * @param sSignerDN
	 *            : signer's DN
	 * @param sPassword
	 *            : signer's Password
	 * @param unsignedByte
	 *            : byte[] for sign
	 * @return byte[] : signed bytes
	 */
	private static byte[] getSignedByteNT(String sSignerDN, String sPassword,
			byte[] unsignedByte) {

		byte[] result = null;

		CertManager cm = new CertManager();

		try {
			//초기화
			int i = cm.startup();

			if (i != 0) {
				logger.error("1. startup() failed");
				return null;
			}

			//서명자 정보 셋팅
			if (cm.SetMatchedContextExt(sSignerDN, "", sPassword, 0x0101) == null) {
				// Unlike the Unix path, the signer is located with SetMatchedContextExt and the
				// fixed option 0x0101; a null return is its failure signal.
				logger.error(cm.GetErrorMsg() + "Error Code : "
						+ cm.GetErrorCode());
				cm.shutdown();
				return null;
			}

			//서명 하기
			byte bRetSign[] = cm.SignByte(sPassword, unsignedByte);

			if (bRetSign == null) {
				logger.error(cm.GetErrorMsg() + "Error Code : "
						+ cm.GetErrorCode());
				cm.shutdown();
				return null;
			}


			if (cm.shutdown() < 0) {
				logger.error(cm.GetErrorMsg() + "Error Code : "
						+ cm.GetErrorCode());
				return null;
			}

			result = bRetSign;

		} catch (Exception e) {
			logger.error(e.toString());
			result = null;
		}

		return result;
	}

	
	/**
	 * Flag "Y" in any case signs via getSignedData; otherwise the input is returned as is. A
	 * failed signing yields "" here, not an exception, unlike the byte[] sign.
	 */
	public static String sign(String sSignerDN, String sPassword, String unsignedData, String sFlag) throws Exception{
		
		String result = "";

		if(Y_FLAG.equalsIgnoreCase(sFlag)) {
			result = getSignedData(sSignerDN, sPassword,unsignedData);		
		} else {
			result = unsignedData;
		}
		
		return result;
		
	}
	
	/**
	 * Same OS switch as getSignedByte, but signs text with SignData.
	 */
	public static String getSignedData(String sSignerDN, String sPassword,
			String unsignedData) {

		String result = "";

		// UnixOS인지 확인하여 각각 처리.
		if (System.getProperty("file.separator").equals("/")) {
			result = getSignedDataUnix(sSignerDN, sPassword, unsignedData);
		} else {
			result = getSignedDataNT(sSignerDN, sPassword, unsignedData);
		}

		return result;
	}

	
	private static String getSignedDataUnix(String sSignerDN, String sPassword,
			String unsignedData) {

		// Every failure returns "", never null, so callers must check for emptiness rather than
		// null.
		String result = "";

		CertManager cm = new CertManager();

		try {
			//초기화
			int i = cm.startup();

			if (i != 0) {
				logger.error("1. startup() failed");
				return "";
			}


			//서명자 정보 셋팅
			if (!cm.SetContext("", sSignerDN, "", sPassword, 0)) {
				logger.error(cm.GetErrorMsg() + "Error Code : "
						+ cm.GetErrorCode());
				cm.shutdown();
				return "";
			}


			String sRetSign = cm.SignData(sPassword, unsignedData);

			if (sRetSign == null) {
				logger.error(cm.GetErrorMsg() + "Error Code : "
						+ cm.GetErrorCode());
				cm.shutdown();
				return "";
			}

			if (cm.shutdown() < 0) {
				logger.error(cm.GetErrorMsg() + "Error Code : "
						+ cm.GetErrorCode());
				return "";
			}

			// The signature string from SignData is passed through X2B and then B2P before being
			// returned.
			result = cm.B2P(cm.X2B(sRetSign));

		} catch (Exception ex) {
			logger.error(ex.toString());
			result = "";

		}

		return result;
	}

	
	private static String getSignedDataNT(String sSignerDN, String sPassword,
			String unsignedData) {

		String result = "";

		CertManager cm = new CertManager();

		try {
			//초기화
			int i = cm.startup();

			if (i != 0) {
				logger.error("1. startup() failed");
				return "";
			}


			//서명자 정보 셋팅
			if (cm.SetMatchedContextExt(sSignerDN, "", sPassword, 0x0101) == null) {
				logger.error(cm.GetErrorMsg() + "Error Code : "
						+ cm.GetErrorCode());
				cm.shutdown();
				return "";
			}


			//서명 하기
			String sRetSign = cm.SignData(sPassword, unsignedData);

			if (sRetSign == null) {
				logger.error(cm.GetErrorMsg() + "Error Code : "
						+ cm.GetErrorCode());
				cm.shutdown();
				return "";
			}


			if (cm.shutdown() < 0) {
				logger.error(cm.GetErrorMsg() + "Error Code : "
						+ cm.GetErrorCode());
				return "";
			}

			result = cm.B2P(cm.X2B(sRetSign));

		} catch (Exception e) {
			logger.error(e.toString());
			result = "";
		}

		return result;
	}

	/**
	 * 서명된 파일과 서버 정보를 갖고 전자 서명을 검증한다.
	 * @param sDemonIp  			: 인증서 유효성 검증 IP
	 * @param nDemonPort 			: 인증서 유효성 검증 Port
	 * @param signedByte  		: 검증할 byte[]
	 * @return byte[] : 검증된 byte[] 반환
	 * @throws Exception : 검증 실패 시
	 */
	public static byte[] verify(String sDemonIp, int nDemonPort, byte[] signedByte)
			throws Exception {

		byte[] result = null;
		
		result = getVerifiedByte(sDemonIp, nDemonPort, signedByte);
		
		// getVerifiedByte signals every failure with null, which this turns into an exception.
		if (result == null) {
			throw new Exception("Verifying Fail!!");
		}

		return result;
	}
	
	/**
	 * 원본 byte[]을 OS에 맞게 전자서명 검증 처리 한다.
	 * 
	 * @param sDemonIp  			: 인증서 유효성 검증 IP
	 * @param nDemonPort 			: 인증서 유효성 검증 Port
	 * @param signedByte  		: 검증할 byte[]
	 * @return byte[] : 검증된 byte[] 반환
	 */
	public static byte[] getVerifiedByte(String sDemonIp, int nDemonPort, byte[] signedByte) {

		byte[] result = null;

		// Unix verifies through the daemon at sDemonIp and nDemonPort; the Windows branch calls
		// CertManager.VerifyExt with the signed bytes and an info object.
		if (System.getProperty("file.separator").equals("/")) {
			result = getVerifiedByteUnix(sDemonIp, nDemonPort, signedByte);
		} else {
			result = getVerifiedByteNT(sDemonIp, nDemonPort, signedByte);
		}

		return result;
	}

	/**
	 * Unix 인경우
	 * @param sDemonIp  			: 인증서 유효성 검증 IP
	 * @param nDemonPort 			: 인증서 유효성 검증 Port
	 * @param signedByte  		: 검증할 byte[]
	 * @return byte[] : 검증된 byte[] 반환
	 */
	private static byte[] getVerifiedByteUnix(String sDemonIp, int nDemonPort,
			byte[] signedByte) {

		byte[] result = null;
		int ret = 0;

		SKVerifyc verifyc = new SKVerifyc();
		SKSignedDataInfo data_info = new SKSignedDataInfo();
		SKVerifyExtInfo ext = new SKVerifyExtInfo();
						
		// Request code 0x12 is fixed for this call; verifySignExt fills plaintext, status_flag and
		// errmsg in data_info.
		data_info.opcode = 0x12;
		data_info.signed_data = signedByte;

		ret = verifyc.verifySignExt(sDemonIp, nDemonPort, data_info, ext);
			
		// Return 0 means verified and yields the embedded plaintext; 1 means the signature check
		// did not pass and logs the status and message; negative values are other errors. Any
		// other positive value falls through and returns the initial null.
		if (ret == 0) {
			result = data_info.plaintext;
		} else if (ret == 1) {
			logger.error("..................................................................................");
			logger.error("VerifySigndata With Not OK");
			logger.error("status_flag  : [" + data_info.status_flag + "]");
			logger.error("errormsg     : [" + data_info.errmsg + "]");
			logger.error("return value : [" + ret + "]");
			logger.error("..................................................................................");
			return null;
		} else if (ret < 0) {
			logger.error("ret =" + ret);
			logger.error("other error");
			return null;
		}

		return result;
	}

	/**
	 * Windows 인경우
	 * @param sDemonIp  			: 인증서 유효성 검증 IP
	 * @param nDemonPort 			: 인증서 유효성 검증 Port
	 * @param signedByte  		: 검증할 byte[]
	 * @return byte[] : 검증된 byte[] 반환
	 */
	private static byte[] getVerifiedByteNT(String sDemonIp, int nDemonPort,
			byte[] signedByte) {

		byte[] result = null;

		CertManager cm = new CertManager();
		VerifyExtInfo vei = new VerifyExtInfo();

		try {
			//초기화
			int i = cm.startup();
			if (i != 0) {
				logger.error("1. startup() failed");
				return null;
			}


			byte bRetVerify[] = cm.VerifyExt(signedByte, vei);

			// VerifyExt returns the original data on success and fills vei with certificate
			// fields; null marks failure.
			if (bRetVerify == null) {
				logger.error("VerifyExt Fail : " + cm.GetErrorMsg() + "\r\n"
						+ cm.GetErrorCode());
				cm.shutdown();
				return null;
			} else {
				logger.debug("2. VerifyExt Success");
			}

			// The certificate details are only logged at debug level and are not returned, so
			// callers get just the data.
			logger.debug("최종 검증 결과 ");
			logger.debug("verifydata : " + new String(bRetVerify));
			logger.debug("vExt.Version : " + vei.szVersion);
			logger.debug("vExt.Serial : " + vei.szSerial);
			logger.debug("vExt.Issuer : " + vei.szIssuer);
			logger.debug("vExt.Subject : " + vei.szSubject);
			logger.debug("vExt.From : " + vei.szFrom);
			logger.debug("vExt.To : " + vei.szTo);
			logger.debug("vExt.policy : " + vei.policy);
			logger.debug("vExt.distributionPoints : " + vei.distributionPoints);
			logger.debug("vExt.authorityKeyId : " + vei.authorityKeyId);
			logger.debug("vExt.subjectKeyId : " + vei.subjectKeyId);
			logger.debug("vExt.publicKey : " + vei.publicKey);


			// As in signing, a negative shutdown result makes an already verified result fail.
			if (cm.shutdown() < 0) {
				logger.error(cm.GetErrorMsg() + "Error Code : "
						+ cm.GetErrorCode());
				return null;
			}

			result = bRetVerify;

		} catch (Exception e) {
			logger.error(e.toString());
			result = null;
		}

		return result;
	}

	
	/**
	 * Mirrors the String sign: only flag "Y" verifies, anything else returns signedData unchanged,
	 * and a failure gives "" with no exception.
	 */
	public static String verify(String sDemonIp, int nDemonPort, String signedData, String sFlag)
			throws Exception {

		String result = "";
		
		if(Y_FLAG.equalsIgnoreCase(sFlag)) {
			result = getVerifiedData(sDemonIp, nDemonPort, signedData);			
		}else {
			result = signedData;
		}
		
		return result;
	}
	
	
	public static String getVerifiedData(String sDemonIp, int nDemonPort, String signedData) {

		String result = "";

		if (System.getProperty("file.separator").equals("/")) {
			result = getVerifiedDataUnix(sDemonIp, nDemonPort, signedData);
		} else {
			result = getVerifiedDataNT(sDemonIp, nDemonPort, signedData);
		}

		return result;
	}


	private static String getVerifiedDataUnix(String sDemonIp, int nDemonPort,
			String signedData) {

		String result = "";
		int ret = 0;

		SKVerifyc verifyc = new SKVerifyc();
		SKSignedDataInfo data_info = new SKSignedDataInfo();
		SKVerifyExtInfo ext = new SKVerifyExtInfo();
						
		data_info.opcode = 0x12;
		// The conversion of the string to bytes here and of plaintext back to a String both use
		// the platform default charset.
		data_info.signed_data = signedData.getBytes();

		ret = verifyc.verifySignExt(sDemonIp, nDemonPort, data_info, ext);
			
		if (ret == 0) {
			result  = new String(data_info.plaintext);
		}else if (ret == 1) {
			logger.error("..................................................................................");
			logger.error("VerifySigndata With Not OK");
			logger.error("status_flag  : [" + data_info.status_flag + "]");
			logger.error("errormsg     : [" + data_info.errmsg + "]");
			logger.error("return value : [" + ret + "]");
			logger.error("..................................................................................");
			return "";
		}else if (ret < 0) {
			logger.error("ret =" + ret);
			logger.error("other error");
			return "";
		}

		return result;
	}

	
	private static String getVerifiedDataNT(String sDemonIp, int nDemonPort,
			String signedData) {

		String result = "";

		CertManager cm = new CertManager();
		VerifyExtInfo vei = new VerifyExtInfo();

		try {
			//초기화
			int i = cm.startup();
			if (i != 0) {
				logger.error("1. startup() failed");
				return "";
			}


			String sRetVerify = cm.VerifyExt(signedData, vei);

			// The String overload of VerifyExt is used, so no byte conversion happens on the
			// Windows path.
			if (sRetVerify == null) {
				logger.error("VerifyExt Fail : " + cm.GetErrorMsg() + "\r\n"
						+ cm.GetErrorCode());
				cm.shutdown();
				return "";
			} else {
				logger.debug("2. VerifyExt Success");
			}

			logger.debug("최종 검증 결과 ");
			logger.debug("verifydata : " + sRetVerify);
			logger.debug("vExt.Version : " + vei.szVersion);
			logger.debug("vExt.Serial : " + vei.szSerial);
			logger.debug("vExt.Issuer : " + vei.szIssuer);
			logger.debug("vExt.Subject : " + vei.szSubject);
			logger.debug("vExt.From : " + vei.szFrom);
			logger.debug("vExt.To : " + vei.szTo);
			logger.debug("vExt.policy : " + vei.policy);
			logger.debug("vExt.distributionPoints : " + vei.distributionPoints);
			logger.debug("vExt.authorityKeyId : " + vei.authorityKeyId);
			logger.debug("vExt.subjectKeyId : " + vei.subjectKeyId);
			logger.debug("vExt.publicKey : " + vei.publicKey);

			// Same shutdown rule as the other branches: a negative value turns the verified text
			// into "".
			if (cm.shutdown() < 0) {
				logger.error(cm.GetErrorMsg() + "Error Code : "
						+ cm.GetErrorCode());
				return "";
			}

			result = sRetVerify;

		} catch (Exception e) {
			logger.error(e.toString());
			result = "";
		}

		return result;
	}
}
