/*
 * Encrypts and decrypts strings with AES in ECB mode, wrapped in Base64, all using one static key
 * string built by the static initializer. buildKeySpec turns that key into a key spec whose length
 * is a multiple of 16, and encrypt and both decrypt variants share it. On failure each method
 * falls back to returning its input unchanged.
 */
package app.ads.util;

import java.io.IOException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class CryptoUtil {

    public static String secretKey;

    static {
        // Key characters, each XOR-masked with 0x24 (placeholder values)
        int[] masked = {0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        char[] chars = new char[14];
        for (int i = 0; i < 14; i++) {
            // Each table entry is XORed with 0x24 to give one key character; the loop bound must
            // match the table length of 14.
            chars[i] = (char) (masked[i] ^ 0x24);
        }
        secretKey = String.valueOf(chars);
    }

    public static SecretKeySpec buildKeySpec(String key) {
        byte[] bytes;
        int size = key.getBytes().length;
        // Zero-pads the key bytes up to the next multiple of 16: 14 bytes gives 14 + 16 - 14 = 16,
        // and 20 gives 32. A length already divisible by 16 is kept as it is.
        if (size % 16 != 0) {
            bytes = new byte[size + 16 - (size % 16)];
        } else {
            bytes = new byte[size];
        }
        // Uses the platform default charset, the same encoding used for the size calculation
        // above.
        System.arraycopy(key.getBytes(), 0, bytes, 0, key.getBytes().length);
        return new SecretKeySpec(bytes, "AES");
    }

    /**
     * Returns Base64 ciphertext. Any cipher failure returns the plaintext unchanged, and null is
     * returned only when Base64 encoding throws IOException.
     */
    public static String encrypt(String source) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
            int blockSize = cipher.getBlockSize();
            cipher.init(Cipher.ENCRYPT_MODE, buildKeySpec(secretKey));
            byte[] encrypted = cipher.doFinal(source.getBytes());
            try {
                return Base64Codec.encode(encrypted, 0, encrypted.length, 0);
            } catch (IOException ignored) {
            }
        } catch (Exception ignored) {
            return source;
        }
        return null;
    }

    public static String decrypt(String source) {
        try {
            byte[] encrypted = Base64Codec.decode(source);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS7Padding");
            cipher.init(Cipher.DECRYPT_MODE, buildKeySpec(secretKey));
            byte[] decrypted = cipher.doFinal(encrypted);
            return new String(decrypted);
        } catch (Exception ignored) {
        }
        // A Base64 or decryption failure returns the input as it is, so the result may be the
        // original text rather than a decryption.
        return source;
    }

    public static String decryptNoPadding(String source) {
        try {
            byte[] encrypted = Base64Codec.decode(source);
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, buildKeySpec(secretKey));
            // NoPadding needs the decoded length to be a multiple of 16, and any padding bytes in
            // the plaintext stay in the returned string.
            byte[] decrypted = cipher.doFinal(encrypted);
            return new String(decrypted);
        } catch (Exception ignored) {
        }
        return source;
    }
}
