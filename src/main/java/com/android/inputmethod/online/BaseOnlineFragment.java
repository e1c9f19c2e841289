/*
 * Base for pull-to-refresh list screens that show data from a local text cache and from a
 * background request. onCreate records the package name and lets the subclass configure its
 * request. onCreateView inflates the shared layout, wires the retry and refresh listeners and then
 * calls initViews. On each resume, if dataShown is false, a cache-loading task starts. loadData
 * installs fresh callbacks and starts a request task, replacing any running one. Static helpers
 * switch the view between list, empty and failed states. onPause cancels the cache and detail
 * tasks, and onStop cancels the request task.
 */
package com.android.inputmethod.online;

import android.app.Activity;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.b.a.b.f_2;
import com.ixlefen.ikeyboard.R;
import com.bralerix.utils.CacheDirs;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseOnlineFragment extends Fragment implements AbsListView.OnScrollListener {
    /**
     * Both callbacks are replaced by every loadData call, so each request gets new listener
     * instances bound to this fragment.
     */
    protected EmptyCallback emptyCallback;
    protected ResultCallback resultCallback;
    private LoadTask cacheLoadTask;
    ThemeDetailLoadTask detailLoadTask;
    /**
     * When true, onResume shows the list instead of starting another cache load.
     */
    protected boolean dataShown = false;
    private ThemeRequestTask refreshTask;
    protected f_2 imageLoader;
    protected SwipeRefreshLayout refreshLayout;
    protected LinearLayout emptyLayout;
    protected TextView emptyText;
    protected ImageView emptyIcon;
    protected Button retryButton;
    protected String cacheKey;
    protected boolean showEmptyOnStart;
    protected String headerText;
    protected String footerText;
    protected Map<String, String> params = new HashMap<String, String>();
    /**
     * Static, so it is shared by every instance, and the last onCreate to run sets it.
     */
    protected static String appPackageName;
    protected String lastHash;
    protected String url;
    String cachedData;
    boolean firstLoad;
    protected Resources resources;

    /**
     * Shows the load error state with a retry button.
     */
    static void showEmptyState(BaseOnlineFragment fragment) {
        // Every state helper checks refreshLayout for null because onDestroyView clears it. A
        // helper called after the view is gone therefore does nothing.
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.setVisibility(View.GONE);
            fragment.emptyLayout.setVisibility(View.VISIBLE);
            fragment.emptyText.setText(fragment.resources.getString(R.string.load_failed));
            fragment.emptyIcon.setImageResource(R.drawable.ic_load_failed);
            fragment.retryButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stops the refresh indicator and shows the load error state with a retry button.
     */
    static void fetchData(BaseOnlineFragment fragment) {
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.setRefreshing(false);
            fragment.refreshLayout.setVisibility(View.GONE);
            fragment.emptyLayout.setVisibility(View.VISIBLE);
            fragment.emptyText.setText(fragment.resources.getString(R.string.load_failed));
            fragment.emptyIcon.setImageResource(R.drawable.ic_load_failed);
            fragment.retryButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stops the refresh indicator, shows the list again and notifies the user.
     */
    static void refreshData(BaseOnlineFragment fragment) {
        if (fragment.refreshLayout != null) {
            fragment.refreshLayout.setRefreshing(false);
            fragment.refreshLayout.setVisibility(View.VISIBLE);
            fragment.emptyLayout.setVisibility(View.GONE);
            Toast.makeText(fragment.getActivity(), fragment.resources.getString(R.string.refresh_toast), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Example: {"data":{"timeStamp":"123"}} gives "123" through the nested fallback. An empty
     * cache gives null.
     */
    static String computeHash(String cache) {
        return parseTimestamp(cache);
    }

    /**
     * Reads "timeStamp" from the cached JSON, falling back to the nested "data" object.
     */
    private static String parseTimestamp(String cache) {
        // optString returns an empty string for a missing key, which is why the nested lookup
        // tests isEmpty rather than null.
        String timestamp = null;
        if (!TextUtils.isEmpty(cache)) {
            try {
                JSONObject json = new JSONObject(cache);
                timestamp = json.optString("timeStamp");
                if (TextUtils.isEmpty(timestamp)) {
                    JSONObject jsonObj = json.optJSONObject("data");
                    if (jsonObj != null) {
                        timestamp = jsonObj.optString("timeStamp");
                    }
                }
            } catch (JSONException e) {
                // Only the JSONObject constructor can throw here, so unparsable text leaves the
                // timestamp null.
                e.printStackTrace();
            }
        }
        return timestamp;
    }

    /**
     * cancel previous task
     */
    private void cancelRefreshTask() {
        // The reference is cleared after cancelling, so the next loadData creates a new task
        // instead of reusing a cancelled one.
        if (refreshTask != null) {
            refreshTask.cancel(true);
            refreshTask = null;
        }
    }

    /**
     * Request new data in the background; the loaders set here handle the response.
     */
    protected final void loadData() {
        // The callbacks are assigned before the task starts, so the new task sees this request's
        // listeners.
        emptyCallback = new ReloadListener(this);
        resultCallback = new ResponseListener(this);

        if (showEmptyOnStart) {
            showEmpty();
        }

        // Cancelling first keeps at most one request task per fragment. A cancelled AsyncTask does
        // not run onPostExecute.
        cancelRefreshTask();
        if (refreshTask == null) {
            refreshTask = new ThemeRequestTask(this);
            // The thread-pool executor lets this request run in parallel with the cache load
            // instead of queueing behind it on the serial default executor.
            refreshTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Cached text is stored under cacheKey, which subclasses must set before saving or loading.
     */
    protected final void loadData(String meta) {
        // Only writes meta to the cache; no request is made, despite the shared name.
        CacheDirs.writeString(getActivity(), cacheKey, meta);
    }

    /**
     * The no-data state hides the retry button, unlike the two failure helpers, which show it.
     */
    protected final void showEmpty() {
        if (refreshLayout != null) {
            refreshLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
            emptyText.setText(resources.getString(R.string.no_data));
            emptyIcon.setImageResource(R.drawable.ic_empty);
            retryButton.setVisibility(View.GONE);
        }
    }

    /**
     * Shows the refresh indicator while the cache is read and the list is requested.
     */
    final void showLoading() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(true);
        }
    }

    /**
     * Subclass hook that receives cached text.
     */
    protected abstract void onCachedDataLoaded(String cache);

    protected final String readCachedData() {
        return CacheDirs.readString(getActivity(), cacheKey);
    }

    protected abstract void onDataLoaded(String meta);

    /**
     * Called from onCreate before any view exists, so implementations must not touch views.
     */
    protected abstract void configureRequest();

    /**
     * Called at the end of onCreateView, after the empty-state views and refreshLayout are bound,
     * so implementations can use them.
     */
    protected abstract void initViews();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Activity activity = getActivity();
        appPackageName = activity.getPackageName();

        configureRequest();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Activity activity = getActivity();
        resources = activity.getResources();

        View view = inflater.inflate(R.layout.theme_online_pull_refresh_list, null);
        emptyLayout = (LinearLayout) view.findViewById(R.id.layout_empty);
        emptyText = (TextView) view.findViewById(R.id.empty_text);
        emptyIcon = (ImageView) view.findViewById(R.id.empty_image);
        retryButton = (Button) view.findViewById(R.id.retry_button);
        retryButton.setOnClickListener(new RetryClickListener2(this));

        imageLoader = f_2.a();
        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.pull_to_refresh_widget);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.accent_color));
        refreshLayout.setOnRefreshListener(new RefreshListener2(this));

        initViews();

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (f_2.a().b()) {
            f_2.a().c();
        }
    }

    @Override
    public void onDestroyView() {
        // After this, the state helpers and onResume see a null refreshLayout and skip all view
        // work.
        refreshLayout.removeAllViews();
        refreshLayout = null;
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelled tasks are also nulled, so the next onResume can start a new cache load if
        // dataShown is still false.
        if (cacheLoadTask != null) {
            cacheLoadTask.cancel(true);
            cacheLoadTask = null;
        }
        if (detailLoadTask != null) {
            detailLoadTask.cancel(true);
            detailLoadTask = null;
        }
        if (imageLoader != null) {
            imageLoader.c();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (refreshLayout != null) {
            if (dataShown) {
                emptyLayout.setVisibility(View.GONE);
                refreshLayout.setVisibility(View.VISIBLE);
            } else if (cacheLoadTask == null) {
                // The null check prevents a second cache load while one is pending. The reference
                // is cleared only in onPause.
                cacheLoadTask = new LoadTask(this);
                cacheLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
                // Requests garbage collection every time scrolling comes to rest.
                System.gc();
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the screen abandons any request in flight.
        cancelRefreshTask();
    }
}
