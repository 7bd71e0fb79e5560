/*
 * getSSLContext builds a fresh context on every call, and HOSTNAME_VERIFIER hands each check to
 * HttpsURLConnection's current default verifier.
 */
package com.calderex.lib.net.https;

import android.content.Context;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;
import java.security.KeyStore;

/**
 * TLS settings for NohttpProxy: an SSLContext over the platform's trusted certificates, or null
 * when one can't be built, and a verifier that checks host names the platform's way.
 */
public class HttpsUtils {

    public static final HostnameVerifier HOSTNAME_VERIFIER = (hostname, session) ->
            HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);

    public static SSLContext getSSLContext(Context context) {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trust store.
            tmf.init((KeyStore) null);
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, tmf.getTrustManagers(), null);
            return sslContext;
        } catch (Exception e) {
            // Any failure here yields null, so callers must handle a missing context.
            return null;
        }
    }
}
