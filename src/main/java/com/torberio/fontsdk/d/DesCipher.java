package com.torberio.fontsdk.d;

import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * DES algorithm tools.
 */
public final class DesCipher {
    /**
     * Default encryption & decryption key.
     */
    private static String DEFAULT_KEY = "DES_KEY_PLACEHOLDER";

    /** Encryptor. */
    private Cipher encryptor = null;

    /** Decryptor. */
    private Cipher decryptor = null;

    /**
     * Create DesCipher object by default encryption & decryption key.
     */
    public DesCipher() throws InvalidKeyException, NoSuchAlgorithmException,
            NoSuchPaddingException {
        // Every instance built this way shares one key, so they can all decrypt each other's
        // output.
        this(DesCipher.DEFAULT_KEY);
    }

    /**
     * Create DesCipher object by the key you provide.
     * @param key Encryption & decryption key.
     */
    public DesCipher(String key) throws InvalidKeyException,
            NoSuchAlgorithmException, NoSuchPaddingException {
        Key cKey = buildKey(key.getBytes());

        // The mode and padding come from the provider's default for "DES", so decrypt only works
        // on data produced with the same key and the same default transformation.
        encryptor = Cipher.getInstance("DES");
        encryptor.init(Cipher.ENCRYPT_MODE, cKey);

        decryptor = Cipher.getInstance("DES");
        decryptor.init(Cipher.DECRYPT_MODE, cKey);
    }

    /**
     * Build ciphering key. The key bytes are truncated or 0 supplemented to
     * the 8 bytes required for DES.
     * @param keyBytes Bytes array containing encryption/decryption key
     * @return Ciphering key.
     */
    private static Key buildKey(byte[] keyBytes) {
        // DES takes exactly 8 key bytes; only the first 8 bytes of the key's default-charset
        // encoding are used, so longer keys that share those 8 bytes give the same cipher.
        byte[] desKey = new byte[8]; // Bytes array required for DES

        // Fill desKey without exceeding the border, and the extra bytes will be
        // 0s.
        for (int i = 0; i < keyBytes.length && i < 8; i++) {
            desKey[i] = keyBytes[i];
        }

        // Build key with the bytes array required for DES.
        return new SecretKeySpec(desKey, "DES");
    }

    /**
     * Translate hexadecimal bytes array represented in ASCII to bytes array of
     * bytes data. ASCII bytes array length must be even.
     * @param hex Hexadecimal bytes array represented in ASCII.
     * @return Bytes array of bytes data.
     */
    private static byte[] hexToBytes(String hex) {
        // An odd length makes the last two-character slice run past the end and throw; characters
        // outside 0-9, a-f and A-F throw NumberFormatException.
        byte[] buf = hex.getBytes();
        int len = buf.length;
        byte[] bytes = new byte[len / 2];
        for (int i = 0; i < len; i += 2) {
            String b = new String(buf, i, 2);
            int ii = Integer.parseInt(b, 16);
            // Each pair becomes one byte: "1f" parses to 31, and "ff" parses to 255, which the
            // cast stores as -1.
            bytes[i / 2] = (byte) ii;
        }

        return bytes;
    }

    /**
     * Decipher the string you provided which has been ciphered by using the
     * corresponding DES key before.
     * @param src Target string to decrypt.
     * @return Decrypted string.
     */
    public final String decrypt(String src) throws BadPaddingException,
            IllegalBlockSizeException {
        // Translate source hexadecimal character string to bytes array.
        byte[] bytes = hexToBytes(src);

        // Decrypt.
        byte[] decrypted = decryptor.doFinal(bytes);

        // Translate bytes array to character string.
        return new String(decrypted);
    }

}
