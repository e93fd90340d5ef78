package kr.re.nsri.aria;

import com.googlecode.gwt.crypto.bouncycastle.InvalidCipherTextException;

import java.security.InvalidKeyException;

import kr.re.nsri.aria.padding.ARIAPKCS7Padding;

/**
 * 원본에서는 minSizeKeylen 길이대로 키를 만들어서 사용하도록 하고 있는데 이는 프로토콜 상에서의 문제 및 
 * 사용상의 불편사항을 야기하므로 원본 사용자가 입력하는 키를 minSizeKeylen 비트 길이에 맞게 넣었다 뺐다 하는 
 * rolling field 로직을 추가 하였습니다.
 *
 * <pre>
 * ARIA 암호는 NSRI(National Security Research Insitute) 에서 개발한 128bit 블록사이즈를 가지는 대칭키 알고리즘입니다.
 * </pre>
 */
public class ARIA
{
	public static final int ENCRYPT_MODE = 1;         //< encrypt
	public static final int DECRYPT_MODE = 2;        //< decrypt
	public static final int ARIA_BLOCK_SIZE = 16; ///< block size
	public static final int ARIA256 = 256;
	public static final int ARIA192 = 192;
	public static final int ARIA128 = 128;
	/**
	 * <pre>
	 * ARIA 암호 로직을 처리하게 되는 곳으로 PKCS7 패딩을 사용하여
	 * 블럭 단위로 암,복호화 한다.
	 * </pre>
	 * @param opmode [in] ENCRYPT_MODE or DECRYPT_MODE
	 * @param input [in] 암,복호화 하고자 하는 내용 입력(원문)
	 * @param keysize [in] ARIA128 or ARIA192 or ARIA256 (bit)
	 * @param key [in] 키 입력
	 * @return 암,복호화 결과물 반환
	 * @throws InvalidKeyException opmode가 잘못되었거나 키 설정에 실패한 경우
	 * @throws InvalidCipherTextException 패딩 길이가 일치하지 않은 경우
	 */
    public static byte[] doFinal(
    		int opmode
    		, byte[] input
    		, int keysize
    		, byte[] key) throws InvalidKeyException, InvalidCipherTextException {
    	byte[] output = null;
    	ARIAEngine instance = new ARIAEngine(keysize);
    	
        // 입력 키를 반복하여 keysize 비트 길이의 키를 만든다.
        byte[] mk = new byte[keysize / 8];
        int i = 0;
        int j = 0;
        while (i < (keysize / 8)) {
            mk[i] = key[j % key.length];
            i++;
            j++;
        }
        instance.setKey(mk);
        instance.setupRoundKeys();
        
      ARIAPKCS7Padding padder = new ARIAPKCS7Padding();
        padder.init(ARIA_BLOCK_SIZE);

    	if(opmode == ENCRYPT_MODE) {
    		byte[] padded_input = padder.addPadding(input);
    		int input_size = padded_input.length;
    		output = new byte[input_size];
    		
    		int block = 0;
    		while(block * ARIA_BLOCK_SIZE < input_size) {
    			instance.encrypt(
    					padded_input
    					, block * ARIA_BLOCK_SIZE
    					, output
    					, block * ARIA_BLOCK_SIZE
    					);
    			block++;
    		}
    	} else if(opmode == DECRYPT_MODE) {
    		int input_size = input.length;
    		byte[] padded_output = new byte[input_size];

    		int block = 0;
    		while(block * ARIA_BLOCK_SIZE < input_size) {
    			instance.decrypt(
    					input
    					, block * ARIA_BLOCK_SIZE
    					, padded_output
    					, block * ARIA_BLOCK_SIZE
    					);
    			block++;
    		}
    		output = padder.removePadding(padded_output);
    	} else {
    		throw new InvalidKeyException("opration mode is invalid");
    	}
    	

    	return output;
    }
}
