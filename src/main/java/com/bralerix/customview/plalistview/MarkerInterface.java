/*
 * Declares no members, so implementing it only tags a type.
 */
package com.bralerix.customview.plalistview;

public interface MarkerInterface {
}
