/*
 * Thin wrapper over android.util.Base64: encode always uses NO_WRAP and decode uses DEFAULT.
 */
package app.ads.util;

import android.util.Base64;

import java.io.IOException;

/** Standard Base64 with padding; options 0 (the only value callers pass) means no line breaks. */
public class Base64Codec {

    public static String encode(byte[] source, int off, int len, int options) throws IOException {
        // The options argument is ignored, and IOException is declared but never thrown here.
        return Base64.encodeToString(source, off, len, Base64.NO_WRAP);
    }

    /** Line breaks in the input are skipped. */
    public static byte[] decode(String source) {
        // Malformed input makes Android's decode throw IllegalArgumentException.
        return Base64.decode(source, Base64.DEFAULT);
    }
}
