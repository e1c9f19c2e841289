/*
 * A WebView for ad HTML that sends clicked URLs, visibility changes and the callback from its b_2
 * adapter to one c listener. The constructor installs the d client, the e JavaScript interface and
 * the scroll settings, and only then builds the adapters.j helper b with this view and the product
 * code. Visibility changes then call b.a() or b.b(), and destroy releases b before the WebView
 * itself.
 */
package com.facebook.ads.internal.f;

import android.content.Context;

public final class a_2 extends f {
    private com.facebook.ads.internal.adapters.j b;
    final c a;

    public a_2(Context context, c listener, int product) {
        super(context);
        this.a = listener;
        setWebViewClient(new d(this));
        getSettings().setJavaScriptEnabled(true);
        getSettings().setSupportZoom(false);
        com.facebook.ads.internal.e.k.b(this);
        setHorizontalScrollBarEnabled(false);
        setHorizontalScrollbarOverlay(false);
        setVerticalScrollBarEnabled(false);
        setVerticalScrollbarOverlay(false);
        addJavascriptInterface(new e(this), "AdControl");
        b = new com.facebook.ads.internal.adapters.j(getContext(), this, product, new b_2(this, listener));
    }

    public final void a(int width, int height) {
        b.a(width);
        b.b(height);
    }

    @Override
    public final void destroy() {
        // Setting b to null makes a second destroy, or a later visibility change, skip the helper.
        if (b != null) {
            b.b();
            b = null;
        }
        com.facebook.ads.internal.e.k.a(this);
        super.destroy();
    }

    @Override
    protected final void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (a != null) {
            a.a(visibility);
        }
        // 0 is View.VISIBLE and 8 is View.GONE, so INVISIBLE (4) calls neither b.a() nor b.b().
        if (visibility == 0) {
            if (b != null) {
                b.a();
            }
        } else if (visibility == 8 && b != null) {
            b.b();
        }
    }
}
