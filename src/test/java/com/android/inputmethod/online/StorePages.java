package com.android.inputmethod.online;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.concurrent.Callable;

import org.robolectric.Robolectric;

/** Test helpers: a page hosted the way the main screen hosts it, and waiting for its background loads. */
final class StorePages {
    private StorePages() {
    }

    /**
     * commit() only schedules the transaction; executePendingTransactions makes the fragment
     * attached with its view created before it is returned.
     */
    static <T extends Fragment> T show(T fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
        activity.getSupportFragmentManager().executePendingTransactions();
        return fragment;
    }

    /** Runs the main looper until the condition holds (background tasks post their results to it). */
    static void await(Callable<Boolean> condition) throws Exception {
        // The looper is idled before every check so posted results are seen, and after 10 s the
        // test fails instead of hanging.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        fail("timed out");
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static boolean shown(ViewGroup parent, int id) {
        View view = parent.findViewById(id);
        // A view that is missing counts as not shown.
        return view != null && view.getVisibility() == View.VISIBLE;
    }
}
