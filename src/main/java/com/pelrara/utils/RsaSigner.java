/*
 * Signs a string with SHA1WithRSA. The key is Base64-decoded as PKCS#8, the request is signed as
 * UTF-8 bytes, and the signature is returned Base64-encoded. Any failure, such as a malformed key,
 * prints the stack trace and returns null.
 */
package com.pelrara.utils;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class RsaSigner {

	public static String signSha1WithRsa(String request, String privateKey) {

		byte[] pkcs8key;
		String signCode = null;

		try {

			PKCS8EncodedKeySpec keySpec = new PKCS8EncodedKeySpec(Base64.decode(privateKey));
			KeyFactory kf = KeyFactory.getInstance("RSA");
			PrivateKey priKey = kf.generatePrivate(keySpec);
			Signature sig = Signature.getInstance("SHA1WithRSA");
			sig.initSign(priKey);  
			sig.update(request.getBytes("UTF-8"));
			pkcs8key = sig.sign();
			signCode = Base64.encode(pkcs8key);

		} catch (Exception e) {

			e.printStackTrace();
		}

		return signCode;
	}
}
