/*
 * Forwards the ad SDK's three listener callbacks to whichever MenuNativeAdPresenter is currently
 * active, not to the presenter passed to the constructor; a callback that arrives while no
 * presenter is active is dropped.
 */
package com.bralerix.ad;

final class MenuAdListener implements com.zendanex.adsdk.nativeads.d {
    final MenuNativeAdPresenter holder;

    MenuAdListener(MenuNativeAdPresenter presenter) {
        holder = presenter;
    }

    @Override
    public final void a() {
        if (MenuNativeAdPresenter.activePresenter != null) {
            MenuNativeAdPresenter.activePresenter.performClick();
        }
    }

    @Override
    public final void a(com.zendanex.adsdk.nativeads.b_2 nativeAd) {
        if (MenuNativeAdPresenter.activePresenter != null) {
            MenuNativeAdPresenter.activePresenter.onAdLoaded(nativeAd);
        }
    }

    @Override
    public final void a(String s) {
        if (MenuNativeAdPresenter.activePresenter != null) {
            MenuNativeAdPresenter.activePresenter.onAdFailed(s);
        }
    }
}
