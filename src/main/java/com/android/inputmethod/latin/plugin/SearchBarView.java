package com.android.inputmethod.latin.plugin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.inputmethod.latin.R;
import com.bralerix.ikeyboarduirestruct.view.SearchEditText;
import com.bralerix.utils.BitmapLoader;

/**
 * Search plugin: a trigger label that opens an input field, and an icon that submits the search.
 */
public final class SearchBarView extends LinearLayout implements Resettable {
  SearchEditText searchInput;

  private ImageView searchIcon;

  TextView searchTrigger;

  public SearchBarView(Context context) {
    super(context);
    LayoutInflater.from(context)
        .inflate(2130903265, this);
    searchInput = (SearchEditText) findViewById(R.id.search);
    searchIcon = (ImageView) findViewById(R.id.search_ico);
    searchTrigger = (TextView) findViewById(R.id.search_trigger);
    searchIcon.setImageBitmap(BitmapLoader.loadTinted(getResources(), 2130839747,
        PluginPanelView.themeColor));
    searchInput.setTextColor(PluginPanelView.themeColor);
    searchTrigger.setTextColor(PluginPanelView.themeColor);

    // 背景图
    int bkgColor = Color.parseColor("#00000000");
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
   * Does the same as collapseSearch; PluginPanelView calls it on every page change.
   */
  @Override
  public final void reset() {
    searchInput.setVisibility(View.GONE);
    searchTrigger.setVisibility(View.VISIBLE);
  }
}
