package com.zendanex.adsdk.cache;

/**
 * The two flag bytes in front of every upload: whether the body is deflated, and what it holds.
 */
public final class CacheOptions {
  /** Plain text lines (error reports). */
  public static final int TYPE_RAW = 0;
  /** One XOR-coded ad event, sent at once. */
  public static final int TYPE_AD = 1;
  /** Encrypted records. */
  public static final int TYPE_ERROR = 2;
  /** A cache file of length-prefixed XOR-coded ad events. */
  public static final int TYPE_AD_UPLOAD = 3;

  /**
   * When true, the body after the two flag bytes is deflated.
   */
  public boolean compressed;
  /**
   * One of the TYPE_ constants above. Nothing here checks its range.
   */
  public int dataType;
}
