/*
 * Wraps a native signing, verification and encryption library behind JNI. A static initializer
 * loads the platform library, the native declarations expose context, session, sign, verify,
 * encrypt and codec calls, and the public Java methods adapt strings and byte arrays to and from
 * them. Most wrappers encode text as KSC5601, pass an empty context string, and convert results
 * with B2X, B2P, X2B or P2B. Failures are flattened: wrappers catch Exception, print one line to
 * standard output and return "", null or false, so a caller cannot tell an exception from a native
 * failure.
 */
package com.dalronia.sign;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CertManager
{
	private static Logger logger = LoggerFactory.getLogger(CertManager.class);

	static {

		try{
			
			logger.debug(System.getProperty("CLASSPATH"));
			logger.debug(System.getProperty("user.dir"));
			
			// The path separator picks the library: "/" loads SKJniCert, anything else loads
			// SKCommJV. System.loadLibrary maps the bare name to the platform file name, for
			// example libSKJniCert.so on Linux.
			if(System.getProperty("file.separator").equals("/")){
				System.loadLibrary("SKJniCert");
			}else{
				System.loadLibrary("SKCommJV");
			}
		}
		catch (java.lang.UnsatisfiedLinkError le)
		{
			// A load failure is only logged, so the class still initializes. Every later native
			// call then throws UnsatisfiedLinkError, which is an Error and so passes through the
			// wrappers' catch(Exception) blocks.
			logger.error("\n" + le.toString() + "\n"
	           + "solution\n"
	    	   + "if solaris\n"
	           + " : locate the SKJniCert.so library in the LD_LIBRARY_PATH\n"
	           + "   or add directory including the SKJniCert.so library on the LD_LIBRARY_PATH!\n"
	           + "else\n"
	           + " : locate the SKJniCert.so or SKCommJV.dll library in the java.library.path\n"
	           + "   or add directory including the SKJniCert.so or SKCommJV.dll library on the java.library.path!\n"
	           + "##confirm the library path\n"
	           + "##LD_LIBRARY_PATH : " + System.getProperty("LD_LIBRARY_PATH") + "\n" 
	           + "##java.library.path : " + System.getProperty("java.library.path"));
		}
	}
	
	// Library Context Control Function.
	public native String CreateContext();
	public native String CreateNSetContext(String pszContext, String pszPath, String pszPasswd, int Type);
	public native String CreateNSetSession(String pszContext, String host, String service);
	public native boolean DeleteContext(String pszContext);
	public native String SetContextJNI(String pszContext, String pszPath, String pszPasswd, String pszDN, int Type);
	public native String SetSessionJNI(String pszContext, String host, String service, String pPassword);
	public native String SetSessionExtJNI(String pszContext, String host, String service, String pPassword, int flag);
	public native byte[] GetSessionKeyJNI(String pszContext);
	public native boolean SetSessionKeyJNI(String pszContext, byte[] sess_key);
	// Init and close of Library
	public native int InitModule();
	public native int CloseModule();
	// Main Function of Signature and Verification, Encryption and Decryption 
	public native int InitCmsAPP();
	public native int FinalCmsAPP();
	public native byte[] SignDatawithKeyJNI(String pPassword, byte[] signKey, byte[] signCert, byte[] pPlainText);
	public native byte[] SignDataJNI(String pszContext, String pPasswd, byte[] pPlain);
	public native String SignDataByTokenListJNI(String pszContext, String pPasswd, byte[] pPlain);
	public native byte[] VerifyJNI(String pszContext, byte[] pSignedData);
	public native String VerifyByTokenListJNI(String pszContext, byte[] pSignedData);
	public native byte[] VerifyExtJNI(String pszContext, byte[] pSignedData, VerifyExtInfo ExtInfo);
	public native byte[] VerifyGetPubJNI(String pszContext, byte[] pSignedData);
	public native byte[] VerifyUsePubJNI(String pszContext, byte[] pSignedData, byte[] pPubkey);

	public native String SignNoEncodeByTokenListJNI(String pszContext, String pPasswd, byte[] pPlain, int flag); 
	public native boolean VerifyNoDecodeJNI(String pszContext, byte[] bytemsg, byte[] bytesgn, byte[] bytepub, int flag);

	public native byte[] SignFileJNI(String pszContext, String passwd, String FilePath, boolean OutToFile);
	public native String VerifyFileJNI(String pszContext, String SignFilePath, String OriginFilePath);
	public native String VerifyFileWithSignatureJNI(String pszContext, byte[] bytesign, String OriginFilePath);

	public native boolean	IdentifyCertificate(byte[] signedData, String pszDN, byte[] cert, int length);

	// Encryption and Decryption
	public native byte[] EncryptDataJNI(String pszContext, String pszDN, byte[] pPlain);
	public native byte[] DecryptDataJNI(String pszContext, String pPasswd, byte[] pCipher);
	
	public native byte[] EncryptJNI(String pszContext, byte[] pPlain);
	public native byte[] DecryptJNI(String pszContext, byte[] pCipher);
	
	public native boolean SetGlobalContext(String pszSection, String pszConfPath);
	public native boolean ReSetGlobalContext(String pszSection, String pszConfPath);
	public native boolean LocalPathValidationOnOffJNI(String pszContext, int onoff); //set local path validation
	public native boolean LocalCertPathIncludeJNI(String pszContext, int onoff); //set local cert path include
	
	//utils
	public native boolean CertificateValidateJNI(byte[] pCert);
	public native int Certificate_Status(String pCert);
	public native boolean IssueCert(String ref, String auth);
	public native boolean RemoveFromMedia(String pszCont);
	public native boolean SetWrongPasswordLimit(int passwordLimit);
	// Error Message
	public native String GetErrorMsg();
	public native int GetErrorCode();
	public native boolean DownloadCrls();
	
	// CodeConv Function
	public native byte[] RetrieveCertificate(String filePath); 
	public native byte[] X2B(String in);
	public native String B2X(byte[] in);
	public native byte[] P2B(String in);
	public native String B2P(byte[] in);
	public native String GetToken(String data, String token);
	
	
	
	/**
	 * startup and shutdown return the native status codes unchanged; nothing here interprets them.
	 */
	public int startup() { return (InitModule()); }
	public int shutdown() { return (CloseModule()); }

	/**
	 * Any result other than "" counts as success, including null, because "".equals(null) is
	 * false; an exception gives false.
	 */
	public boolean SetContext(String pPath,String pDN,String pPass,String pEmail,int nInitKeyMode)
	{
		try
		{
			String rets = SetContextJNI(pPath, pDN, pPass, pEmail, nInitKeyMode);
			if( !"".equals(rets))
				return true;
			else
				return false;
		}
		catch(Exception e)
		{
			System.out.println("error in java");
			return false;
		}
	}

	/**
	 * Calls SetContextJNI with an empty context and returns its string as is, so a null or ""
	 * native result reaches the caller unchanged; only an exception becomes "".
	 */
	public String SetMatchedContextExt(String pDN,String sserial,String pPass,int nInitKeyMode)
	{
		try
		{
			String nullcontext="";
			String rets = SetContextJNI(nullcontext, pDN, sserial, pPass, nInitKeyMode);
			return rets;
		}
		catch(Exception e)
		{
			System.out.println("error in java");
			return new String("");
		}
	}

	/**
	 * Unlike SetContext, success here means only a non-null result, so an empty string from
	 * SetSessionJNI still returns true.
	 */
	public boolean SetSession(String pszContextList, String host, String service, String pPassword)
	{
		try
		{
			String rets = SetSessionJNI(pszContextList, host, service, pPassword);
			if(rets != null)
				return true;
			else
				return false;
		}
		catch(Exception e)
		{
			System.out.println("error in java");
			return false;	
		}	
	}
	
	

	/**
	 * Returns the raw signed bytes, or null when the native call returns null or an exception is
	 * caught.
	 */
	public byte[] SignByte(String pPasswd, byte[] pPlain)
	{
		try
		{
	        	String nullcontext="";
			byte[] ret = SignDataJNI(nullcontext, pPasswd, pPlain);
			if(ret != null)
		        return ret;
			else
				return null;
		}
		catch(Exception e)
		{
			System.out.println("error in CertManager.SignByte(String, byte[])");
			return null;
		}	
	}

    /**
     * Encodes the text as KSC5601, signs with the empty context and returns the result through
     * B2X. A null result or any exception, including an unsupported charset, yields "".
     */
    public String SignData(String pPasswd, String pPlain)
	{
		try
		{
			// Format Conv
			String nullcontext="";
			byte[] byteplain = pPlain.getBytes("KSC5601");

			byte[] ret = SignDataJNI(nullcontext, pPasswd, byteplain);
			if(ret == null)
				return new String("");
			else
				return B2X(ret); 
		}
		catch(Exception e)
		{
			System.out.println("error in java");
			return new String("");
		}	
	}
	
	/**
	 * Same signing step as SignData but returns the raw bytes, so null rather than "" marks
	 * failure.
	 */
	public byte[] SignDataB2B(String pPasswd, String pPlain)
	{
		try
		{
			// Format Conv
			String nullcontext="";
			byte[] byteplain = pPlain.getBytes("KSC5601");

			return SignDataJNI(nullcontext, pPasswd, byteplain);		
		}
		catch(Exception e)
		{
			System.out.println("error in java");
			return null;
		}	
	}
	
	/**
	 * Differs from SignData only in the output codec, B2P instead of B2X.
	 */
	public String SignDataS2P(String pPasswd, String pPlain)
	{
		String nullcontext=""; //NULL = ""
		try
		{
			// Format Conv
			byte[] byteplain = pPlain.getBytes("KSC5601");

			byte[] ret = SignDataJNI(nullcontext, pPasswd, byteplain);
			if(ret == null)
				return new String(""); 
			else
				return B2P(ret); 
		}
		catch(Exception e)
		{
			System.out.println("error in java");
			return new String("");
		}	
	}

	/**
	 * The only string-signing wrapper that takes a caller-chosen context instead of the empty one.
	 */
	public byte[] SignDataS2B(String pszContext, String pPasswd, String pPlain) 
	{
		try
		{
			// Format Conv
			byte[] byteplain = pPlain.getBytes("KSC5601");
			return SignDataJNI(pszContext, pPasswd, byteplain);
		}
		catch(Exception e)
		{
			System.out.println("error in java");
			return null;
		}
	}

	/**
	 * Null input returns null without any native call; otherwise the verified bytes are returned
	 * exactly as produced.
	 */
	public byte[] VerifyDataB2B(String pszContext, byte[] pSignedData) 
	{
		try
		{
	    	    if(pSignedData == null)
				return null;
			else	
	                {
				return VerifyJNI(pszContext, pSignedData);
			}

		}
		catch(Exception e)
		{
			System.out.println("error in java");
			return null;
		}
	}

	/**
	 * Decodes the verified bytes as KSC5601 text. Null input or a null native result gives "", but
	 * an exception gives null, so callers must handle both.
	 */
	public String VerifyDataB2P(String pszContext, byte[] pSignedData) 
	{
		try
		{
			if(pSignedData == null)
				return new String("");
			else	
	                {
				byte[] ret = VerifyJNI(pszContext, pSignedData);
				if(ret == null)
					return new String("");
				else	
					return new String(ret,"KSC5601");
			}

		}
		catch(Exception e)
		{
			System.out.println("error in java");
			return null;
		}
	}

	/**
	 * Picks the decoder from the first byte of the input: 0x33 selects X2B, 0x4d selects P2B. Any
	 * other first byte leaves conv null and returns "" without verifying. An empty string makes
	 * buffer[0] throw, which the catch also turns into "".
	 */
	public String VerifyData(String pSignedData) 
	{
		try
		{
			String nullcontext="";
			byte[]  conv = null;
			// getBytes uses the platform default charset here, but only the first byte is
			// inspected.
			byte[] buffer = pSignedData.getBytes();
			if(buffer[0] == ((byte)0x33))
				conv = X2B(pSignedData);
			if(buffer[0] == ((byte)0x4d))
				conv = P2B(pSignedData);

			if(conv == null)
				return new String("");
			else	
			{
				byte[] ret = VerifyJNI(nullcontext, conv);
				if(ret == null)
					return new String("");
				else	
					return new String(ret,"KSC5601");
			}

		}
		catch(Exception e)
		{
			System.out.println("error in java");
			return new String("");
		}
	}

	/**
	 * Decodes the input by the same first-byte rule as VerifyData and returns VerifyGetPubJNI's
	 * bytes through B2P, or "" on a null result.
	 */
	public String VerifyGetPub(String pSignedData) 
	{
		try
		{
			String nullcontext="";
			byte[] ret = null;
			byte[]  conv = null;
			byte[] buffer = pSignedData.getBytes();
			if(buffer[0] == ((byte)0x33))
				conv = X2B(pSignedData);
			if(buffer[0] == ((byte)0x4d))
				conv = P2B(pSignedData);
			ret = VerifyGetPubJNI(nullcontext, conv);
			if(ret == null)
				return new String("");
			else	
				return B2P(ret);

		}
		catch(Exception e)
		{
			System.out.println("error in java");
			return new String("");
		}
	}

	/**
	 * Signed data and key are decoded independently by the first-byte rule, so one may go through
	 * X2B and the other through P2B. The verified bytes come back as KSC5601 text.
	 */
	public String VerifyUsePub(String pSignedData, String pPubkey)
	{
		try
		{
			String nullcontext="";
			byte[] ret = null;
			byte[]  convb = null;
			byte[] bufferb = pSignedData.getBytes();

			byte[]  convk = null;
			byte[] bufferk = pPubkey.getBytes();

			if(bufferb[0] == ((byte)0x33))
				convb = X2B(pSignedData);
			if(bufferb[0] == ((byte)0x4d))
				convb = P2B(pSignedData);

			if(bufferk[0] == ((byte)0x33))
				convk = X2B(pPubkey);
			if(bufferk[0] == ((byte)0x4d))
				convk = P2B(pPubkey);

			ret = VerifyUsePubJNI(nullcontext, convb, convk);
			if(ret == null)
				return new String("");
			else	
				return new String(ret,"KSC5601");

		}
		catch(Exception e)
		{
			System.out.println("error in java");
			return new String("");
		}
	}

	/**
	 * Verifies through the token-list variant and returns only what GetToken finds for "dn" in the
	 * returned string.
	 */
	public String VerifyDnExt(String sSignedData) 
	{
		try
		{
			String nullcontext="";
			String ret_str = "";
			String ret_sdn = "";
			byte[]  conv = null;
			byte[] buffer = sSignedData.getBytes();

			if(buffer[0] == ((byte)0x33))
				conv = X2B(sSignedData);
			if(buffer[0] == ((byte)0x4d))
				conv = P2B(sSignedData);

			ret_str = VerifyByTokenListJNI(nullcontext, conv);
			ret_sdn = GetToken(ret_str, "dn");
			return ret_sdn;
		}
		catch(Exception e)
		{
			System.out.println("error in java");
			return new String("");
		}
	}

	/**
	 * Byte overload: no decoding or charset step, the bytes and ExtInfo go straight to
	 * VerifyExtJNI; null input returns null.
	 */
	public byte[] VerifyExt(byte[] pSignedByte, VerifyExtInfo ExtInfo)
	{
		String nullcontext="";
		byte[] ret = null;
		byte[]  conv = pSignedByte;

		try
		{
			if(conv == null)
				return null;

			ret = VerifyExtJNI(nullcontext, conv, ExtInfo);
			if(ret == null)
				return null;
			else	
				return ret;

		}
		catch(Exception e)
		{
			System.out.println("error in java");
			return null;
		}
	}

	/**
	 * String overload: decodes by the first-byte rule, returns "" when no decoder matched, and
	 * reads the verified bytes as KSC5601 text.
	 */
	public String VerifyExt(String pSignedData, VerifyExtInfo ExtInfo)
	{
		try
		{
			String nullcontext="";
			byte[] ret = null;
			byte[]  conv = null;
			byte[] buffer = pSignedData.getBytes();

			if(buffer[0] == ((byte)0x33))
				conv = X2B(pSignedData);
			if(buffer[0] == ((byte)0x4d))
				conv = P2B(pSignedData);

			if(conv == null)
				return new String("");

			ret = VerifyExtJNI(nullcontext, conv, ExtInfo);
			if(ret == null)
				return new String("");
			else	
				return new String(ret,"KSC5601");

		}
		catch(Exception e)
		{
			System.out.println("error in java");
			return new String("");
		}
	}

	/**
	 * EncryptData, EncryptDataBin and EncryptDataB64 share the same KSC5601 encoding and
	 * EncryptDataJNI call with DN passed through. They differ only in output: B2X here, raw bytes,
	 * or B2P.
	 */
	public String EncryptData(String DN, String pPlaintxt) 
	{
		String nullcontext="";
		byte[] ret;
		try
		{
			// Format Conv
			byte[] byteplain = pPlaintxt.getBytes("KSC5601");		    
			
			ret = EncryptDataJNI(nullcontext, DN, byteplain);
			if(ret == null)
				return new String(""); 
			else
				return B2X(ret);
			
		}
		catch(Exception e)
		{
			System.out.println("error in java");
			return new String("");
		}
	}
	
	
	/**
	 * Returns the native bytes as is, so null signals failure from either the native call or an
	 * exception.
	 */
	public byte[] EncryptDataBin(String DN, String pPlaintxt) 
	{
		String nullcontext="";
		byte[] ret;
		try
		{
			// Format Conv
			byte[] byteplain = pPlaintxt.getBytes("KSC5601");		    
			
			ret = EncryptDataJNI(nullcontext, DN, byteplain);
		    
			return ret;
		}
		catch(Exception e)
		{
			System.out.println("error in java");
			return null;
		}
	}
	

	public String EncryptDataB64(String DN, String pPlaintxt) 
	{
		String nullcontext="";
		byte[] ret;
		try
		{
			// Format Conv
			byte[] byteplain = pPlaintxt.getBytes("KSC5601");		    
			
			ret = EncryptDataJNI(nullcontext, DN, byteplain);
			if(ret == null)
				return new String(""); 
			else
				return B2P(ret);
			
		}
		catch(Exception e)
		{
			System.out.println("error in java");
			return new String("");
		}
	}
	
	/**
	 * Takes raw cipher bytes, so there is no decoding step. The plaintext is read back as KSC5601
	 * text, with "" for null input, a null result or any exception.
	 */
	public String DecryptDataBin(String pPasswd, byte[] pCipertxt)
	{
		String nullcontext="";
		byte[] ret;			    
		try
		{
			if(pCipertxt == null)
				return new String("");
		    
			ret = DecryptDataJNI(nullcontext, pPasswd, pCipertxt);
			
			if(ret == null)
				return new String("");
			else
				return new String(ret,"KSC5601");
		}
		catch(Exception e)
		{
			System.out.println("error in java");
			return new String("");
		}
	}

	/**
	 * String form of DecryptDataBin: the cipher text is first decoded by the first-byte rule, and
	 * an unmatched first byte returns "" before any native call.
	 */
	public String DecryptData(String pPasswd, String pCipertxt) 
	{
		try
		{
			String nullcontext="";
			byte[] ret;	  
			byte[] conv = null;
			byte[] buffer = pCipertxt.getBytes();

			if(buffer[0] == ((byte)0x33))
				conv = X2B(pCipertxt);
			if(buffer[0] == ((byte)0x4d))
				conv = P2B(pCipertxt);
			if(conv == null)	
				return new String("");
				
		    ret = DecryptDataJNI(nullcontext, pPasswd, conv);
			if(ret == null)
				return new String("");
			else	
				return new String(ret,"KSC5601");
		}
		catch(Exception e)
		{
			System.out.println("error in java");
			return new String("");
		}
	}

	/**
	 * Signs with key and certificate bytes supplied by the caller rather than a context, then
	 * returns the signature through B2X.
	 */
	public String SignDatawithKey(String pPassword, byte[] signKey, byte[] signCert, String pPlainText) 
	{
		try
		{
			// Format Conv
			byte[] byteplain = pPlainText.getBytes("KSC5601");
			byte[] ret = SignDatawithKeyJNI(pPassword, signKey, signCert, byteplain);
			if(ret == null)
				return new String("");
			else
				return B2X(ret);
		}
		catch(Exception e)
		{
			System.out.println("error in java");
			return new String("");
		}
	}
	
	/**
	 * Returns SignNoEncodeByTokenListJNI's token-list string unparsed; SignNoEncodeB2B is the
	 * variant that extracts the data token.
	 */
	public String SignNoEncode(String pPasswd, String pPlain, int flag)
	{
	    try
			{
	    	String nullcontext="";
				byte[] byteplain = pPlain.getBytes("KSC5601");
				String ret_str = SignNoEncodeByTokenListJNI(nullcontext, pPasswd, byteplain, flag);
				return ret_str;
			}
			catch(Exception e)
			{
				System.out.println("error in java");
				return new String("");
			}	
	}
	
	/**
	 * Same native call with a caller-chosen context and plaintext bytes that skip the KSC5601
	 * step.
	 */
	public String SignNoEncodeB2T(String pszContext, String pPasswd, byte[] pPlain, int flag) 
	{
		try
		{
			String ret_str = SignNoEncodeByTokenListJNI(pszContext, pPasswd, pPlain, flag);
			return ret_str;
			
		}
		catch(Exception e)
		{
			System.out.println("error in java");
			return new String("");
		}
	}
	
	/**
	 * Pulls the "data" token from the token list and converts it with P2B. An empty token, like a
	 * null list or null input, yields null.
	 */
	public byte[] SignNoEncodeB2B(String pszContext, String pPasswd, byte[] pPlain, int flag) 
	{
		byte[] ret_data;
		
		try
		{

			if(pPlain == null)
				return null;
			else{
				String ret_str = SignNoEncodeByTokenListJNI(pszContext, pPasswd, pPlain, flag);
				if(ret_str == null)
					return null;
				else	
				{
					String ret_s = GetToken(ret_str, "data");
					if("".equals(ret_s))
		  		 	        return null;
					else
					{	
					        ret_data = P2B(ret_s); 
					        return ret_data;
					}			
			        }				
			}
		}
		catch(Exception e)
		{
			System.out.println("error in java");
			return null;
		}
	}
	
	/**
	 * Reserve is accepted but never used; the call is exactly SignNoEncodeB2B.
	 */
	public byte[] SignNoDecodeByContextBin(String pszContext, String passwd, byte[] msg, int Reserve, int flag)
	{
		return SignNoEncodeB2B(pszContext, passwd, msg, flag);	
	}
	
	/**
	 * Unlike the verify wrappers above, the signature and key are always decoded with P2B whatever
	 * their first byte; only the message goes through KSC5601.
	 */
	public boolean VerifyNoDecode(String Msg, String Sign, String pPubkey, int flag)
	{
		String nullcontext="";
		try
		{
			byte[] bytemsg = Msg.getBytes("KSC5601");
			byte[] bytesgn = P2B(Sign);
			byte[] bytepub = P2B(pPubkey);
			return VerifyNoDecodeJNI(nullcontext, bytemsg, bytesgn, bytepub, flag);
		}
		catch(Exception e)
		{
			System.out.println("error in java");
			return false;
		}	
	}	

	/**
	 * OutToFile selects how the native result is returned: false gives B2X of the bytes, true
	 * decodes them as KSC5601 text.
	 */
	public String SignFile(String passwd, String FilePath, boolean OutToFile)
	{
		String nullcontext="";
		byte[] ret = null;
		try
		{
			ret = SignFileJNI(nullcontext,passwd, FilePath, OutToFile);
			if(ret == null)
				return new String("");
			else{
				
				if(OutToFile== false){
					return B2X(ret);
				}
				return 	new String(ret,"KSC5601");
				
				}
		}
		catch(Exception e)
		{
			System.out.println("error in java");
			return new String("");
		}	
	}
	
	/**
	 * Passes both paths straight through and returns the native string unchanged, including null.
	 */
	public String VerifyFile(String SignFilePath, String OriginFilePath)
	{
		String nullcontext="";
		try
		{
			
			return VerifyFileJNI(nullcontext, SignFilePath, OriginFilePath);
		}
		catch(Exception e)
		{
			System.out.println("error in java");
			return new String("");
		}	
	}
	
	/**
	 * The signature string is always decoded with X2B, never P2B.
	 */
	public String VerifyFileWithSignature(String FileSignedMsg, String OriginFilePath)
	{
		String nullcontext="";
		try
		{
			byte[] bytesign = X2B(FileSignedMsg);
			return VerifyFileWithSignatureJNI(nullcontext, bytesign, OriginFilePath);
		}
		catch(Exception e)
		{
			System.out.println("error in java");
			return new String("");
		}	
	}
	
	/**
	 * Both switches apply to the empty context; onoff is passed on as an int without any check.
	 */
	public boolean LocalPathValidationOnOff(int onoff)
	{
	    String nullcontext="";
		return LocalPathValidationOnOffJNI(nullcontext, onoff);
	}

	public boolean LocalCertPathInclude(int onoff)
	{
	    	String nullcontext="";
		return LocalCertPathIncludeJNI(nullcontext, onoff);
	}
	
	/**
	 * Thin codec wrappers: StrToBin and PEM2BIN return null on an exception, BinToStr and BIN2PEM
	 * return "", and their len parameters are ignored.
	 */
	public byte[]  StrToBin(String bytestr)
	{		
		  try{
			    return X2B(bytestr);
			 
		 }catch(Exception e){
			  System.out.println("error in java");
		      return null;
				}	
	}		
	
	 public String BinToStr(byte[] bytestr, int len)
	  {
	    try{	    
		    return B2X(bytestr);
		 
	 }catch(Exception e){
	     System.out.println("error in java");
	     return new String("");
	    		}	
	  }  
	  
  	 public byte[] PEM2BIN(String bytestr)
	  {		
		  try{
			    return P2B(bytestr);
			 
		 }catch(Exception e){
			  System.out.println("error in java");
		      return null;
			}	
	  }	
	 
	 public String BIN2PEM(byte[] bytestr, int len)
	 {
	    try{
		   return B2P(bytestr);
		 
	 }catch(Exception e){
	     System.out.println("error in java");
	     return new String("");
	    		}	
	  }

	/**
	 * Sets the session key on the context named by DN first, then encrypts with that same context.
	 * If setting fails, nothing is encrypted and null returns. There is no catch here, so
	 * exceptions reach the caller.
	 */
	public byte[] EncryptBySessionB2B(String DN, byte[] sskey, byte[] pPlainbin)
	{
		boolean setok = SetSessionKeyJNI(DN, sskey);
		if(setok == false)
			return null;
		else
			return EncryptJNI(DN, pPlainbin);
	}		 
	
}
