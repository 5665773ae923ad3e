/*
 * Checks hostnames with HttpsURLConnection's default verifier after rejecting a null hostname,
 * through one shared INSTANCE.
 */
package app.wallpaper.store;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class LenientHostnameVerifier implements HostnameVerifier {

    public static final LenientHostnameVerifier INSTANCE = new LenientHostnameVerifier();

    private LenientHostnameVerifier() {
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        // The && short-circuit returns false for null, so the default verifier never receives a
        // null hostname.
        return hostname != null && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
