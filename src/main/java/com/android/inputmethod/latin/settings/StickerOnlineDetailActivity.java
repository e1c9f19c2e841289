/*
 * Shows one online sticker pack, read from the serialized "sticker_data" extra, with its icon,
 * name, description and sticker grid, and lets the user download it. onCreate reads the entry,
 * binds views through initViews and picks one of three states: installed, not downloaded, or
 * downloading. A download click derives the archive and folder paths from the download URL, gets a
 * task from the shared DownloadManager, attaches listeners and enqueues the task. onPause empties
 * the grid, onResume rebuilds it through initViews, and onDestroy detaches the activity's listener
 * from the task.
 */
package com.android.inputmethod.latin.settings;

import android.app.Activity;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b.a.b.f_2;
import com.ixlefen.ikeyboard.R;
import com.bralerix.inputmethod.analytics.AnalyticsLogger;
import com.bralerix.download.DownloadManager;
import com.bralerix.download.DownloadTask2;
import com.bralerix.model.sticker.StickerOnLineEntry;
import com.bralerix.utils.CacheDirs;
import com.bralerix.utils.ColorUtils;
import com.bralerix.utils.UrlUtils;

import java.io.File;

public class StickerOnlineDetailActivity extends Activity implements View.OnClickListener {
    Button downloadButton;
    ImageView completeIcon;
    protected f_2 imageLoader;
    ProgressBar progressBar;
    StickerOnLineEntry sticker;
    TextView statusText;
    private Toolbar toolbar;
    /**
     * Task for this sticker's URL. It is set by the lookup in onCreate or when a download starts,
     * and stays null when neither finds or creates one.
     */
    private DownloadTask2 downloadTask;
    private GridView gridView;
    /**
     * Created lazily and reused, so the same instance that is added to the task can later be
     * removed in onDestroy.
     */
    private StickerDownloadListener downloadListener;
    RelativeLayout progressLayout;
    private ImageView stickerIcon;
    private TextView nameView;
    private TextView descView;

