/*
 * An empty interface that declares no members and serves only as a type marker.
 */
package com.bralerix.customview.plalistview;

public interface EmptyMarkerInterface {

}
