/*
 * Marker type over ViewPager's page-change listener; it adds no methods.
 */
package com.zendanex.hashtag.views;

import android.support.v4.view.ViewPager;

public abstract interface IndicatorPageListener extends ViewPager.OnPageChangeListener {}
