/*
 * A hostname verifier that passes each check to the platform's default HttpsURLConnection verifier
 * and returns its answer.
 */
package com.pelrara.utils;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

class TrustAllHostnameVerifier implements HostnameVerifier {
	
	final OkHttpClientUtils client;
	
    TrustAllHostnameVerifier(OkHttpClientUtils client){
    	this.client = client;
    }

    @Override
    public boolean verify(String hostname, SSLSession session){
        // defer to the platform's hostname check
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
