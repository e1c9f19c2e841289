/*
 * Shows a search toolbar page that switches between a tappable trigger label and a text input,
 * both outlined in the theme color. Tapping the trigger attaches the input to the IME. Submitting
 * from the keyboard or from the icon hides the input and calls search, which hands the query to a
 * waiting listener or opens SearchActivity.
 */
package com.android.inputmethod.latin.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.R;
import com.bralerix.ikeyboarduirestruct.view.SearchEditText;
import com.bralerix.inputmethod.keyboard.KeyboardThemes;
import com.bralerix.search.SearchActivity;
import com.bralerix.utils.BitmapLoader;

public final class SearchBarView extends LinearLayout implements Resettable {
  /**
   * Package-private so the listeners in this package can show, hide and read it directly.
   */
  SearchEditText searchInput;

  private ImageView searchIcon;

  TextView searchTrigger;

  public SearchBarView(Context context) {
    super(context);
    LayoutInflater.from(context)
        .inflate(R.layout.keyboard_plugin_view_search, this);
    searchInput = (SearchEditText) findViewById(R.id.search);
    searchIcon = (ImageView) findViewById(R.id.search_ico);
    searchTrigger = (TextView) findViewById(R.id.search_trigger);
    searchIcon.setImageBitmap(BitmapLoader.loadTinted(getResources(), R.drawable.search_icon,
        PluginPanelView.themeColor));
    searchInput.setTextColor(PluginPanelView.themeColor);
    searchTrigger.setTextColor(PluginPanelView.themeColor);

    // 背景图
    int bkgColor = Color.parseColor("#00000000");
    // A single transparent drawable with a 2 pixel theme-color border and 4 pixel corners serves
    // as the background for both the trigger and the input.
    GradientDrawable gd = new GradientDrawable();
    gd.setColor(bkgColor); // 背景颜色
    gd.setStroke(2, PluginPanelView.themeColor); // 边框尺寸，颜色
    gd.setCornerRadius(4);
    searchTrigger.setBackgroundDrawable(gd);
    searchInput.setBackgroundDrawable(gd);

    searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));

    // 打开搜索栏
    searchTrigger.setOnClickListener(new SearchOpenListener(this));

    // 搜索栏图标点击后搜索并清除
    searchIcon.setOnClickListener(new SearchSubmitListener(this));

    // 再次点击搜索栏隐藏
    searchInput.setOnClickListener(new SearchClearListener(this));
  }

  /**
   * 收起搜索输入框，显示搜索标签
   */
  public final void collapseSearch() {
    searchInput.setVisibility(View.GONE);
    searchTrigger.setVisibility(View.VISIBLE);
  }

  /**
   * Runs a search: a panel that asked for one (the GIF tab) gets the query, otherwise SearchActivity opens
   * with it as extra "keyword". The keys go to the editor again.
   */
  final void search(String key) {
    // The listener is cleared before it is called, so it receives only one query; later searches
    // open SearchActivity until a listener is set again.
    SearchListener listener = KeyboardThemes.getInstance().getSearchListener();
    if (listener != null) {
      KeyboardThemes.getInstance().setSearchListener(null);
      listener.onSearchQuery(key);
    } else {
      // The search listeners in this package call this only once LatinIME.instance is non-null;
      // NEW_TASK is required because the activity is started from a non-activity context.
      Intent intent = new Intent(LatinIME.instance, SearchActivity.class);
      intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      intent.putExtra("keyword", key);
      LatinIME.instance.startActivity(intent);
    }
    LatinIME.instance.detachSearchInput();
  }

  @Override
  public final void reset() {
    // Same effect as collapseSearch; it leaves searchActive and the IME's input attachment
    // untouched.
    searchInput.setVisibility(View.GONE);
    searchTrigger.setVisibility(View.VISIBLE);
  }
}
