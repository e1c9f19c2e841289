package com.facebook.ads.internal.f;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public final class r extends View {
    private q a;

    public r(Context context, q listener) {
        super(context);
        this.a = listener;
        setLayoutParams(new ViewGroup.LayoutParams(0, 0));
    }

    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        if (this.a != null) {
            this.a.a(visibility);
        }
    }
}
