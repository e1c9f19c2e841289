package com.zendanex.adsdk.nativeads;

/**
 * An ad that was shown, kept with its tracking tag and strategy value so that a later install of
 * its package can be reported.
 */
public final class NativeAdWrapper {
  /**
   * All three are fixed at construction. The constructor checks nothing, so any of them may be
   * null.
   */
  private final RequestNativeAdData adData;
  private final String trackingTag;
  private final String paramValue;

  public NativeAdWrapper(RequestNativeAdData adData, String trackingTag, String paramValue) {
    this.adData = adData;
    this.trackingTag = trackingTag;
    this.paramValue = paramValue;
  }

  public RequestNativeAdData getAdData() {
    return adData;
  }

  public String getTrackingTag() {
    return trackingTag;
  }

  public String getParamValue() {
    return paramValue;
  }
}
