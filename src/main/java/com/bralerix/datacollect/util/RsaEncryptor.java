package com.bralerix.datacollect.util;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public final class RsaEncryptor {
    /**
     * The collector's RSA public key (X.509, Base64). The vendor's key is not in the tree, so it is a setting;
     * while it is unset, encryption fails and DeviceInfoUtil.initEncoder leaves the encoder off.
     */
    public static volatile String publicKey = null;

    /** Wraps the data (the session key) with the collector's public key. */
    public static byte[] encryptWithPublicKey(byte[] data) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.DEFAULT)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        return cipher.doFinal(data);
    }
}
