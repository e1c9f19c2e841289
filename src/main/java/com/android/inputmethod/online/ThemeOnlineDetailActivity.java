/*
 * Shows one theme's details from the theme_data bundle of the launching intent: cover and gallery
 * images, author, size, description, download count, rating and a category icon. A scroll listener
 * receives the primary and title colours. onCreate reads and formats the bundle and wires the
 * listeners. onResume decides the action button's label, enabled state and isInstalled from
 * whether packageName is installed and applied, installable with downloads enabled, or tagged as
 * an activity or URL. The share button sends an image file looked up for selectedPicId, with text
 * containing store links, and every share tap is logged.
 */
package com.android.inputmethod.online;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.inputmethod.latin.settings.FontSettings;
import com.b.a.b.f_2;
import com.ixlefen.ikeyboard.R;
import com.bralerix.customview.ScrollListenerView;
import com.bralerix.download.log.DebugLog;
import com.bralerix.inputmethod.analytics.AnalyticsLogger;
import com.bralerix.utils.ColorUtils;
import com.bralerix.utils.LinkUtils;
import com.bralerix.utils.PackageUtils;

import java.io.File;
import java.util.ArrayList;

public class ThemeOnlineDetailActivity extends Activity implements View.OnClickListener {
    TextView actionButton;
    ImageView coverImage;
    Toolbar toolbar;
    SharedPreferences prefs;

    String themeName;
    String packageName;
    /**
     * Picture ids from the intent. The first one feeds the cover image and sharing, and the
     * gallery is shown only when there are at least two.
     */
    private ArrayList<String> picIds;
    /**
     * Set to the first picture id in onCreate. It stays null when the list is empty.
     */
    private String selectedPicId;
    private String author;
    private String themeSize;
    private String description;
    private String downloadCount;
    private String rating;
    private String cateId;
    private LinearLayout applyLayout;
    TextView headerView;
    private ImageView categoryIcon;
    private TextView descView;
    private TextView sizeView;
    private TextView authorView;
    private TextView downloadCountView;
    private TextView ratingView;
    private LinearLayout downloadLayout;
    private View picsContainer;
    private RecyclerView picsList;
    /**
     * Store page for this app's own package, unlike the theme's link, which is built from
     * packageName when sharing.
     */
    private String shareUrl;
    /**
     * Set only by the installed and installable branches of onResume. The activity and URL
     * branches leave it unchanged.
     */
    boolean isInstalled;

