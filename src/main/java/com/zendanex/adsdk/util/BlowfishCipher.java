package com.zendanex.adsdk.util;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

/**
 * Blowfish encryption with the stored key.
 */
public final class BlowfishCipher {
  private Key key;
  private int keySize = 128;

  public final void setKeySize(int keySize) {
    this.keySize = keySize;
  }

  /** Makes a new random key of the set size; the data-collection SDK sends it RSA-wrapped with its files. */
  public final void generateKey() throws Exception {
    KeyGenerator generator = KeyGenerator.getInstance("Blowfish");
    generator.init(keySize);
    key = generator.generateKey();
  }

  public final byte[] getKeyBytes() {
    return key.getEncoded();
  }

  /**
   * 加密byte[]形式的数据，返回byte[]形式
   *
   * @param data 待加密的数据
   * @return byte[] 加密后的数据，失败返回null
   */
  public final byte[] encrypt(byte[] data) {
    // Returns null on failure instead of throwing.
    return encryptWith(data, key);
  }

  /**
   * 加密byte[]形式的数据，返回byte[]形式
   *
   * @param data 待加密的数据
   * @param key  密钥
   * @return byte[] 加密后的数据，失败返回null
   */
  private static byte[] encryptWith(byte[] data, Key key) {
    byte[] result = null;
    try {
      // ECB mode with PKCS5 padding: output is input rounded up to the next 8-byte block, so 10
      // bytes become 16.
      Cipher cipher = Cipher.getInstance("Blowfish/ECB/PKCS5Padding");
      cipher.init(Cipher.ENCRYPT_MODE, key);
      result = cipher.doFinal(data);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return result;
  }
}
