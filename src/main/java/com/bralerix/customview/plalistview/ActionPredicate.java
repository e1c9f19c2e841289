/*
 * Declares a single readiness check, isReady, with no implementation here.
 */
package com.bralerix.customview.plalistview;

public interface ActionPredicate {
    public abstract boolean isReady();
}
