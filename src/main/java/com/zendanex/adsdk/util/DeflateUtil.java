package com.zendanex.adsdk.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DeflaterOutputStream;

public final class DeflateUtil {
  /**
   * 采用Deflate算法压缩数据，返回byte[]形式
   *
   * @param data 待压缩的数据
   * @return byte[] 压缩后的数据，失败返回null
   */
  public static byte[] compress(byte[] data) {
    // Wraps the input in the zlib format that DeflaterOutputStream writes.
    byte[] result = null;
    ByteArrayOutputStream outStream = new ByteArrayOutputStream();
    DeflaterOutputStream deStream = new DeflaterOutputStream(outStream);
    try {
      // 压缩
      deStream.write(data);
      // close must come before toByteArray so the deflater flushes its final block.
      deStream.close();
      result = outStream.toByteArray();
      outStream.close();

    } catch (IOException e) {
      e.printStackTrace();
    }
    return result;
  }
}
