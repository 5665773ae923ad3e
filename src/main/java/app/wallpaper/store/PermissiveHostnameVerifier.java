/*
 * Rejects a null hostname, then returns whatever HttpsURLConnection's default verifier decides,
 * exposed as a single shared INSTANCE.
 */
package app.wallpaper.store;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class PermissiveHostnameVerifier implements HostnameVerifier {

    public static final PermissiveHostnameVerifier INSTANCE = new PermissiveHostnameVerifier();

    private PermissiveHostnameVerifier() {
    }

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        // The null check comes first because && stops there, so the delegate is only called with a
        // non-null hostname.
        return hostname != null && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
