/*
 * Truncates UTF-8 byte data by a character-based budget and copies each multibyte sequence whole,
 * so the cut never falls inside a sequence.
 */
package solvevel.utils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * Byte utility
 * 
 * 
 */
public class ByteUtils {
	
    /**
     * Cut Byte And Encoding is UTF-8.
     * The Length of byte's array is limit. the last is UTF-8
     * 
     * @param source
     * @param limit
     * @return
     */
    public static byte[] subByte4UTF8(byte[] source, int limit){
    	// Null in gives null out; otherwise the array is wrapped in a stream and the truncated
    	// result copied to a new array.
    	if(source == null){
			return null;
		}
		return subByte4UTF8(new ByteArrayInputStream(source), limit).toByteArray();
    }
    
    /**
     * Cut Byte And Encoding is UTF-8.
     * The Length of byte's array is limit. the last is UTF-8
     * 
     * @param bais
     * @param limit
     * @return
     */
	public static ByteArrayOutputStream subByte4UTF8(ByteArrayInputStream bais, int limit){
		if(bais == null){
			return null;
		}
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try {
			// Each pass copies one lead byte plus the bytes its high bits announce (F0 three, E0
			// two, C0 one), and a multibyte character adds one extra to i, so it costs two units
			// of limit. Example: limit 3 on "a" then an EA-led character copies 1 + 3 = 4 bytes; a
			// limit of 0 or less yields an empty stream.
			for(int i = 0; i < limit; i++){
				byte[] b1Temp = new byte[1];
				if(bais.read(b1Temp) < 0){
					break;
				}
				baos.write(b1Temp);
				byte[] bMultiTemp = null;
				
				if((b1Temp[0] & 0xF0) == 0xF0){
					bMultiTemp = new byte[3];
					bais.read(bMultiTemp);
					baos.write(bMultiTemp);
					i++;
				}else if((b1Temp[0] & 0xE0) == 0xE0){
					bMultiTemp = new byte[2];
					bais.read(bMultiTemp);
					baos.write(bMultiTemp);
					i++;
				}else if((b1Temp[0] & 0xC0) == 0xC0){
					bMultiTemp = new byte[1];
					bais.read(bMultiTemp);
					baos.write(bMultiTemp);
					i++;
				}
			}
			return baos;
		} catch (IOException e) {
			return null;
		}
	}
	
}
