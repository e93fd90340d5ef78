package kr.re.nsri.aria.padding;

import com.googlecode.gwt.crypto.bouncycastle.InvalidCipherTextException;
import com.googlecode.gwt.crypto.bouncycastle.paddings.PKCS7Padding;

public class ARIAPKCS7Padding extends PKCS7Padding
{
	/**
	 * padding을 넣게될 블럭 길이
	 */
	private int BLOCK_SIZE;
	
	/**
	 * <pre>
	 * BLOCK size를 설정한다
	 * </pre>
	 * @param blockSize [in] block size 값
	 */
	public void init(int blockSize) throws java.lang.IllegalArgumentException {
		this.BLOCK_SIZE	= blockSize;
	}
	
	/**
	 * <pre>
	 * 입력 값에 패딩값을 추가한다.
	 * </pre>
	 * @param in [in] padding을 할 내용
	 * @return padding이 적용된 byte array 
	 */
    public byte[] addPadding(byte[] in)
    {
		int inOff = in.length;
    	int paddingCount = BLOCK_SIZE - inOff % BLOCK_SIZE;
    	byte[] buffer = new byte[inOff + paddingCount];
    	
    	System.arraycopy(in, 0, buffer, 0, in.length);
    	addPadding(buffer, inOff);
    	
        return buffer;
    }

    /**
	 * <pre>
	 * 입력 값에 패딩값을 제거한다.
	 * </pre>
	 * @param in [in] padding을 제거할 내용
	 * @return padding을 제거한 결과 
     * @throws InvalidCipherTextException padding이 잘못된 경우
	 */
	public byte[] removePadding(byte[] in)
			throws InvalidCipherTextException
	{
		byte[] buffer = new byte[in.length - padCount(in)];
		
		System.arraycopy(in, 0, buffer, 0, buffer.length);
		
		return buffer;
	}
}
