/*
 * Produces lowercase hex MD5 digests, 32 characters long on success. md5String hashes a string's
 * bytes in the platform default charset, and md5Hex hashes a byte array.
 */
package com.pelrara.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Utils{
	
	public static String md5String(String msg){
		StringBuilder sb	= new StringBuilder();
		MessageDigest instance	= null;
		
		try {
			
			instance = MessageDigest.getInstance("MD5");
			byte[] digest = instance.digest(msg.getBytes());
			
			for (byte b : digest){
				
				// The mask makes the byte unsigned, so -1 becomes 255 and "ff". Values below 16
				// get a leading zero, so 10 becomes "0a".
				int i = b & 0xff;
				
				String str = Integer.toHexString(i);
				
				if (str.length() == 1)
					sb.append("0");
				
				sb.append(str);
			}
			
		} catch (NoSuchAlgorithmException e) {
			// If MD5 is unavailable the result is an empty string.
			e.printStackTrace();
		}

		return sb.toString();
	}
	
	public static final String md5Hex(byte[] source) {
		
        char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5',  '6', '7', '8', '9',
                'a', 'b', 'c', 'd', 'e', 'f'};
        
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(source);

            byte[] bytes = md.digest();
            char[] chars = new char[bytes.length * 2];

            int k = 0;

            for (byte b : bytes) {
                
            	// The shift sign-extends, but & 0xf keeps only the high nibble, so the byte 0xAB
            	// yields 'a' and then 'b'.
            	chars[k++] = HEX_DIGITS[b >>> 4 & 0xf];
                chars[k++] = HEX_DIGITS[b & 0xf];
            }

            return new String(chars);

        } catch (Exception e) {
            // Any failure gives null here, where md5String gives an empty string.
            return null;
        }
    }
}
