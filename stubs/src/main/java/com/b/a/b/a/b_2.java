// Stand-in for the app's obfuscated copy of Universal-Image-Loader's FailReason (com.b.a.b.a.b_2):
// wraps the universal-image-loader 1.9.5 FailReason.
package com.b.a.b.a;

import com.nostra13.universalimageloader.core.assist.FailReason;

public final class b_2 {
    private final FailReason reason;

    public b_2(FailReason reason) {
        this.reason = reason;
    }

    @Override
    public String toString() {
        return reason.getType() + (reason.getCause() == null ? "" : ": " + reason.getCause());
    }
}