    /**
     * Binds every view and fills it from the sticker field, so sticker must already be set. Both
     * onCreate and onResume call this, and each call builds a new adapter and new listeners.
     */
    private void initViews() {
        this.gridView = (GridView)this.findViewById(R.id.sticker_gridview);
        this.stickerIcon = (ImageView)this.findViewById(R.id.sticker_icon);
        this.nameView = (TextView)this.findViewById(R.id.sticker_name);
        this.descView = (TextView)this.findViewById(R.id.sticker_desc);
        this.imageLoader.a(this.sticker.stickerIcon, this.stickerIcon);
        this.nameView.setText(this.sticker.stickerName);
        this.descView.setText(this.sticker.stickerDesc);
        // The theme's primary color becomes the toolbar background, with transparent as the
        // fallback when the attribute is absent.
        TypedArray value = this.obtainStyledAttributes(R.styleable.AppCompatTheme);
        int toolbar_bg_color = value.getColor(R.styleable.AppCompatTheme_colorPrimary, Color.TRANSPARENT);
        int toolbar_title_color = this.getResources().getColor(R.color.sticker_toolbar_title);
        this.toolbar = (Toolbar)this.findViewById(R.id.sticker_detail_toolbar);
        this.toolbar.setTitleTextColor(ColorUtils.withAlpha(0.2F, toolbar_title_color));
        this.toolbar.setNavigationIcon(R.drawable.home_ic_arrow_back);
        this.toolbar.setNavigationOnClickListener(new BackButtonListener(this));
        this.toolbar.setBackgroundColor(ColorUtils.withAlpha(0.9F, toolbar_bg_color));
        this.toolbar.setTitle(this.sticker.stickerName);
        this.toolbar.setTitleTextColor(this.getApplicationContext().getResources().getColor(R.color.sticker_toolbar_title));
        this.gridView.setVisibility(View.VISIBLE);
        StickerGridAdapter mStickerGridAdapter = new StickerGridAdapter(this, this);
        this.gridView.setAdapter(mStickerGridAdapter);
        this.gridView.setOnScrollListener(new com.b.a.b.f.c(f_2.a(), new StickerScrollListener(this)));
        this.downloadButton = (Button)this.findViewById(R.id.sticker_download_btn);
        this.downloadButton.setOnClickListener(this);
        this.completeIcon = (ImageView)this.findViewById(R.id.sticker_downloaded_icon);
        this.progressBar = (ProgressBar)this.findViewById(R.id.loading_progressbar);
        this.statusText = (TextView)this.findViewById(R.id.loading_status);
        this.progressLayout = (RelativeLayout)this.findViewById(R.id.loadingLayout);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sticker_download_btn:
                if (this.sticker != null) {
                    AnalyticsLogger.logDetailEvent(
                            this, "sticker_details", "sticker_details_download", "item", "n", this.sticker.stickerName);
                }
                StickerOnLineEntry sticker = this.sticker;
                // The button and the done icon hide and the progress area appears right away,
                // before the task is even enqueued.
                this.downloadButton.setVisibility(View.GONE);
                this.completeIcon.setVisibility(View.GONE);
                this.progressLayout.setVisibility(View.VISIBLE);
                String download_url = sticker.stickerDownloadUrl;
                String cacheDirPath = CacheDirs.getCacheDir(this);
                // Both paths share one URL-derived name N in the cache directory. The archive is
                // "<cache>N.zip" and the unpack folder is "<cache>N". No separator is added here,
                // so the cache path is used exactly as CacheDirs returns it.
                String dist_file = cacheDirPath + UrlUtils.toFileName(download_url) + ".zip";
                String dist_folder = CacheDirs.getCacheDir(this) + UrlUtils.toFileName(download_url);
                // Storing the folder on the entry, which also becomes the task's tag, lets the
                // installed check in onCreate find the unpacked pack later.
                sticker.localDirPath = dist_folder;
                this.downloadTask = DownloadManager.getInstance().getOrCreate(download_url, dist_file);
                this.downloadTask.getInfo().setTag(sticker);
                // getOrCreate can hand back an existing task for the same URL. That task is tagged
                // and reset before its listeners are added and it is enqueued.
                this.downloadTask.reset();
                // Each click adds a fresh keyboard-side sticker listener. The activity's own
                // listener is created once and reused.
                this.downloadTask.addListener(new com.bralerix.inputmethod.keyboard.sticker.StickerDownloadListener());
                if (this.downloadListener == null) {
                    this.downloadListener = new StickerDownloadListener(this);
                }
                this.downloadTask.addListener(this.downloadListener);
                this.downloadTask.getInfo().markFlagged();
                DownloadManager.getInstance().enqueue(this.downloadTask);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_sticker_detail);
        this.imageLoader = f_2.a();
        Intent intent = this.getIntent();
        if (intent != null) {
            // The rest of onCreate reads this entry's fields directly, so the extra is required.
            this.sticker = (StickerOnLineEntry)intent.getSerializableExtra("sticker_data");
        }
        this.initViews();
        // An ongoing download for this sticker, if any
        this.downloadTask = DownloadManager.getInstance().findByUrl(this.sticker.stickerDownloadUrl);
        // The installed state needs three things: status 5, a non-empty local folder path, and
        // that folder existing on disk. Otherwise, a found task means a download is running and
        // the activity's listener is attached to it. With no task, the download button is shown.
        if ((this.sticker.status == 5)
                && !TextUtils.isEmpty(this.sticker.localDirPath)
                && new File(this.sticker.localDirPath).exists()) {
            this.downloadButton.setVisibility(View.GONE);
            this.completeIcon.setVisibility(View.VISIBLE);
            this.progressLayout.setVisibility(View.GONE);
        } else if (this.downloadTask == null) {
            this.downloadButton.setVisibility(View.VISIBLE);
            this.completeIcon.setVisibility(View.GONE);
            this.progressLayout.setVisibility(View.GONE);
        } else {
            this.downloadButton.setVisibility(View.GONE);
            this.completeIcon.setVisibility(View.GONE);
            this.progressLayout.setVisibility(View.VISIBLE);
            if (this.downloadListener == null) {
                this.downloadListener = new StickerDownloadListener(this);
            }
            this.downloadTask.addListener(this.downloadListener);
        }
        if (this.sticker != null) {
            AnalyticsLogger.logDetailEvent(
                    this, "sticker_details", "sticker_details_show", "page", "n", this.sticker.stickerName);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.downloadTask != null) {
            if (this.downloadListener != null) {
                // Only the activity's own listener is removed. The sticker listener added on click
                // stays on the task.
                this.downloadTask.removeListener(this.downloadListener);
            }
        }
    }

    @Override
    protected void onPause() {
        int i = 0;
        super.onPause();
        if (this.gridView != null) {
            GridView view = this.gridView;
            if (view != null) {
                GridView grid = view;
                grid.setVisibility(View.GONE);
                // Release the images held by the grid's item views
                while (true) {
                    if (i >= grid.getChildCount()) {
                        break;
                    }
                    View itemView = grid.getChildAt(i);
                    if (itemView != null) {
                        // Only item views tagged with a StickerViewHolder have their image
                        // cleared. Views with other tags or no tag are skipped.
                        Object obj = itemView.getTag();
                        if (obj != null) {
                            if (obj instanceof StickerViewHolder) {
                                ((StickerViewHolder)obj).imageView.setImageDrawable(null);
                            }
                        }
                    }
                    i++;
                }
                // Without an adapter the grid stays empty and hidden until onResume calls
                // initViews, which sets a new adapter and makes the grid visible.
                grid.setAdapter(null);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Because initViews also runs in onCreate, the views are bound twice on first start.
        this.initViews();
    }
}
