package com.zendanex.adsdk.cache;

public final class FileStats {
  public static int initState = 0;
  public static int[] typeWeights = {1, 1, 1, 1, 1};
  public static final String[] typeNames = {"ad", "error"};
  public static int intervalMs = 3600000;
  public static long lastUpdate = 0;
  public static int enabled = 1;

  public static int getWeight(String type) {
    if (initState != 0) {
      for (int i = 0; i < typeNames.length; i++) {
        if (type.equals(typeNames[i])) {
          return typeWeights[i];
        }
      }
    } else {
      initState = 1;
    }
    return 1;
  }

  public static void setWeight(String type, int weight) {
    if (initState == 0) {
      initState = 1;
    }
    for (int i = 0; i < typeNames.length; i++) {
      if (type.equals(typeNames[i])) {
        typeWeights[i] = weight;
      }
    }
  }

  public static void addCount(String type, int count) {
    setWeight(type, getWeight(type) + count);
  }

  public static void resetWeight(String type) {
    setWeight(type, 0);
  }
}
