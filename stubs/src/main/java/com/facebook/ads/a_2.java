// Stand-in for the Audience Network ad type (Ad) under the obfuscated name the app calls.
package com.facebook.ads;

public interface a_2 {
}
