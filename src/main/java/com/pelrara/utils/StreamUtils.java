/*
 * Reads an input stream to its end in 1024-byte chunks and decodes the bytes with the named
 * charset, returning null on any error. The stream is always passed to CloseUtils.closeQuietly.
 */
package com.pelrara.utils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public class StreamUtils {

    public  static String readStreamToString(InputStream in, String encode){

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buffer=new byte[1024];

		int len = -1;

		String result = null;

		try {

			while((len = in.read(buffer)) != -1){
				out.write(buffer,0,len);
			}

			byte[] data = out.toByteArray();

			result = new String(data,encode);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			CloseUtils.closeQuietly(in);
		}

		return result;

	}
}