    @Override
    public void onClick(View v) {
        // Only the download_share id is handled. Other ids fall through to the empty default.
        switch (v.getId()) {
            case R.id.download_share:
                String pkg = selectedPicId;
                f_2 loader = f_2.a();
                // Each step of the lookup must yield a non-null object, and the result must be an
                // existing regular file. Otherwise a toast explains what is missing.
                if (loader != null && loader.d() != null) {
                    File file = loader.d().a(pkg);
                    if (file != null && file.exists() && file.isFile()) {
                        String path = file.getAbsolutePath();
                        if (!TextUtils.isEmpty(path)) {
                            Intent intent = new Intent(Intent.ACTION_SEND);
                            File media = new File(path);
                            if (media.exists() && media.isFile()) {
                                String type = "image/jpg";
                                intent.setType(type);
                                intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(media));
                                String uri = "https://play.google.com/store/apps/details?id=" + this.packageName;
                                // The text is share_content, then theme_name_label and the theme's
                                // store link, a space, and theme_market_label with this app's
                                // store link.
                                intent.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_content)
                                        + getString(R.string.theme_name_label) + uri + " "
                                        + getString(R.string.theme_market_label) + this.shareUrl);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                                if (PackageUtils.isPackageInstalled(this, "")) {
                                    intent.setPackage("");
                                    this.startActivity(intent);
                                } else if (TextUtils.isEmpty("")) {
                                    this.startActivity(Intent.createChooser(intent, this.getString(R.string.choose_an_app_to_share)));
                                } else {
                                    AlertDialog.Builder builder =
                                            new AlertDialog.Builder(this);
                                    builder.setMessage(this.getString(R.string.app_not_found))
                                            .setPositiveButton(this.getString(R.string.ok), null);
                                    builder.show();
                                }
                            } else {
                                Toast.makeText(this, this.getString(R.string.install_app), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(this, this.getString(R.string.install_app), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(this, this.getString(R.string.no_pic_share), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(this, this.getString(R.string.install_app), Toast.LENGTH_SHORT).show();
                }
                // Logged after every share tap, whether or not anything was sent.
                AnalyticsLogger.logEventWithExtra(this, "theme_details", "share", "item", "n", themeName);
            default:
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_online_detail_activity);

        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        applyLayout = (LinearLayout) findViewById(R.id.layout_apply_theme);
        downloadLayout = (LinearLayout) findViewById(R.id.download_share_layout);
        downloadLayout.setOnClickListener(new ShareClickListener(this));

        actionButton = (TextView) findViewById(R.id.apply_button);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle data = intent.getBundleExtra("theme_data");

            this.themeName = data.getString("theme_name");
            this.picIds = data.getStringArrayList("theme_pic_id");
            this.packageName = data.getString("theme_package_name", "");
            this.author = data.getString("author", "Kestrel");
            this.themeSize = data.getString("theme_size", "1MB");
            // Four leading spaces indent the description text.
            this.description = "    " + data.getString("theme_package_desc");
            this.downloadCount = data.getString("download_count", "1000");
            try {
                // Drops the last three characters, which for digit strings is integer division by
                // 1000. Example: "25000" becomes "25" and the default "1000" becomes "1". A value
                // shorter than three characters throws, and the catch resets it to "1000" without
                // stripping.
                downloadCount = downloadCount.substring(0, downloadCount.length() - 3);
            } catch (Exception e) {
                DebugLog.logError("bad download count: " + downloadCount);
                downloadCount = "1000";
            }
            this.rating = data.getString("theme_mark", "4.0");
            this.cateId = data.getString("cate_id", "All");
        }

        coverImage = (ImageView) findViewById(R.id.cover_image);

        TypedArray ta = obtainStyledAttributes(R.styleable.AppCompatTheme);
        // Falls back to 0 when the theme defines no primary colour.
        int primaryColor = ta.getColor(R.styleable.AppCompatTheme_colorPrimary, 0);
        int textColorPrimary = getResources().getColor(R.color.detail_title_text_color);
        toolbar = (Toolbar) findViewById(R.id.toolbar_detail);
        toolbar.setTitleTextColor(ColorUtils.withAlpha(0.2f, textColorPrimary));
        toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_mtrl_am_alpha);
        toolbar.setNavigationOnClickListener(new BackClickListener(this));
        toolbar.setBackgroundColor(ColorUtils.withAlpha(0.2f, primaryColor));

        ScrollListenerView scrollView = (ScrollListenerView) findViewById(R.id.scroll_container);
        scrollView.setScrollListener(new ScrollOffsetListener(this, primaryColor, textColorPrimary));

        authorView = (TextView) findViewById(R.id.theme_author);
        sizeView = (TextView) findViewById(R.id.theme_size);
        descView = (TextView) findViewById(R.id.theme_desc);
        downloadCountView = (TextView) findViewById(R.id.theme_download_count);
        ratingView = (TextView) findViewById(R.id.theme_rating);
        headerView = (TextView) findViewById(R.id.text_gallery_label);
        categoryIcon = (ImageView) findViewById(R.id.category_icon);

        picsContainer = findViewById(R.id.pics_container);
        picsList = (RecyclerView) findViewById(R.id.gallery_list);
        LinearLayoutManager layout = new LinearLayoutManager(this);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        picsList.setLayoutManager(layout);
        picsList.addItemDecoration(new DividerItemDecoration(this, this));

        FloatingActionButton shareButton = (FloatingActionButton) findViewById(R.id.download_share);
        shareButton.setOnClickListener(this);

        toolbar.setTitle(themeName);
        // This replaces the title colour set on the toolbar earlier in onCreate.
        toolbar.setTitleTextColor(this.getApplicationContext().getResources().getColor(R.color.detail_title_text_color));

        // Only the first picture is loaded into the cover.
        if (picIds.size() > 0) {
            f_2 loader = f_2.a();
            selectedPicId = picIds.get(0);
            loader.a(selectedPicId, coverImage);
        }

        downloadCountView.setText(downloadCount);
        ratingView.setText(rating);

        // Matching is exact and case-sensitive. Any other value, including the default "All", gets
        // the art icon.
        if (cateId.equals("Romance")) {
            categoryIcon.setImageResource(R.drawable.category_icon_mark_light_romantic);
        } else if (cateId.equals("Business")) {
            categoryIcon.setImageResource(R.drawable.category_icon_mark_light_business);
        } else if (cateId.equals("Flashy")) {
            categoryIcon.setImageResource(R.drawable.category_icon_mark_light_flashy);
        } else if (cateId.equals("Holiday")) {
            categoryIcon.setImageResource(R.drawable.category_icon_mark_light_holiday);
        } else {
            categoryIcon.setImageResource(R.drawable.category_icon_mark_light_art);
        }

        // A single picture is already shown as the cover, so the gallery appears only for two or
        // more.
        if (picIds.size() > 1) {
            picsContainer.setVisibility(View.VISIBLE);

            ImageRecyclerAdapter adapter = new ImageRecyclerAdapter(picIds, picsList);
            picsList.setAdapter(adapter);
        } else {
            picsContainer.setVisibility(View.GONE);
        }

        authorView.setText(author);
        sizeView.setText(themeSize);
        descView.setText(description);

        applyLayout.setOnClickListener(new ApplyDownloadClickListener(this));
        // Assigned at the end of onCreate, so a share tap always finds it set.
        shareUrl = "https://play.google.com/store/apps/details?id=" + this.getPackageName();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsLogger.logEventWithExtra(this, "theme_details", "show", "page", "n", themeName);

        // The analytics event is logged before this guard, so it is sent even when there is no
        // button.
        if (actionButton == null) return;

        // The order matters: an installed package wins over the installable check, and both win
        // over the tag checks below. The button is disabled only when the installed theme is
        // already the applied one.
        if (PackageUtils.isPackageInstalled(this, packageName)) {
            if (FontSettings.getThemePackage(prefs, "").equals(packageName)) {
                actionButton.setText(R.string.applied);
                actionButton.setEnabled(false);
            } else {
                actionButton.setText(R.string.menu_apply);
                actionButton.setEnabled(true);
            }
            isInstalled = true;
        } else if (PackageUtils.isInstallablePackage(packageName)
                && FontSettings.isThemeDownloadEnabled(prefs) ) {
            actionButton.setText(getString(R.string.install));
            actionButton.setEnabled(true);
            isInstalled = false;
        } else {
            // Tags are matched by substring, checking "themeactivity" first, then "url:", then
            // "url_without_detail:".
            if (packageName.contains("themeactivity")) {
                actionButton.setText(getString(R.string.set));
                actionButton.setEnabled(true);
            } else if (packageName.contains("url:")) {
                actionButton.setText(getString(R.string.wallpaper_go));
                actionButton.setEnabled(true);
            } else if (packageName.contains("url_without_detail:")) {
                // The prefix is stripped, the activity finishes and the remaining URL is opened,
                // so this detail page never stays on screen.
                packageName = packageName.replace("url_without_detail:", "");
                finish();
                LinkUtils.openUrl(this, packageName);
            } else {
                actionButton.setText(getString(R.string.install));
                actionButton.setEnabled(true);
                isInstalled = false;
            }
        }
    }
}
