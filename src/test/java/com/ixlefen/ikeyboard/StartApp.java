package com.ixlefen.ikeyboard;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.inputmethod.latin.LatinIME;
import com.bralerix.ikeyboarduirestruct.NavigationActivity;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.torberio.download.FontDownloadTest;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import stubs.StubServer;

/**
 * Starts the app in Robolectric the way Android does (README "Start"): the stub server, the launcher activity on the
 * page named by -Dpage (theme, emoji, fonts, sticker), and the input method's view over a text field. Writes
 * screenshots and the visible texts to target/start/. Not part of the test run: mvn test -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
@Config(qualifiers = "w411dp-h731dp-xxhdpi")
public class StartApp {
    /**
     * Relative to the working directory of the test run.
     */
    private final File out = new File("target/start");

    @Test
    public void start() throws Exception {
        out.mkdirs();
        StubServer.start();
        // the font store asks the network's type name, which Robolectric's default network lacks
        FontDownloadTest.wifi(true);

        // Without -Dpage the theme page opens.
        Intent intent = new Intent().putExtra(NavigationActivity.EXTRA_PAGE, System.getProperty("page", "theme"));
        NavigationActivity main = Robolectric.buildActivity(NavigationActivity.class, intent).setup().visible().get();
        // the page's data comes from the stub server on background threads: wait (at most 20 s) until it shows, then
        // 1.5 s more for the banner pager's scroll to its page (1.1 s). Robolectric draws no frames, and a pager moves
        // on a scroll only while it is drawn: each turn draws one, as a device does.
        View page = main.findViewById(R.id.content_frame);
        // Drawn into only so the pager advances. The picture itself is not used.
        Canvas frame = new Canvas(Bitmap.createBitmap(page.getRootView().getWidth(), page.getRootView().getHeight(),
                Bitmap.Config.ARGB_8888));
        // On timeout the loop ends and the screenshot is still saved; nothing fails.
        long end = System.currentTimeMillis() + 20000;
        // Because of the short-circuit, settle counts down only on turns where the page is shown.
        // 30 turns of 50 ms give the 1.5 s.
        int settle = 30;
        do {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
            page.getRootView().draw(frame);
        } while ((!shown(page) || --settle > 0) && System.currentTimeMillis() < end);
        save(main.getWindow().getDecorView(), "main");

        // A plain activity holds the text field; the input method's view is added under it.
        Activity editor = Robolectric.buildActivity(Activity.class).setup().visible().get();
        EditText field = new EditText(editor);
        LinearLayout screen = new LinearLayout(editor);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.setBackgroundColor(Color.WHITE);
        screen.addView(field);
        LatinIME ime = Robolectric.buildService(LatinIME.class).create().get();
        EditorInfo info = new EditorInfo();
        info.packageName = editor.getPackageName();
        InputConnection ic = field.onCreateInputConnection(info);
        // doStartInput is not public. Calling it gives the service the connection and editor info,
        // as the system does before onStartInputView.
        Method start = android.inputmethodservice.InputMethodService.class.getDeclaredMethod("doStartInput",
                InputConnection.class, EditorInfo.class, boolean.class);
        start.setAccessible(true);
        start.invoke(ime, ic, info, false);
        screen.addView(ime.onCreateInputView());
        ime.onStartInputView(info, false);
        editor.setContentView(screen);
        // Run posted layout work before the screenshot.
        ShadowLooper.idleMainLooper();
        save(screen, "keyboard");
    }

    /** Whether the view shows its data: each list in it has rows and each picture in it has loaded. */
    private static boolean shown(View view) {
        // && binds tighter than ||. Not shown: an adapter view with no rows beyond ListView
        // headers, a RecyclerView with no adapter or no items, or an image still loading while
        // ImageLoader is set up.
        if (view instanceof AdapterView && ((AdapterView) view).getCount()
                <= (view instanceof ListView ? ((ListView) view).getHeaderViewsCount() : 0)
                || view instanceof RecyclerView && (((RecyclerView) view).getAdapter() == null
                        || ((RecyclerView) view).getAdapter().getItemCount() == 0)
                || view instanceof ImageView && ImageLoader.getInstance().isInited()
                        && ImageLoader.getInstance().getLoadingUriForView((ImageView) view) != null) {
            return false;
        }
        // Hidden children are checked too; any failing descendant makes the whole view count as
        // not shown.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (!shown(group.getChildAt(i))) {
                    return false;
                }
            }
        }
        return true;
    }

    private void save(View view, String name) throws IOException {
        // A view that was never laid out gets 1080x1920. It is measured and laid out at that exact
        // size so it can be drawn.
        int width = view.getWidth() > 0 ? view.getWidth() : 1080;
        int height = view.getHeight() > 0 ? view.getHeight() : 1920;
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        OutputStream png = new FileOutputStream(new File(out, name + ".png"));
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        png.close();
        StringBuilder texts = new StringBuilder();
        collectTexts(view, texts);
        OutputStream txt = new FileOutputStream(new File(out, name + ".txt"));
        // One line per non-empty visible text, in tree order, written as UTF-8.
        txt.write(texts.toString().getBytes("UTF-8"));
        txt.close();
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // A hidden view's whole subtree is skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collectTexts(group.getChildAt(i), texts);
            }
        }
    }
}
