/*
 * X509 trust manager for TrustAllSocketFactory's TLS context. Its constructor takes the first
 * X509TrustManager offered by the platform's default TrustManagerFactory, and checkServerTrusted
 * hands each server chain to that manager.
 */
package com.pelrara.utils;

import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class TrustAllManager implements X509TrustManager {
    final TrustAllSocketFactory socketFactory;
    // 系统默认的证书校验
    private final X509TrustManager defaultTrustManager;

    TrustAllManager(TrustAllSocketFactory socketFactory) throws NoSuchAlgorithmException, KeyStoreException {
        this.socketFactory = socketFactory;
        TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        // A null KeyStore makes the factory use the system's default trust store.
        factory.init((KeyStore) null);
        X509TrustManager found = null;
        for (TrustManager manager : factory.getTrustManagers()) {
            if (manager instanceof X509TrustManager) {
                found = (X509TrustManager) manager;
                // Stops at the first X509 manager. If the factory offers none, the field stays
                // null.
                break;
            }
        }
        this.defaultTrustManager = found;
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        // The check fails here when no default manager was found.
        if (defaultTrustManager == null) {
            throw new CertificateException("No default X509TrustManager");
        }
        defaultTrustManager.checkServerTrusted(chain, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return null;
    }
}
