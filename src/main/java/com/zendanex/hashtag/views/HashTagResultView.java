/*
 * Shows hashtag search results for one category as a state-driven panel: a loading animation, the
 * result list, a message panel or an invite panel, with at most one visible at a time. The
 * constructor inflates the layout, applies the theme colour and picks the adapter by category. It
 * also wires a HashTagManager whose HashTagLoadCallback feeds results back, a
 * LoadMoreScrollListener for paging and a retry click on the message panel. setKeyword calls
 * loadData, which checks connectivity, starts the LoadingHandler animation and calls search;
 * outcomes come back through changeState. The items list is shared with the adapter, the callback
 * and the scroll listener.
 */
package com.zendanex.hashtag.views;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bralerix.inputmethod.analytics.AnalyticsLogger;
import com.bralerix.utils.DrawableUtils;
import com.zendanex.hashtag.DrawableIds;
import com.zendanex.hashtag.HashTagManager;
import com.zendanex.hashtag.LayoutIds;
import com.zendanex.hashtag.StringIds;
import com.zendanex.hashtag.ViewIds;
import com.zendanex.hashtag.adapter.ContactAdapter;
import com.zendanex.hashtag.adapter.BaseHashtagAdapter;
import com.zendanex.hashtag.adapter.SpotifyAdapter;
import com.zendanex.hashtag.adapter.YelpAdapter;
import com.zendanex.hashtag.adapter.YoutubeAdapter;
import com.zendanex.hashtag.data.HashtagItem;
import com.zendanex.hashtag.scroll.EndlessScrollListener;
import com.zendanex.hashtag.scroll.ItemSelectListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class HashTagResultView extends RelativeLayout {
  public HashTagResultView(Context context, int category, ItemSelectListener listener) {
    super(context);
    this.category = category;
    LayoutInflater.from(context).inflate(LayoutIds.resultView, this);
    this.emptyView = findViewById(ViewIds.emptyView);
    this.progressBar = (ProgressBar) findViewById(ViewIds.progressBar);
    this.loadingLabel = (TextView) findViewById(ViewIds.loadingLabel);
    this.dotsLabel = (TextView) findViewById(ViewIds.dotsLabel);
    this.recyclerView = ((RecyclerView) findViewById(ViewIds.recyclerView));
    this.messageContainer = findViewById(ViewIds.messageContainer);
    this.inviteContainer = findViewById(ViewIds.inviteContainer);
    this.messageView = ((TextView) findViewById(ViewIds.messageView));
    this.inviteText = ((TextView) findViewById(ViewIds.inviteText));
    this.inviteImage = ((ImageView) findViewById(ViewIds.inviteImage));

    this.messageView.setMovementMethod(LinkMovementMethod.getInstance());
    // Theming runs only when HashTagView.themeColor is non-zero; zero keeps the layout's own
    // colours.
    if (HashTagView.themeColor != 0) {
      ProgressBar pb = this.progressBar;
      int color = HashTagView.themeColor;
      // The progress tint is skipped on Samsung devices below Lollipop. mutate gives this drawable
      // its own state, so the colour filter does not reach other users of the same resource.
      if ((pb != null) && ((!Build.MANUFACTURER.equals("samsung")) || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP))) {
        pb.getIndeterminateDrawable().mutate().setColorFilter(color, PorterDuff.Mode.SRC_ATOP);
      }

      this.inviteImage.setImageDrawable(DrawableUtils.getTintedDrawable(getContext(), DrawableIds.inviteIcon, HashTagView.themeColor));
      this.loadingLabel.setTextColor(HashTagView.themeColor);
      this.dotsLabel.setTextColor(HashTagView.themeColor);
      this.messageView.setTextColor(HashTagView.themeColor);
      this.inviteText.setTextColor(HashTagView.themeColor);
    }

    this.layoutManager = new LinearLayoutManager(this.recyclerView.getContext());
    this.recyclerView.setLayoutManager(this.layoutManager);
    // The category selects the adapter: 1 YoutubeAdapter, 2 SpotifyAdapter, 3 YelpAdapter, 4
    // ContactAdapter.
    switch (this.category) {
    case 1:
      this.adapter = new YoutubeAdapter(getContext());
      break;
    case 2:
      this.adapter = new SpotifyAdapter(getContext());
      break;
    case 3:
      this.adapter = new YelpAdapter(getContext());
      break;
    case 4:
      this.adapter = new ContactAdapter(getContext());
    }

    this.adapter.setItemSelectListener(listener);
    // The adapter is handed this view's items list, which the callback and scroll listener edit
    // and then notify the adapter about.
    this.adapter.setItems(this.items);
    this.recyclerView.setAdapter(this.adapter);
    // The loader reports back through HashTagLoadCallback, which edits items, resets paging and
    // calls changeState.
    this.loader = new HashTagManager(getContext(), this.category, new HashTagLoadCallback(this));
    this.scrollListener = new LoadMoreScrollListener(this, this.layoutManager);
    this.recyclerView.setOnScrollListener(this.scrollListener);
    this.messageContainer.setOnClickListener(new RetryClickListener(this));
    // Starts in IDLE, which ViewStateMap maps to code 10. setState has no case for 10, so every
    // panel stays hidden.
    setState(ResultState.IDLE);
  }

  final void loadData() {
    Context context = getContext();
    // Stays false when there is no context or no active network, which leads to NO_NETWORK below.
    boolean networkConnected = false;
    if (context != null) {
      ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
      NetworkInfo network = cm.getActiveNetworkInfo();
      if ((network != null) && (network.isAvailable()) && (network.isConnected())) {
        networkConnected = true;
      }
    }

    // Category 4 skips the connectivity result and loads even with no connection.
    if ((!networkConnected) && (this.category != 4)) {
      setState(ResultState.NO_NETWORK);
      return;
    }
    switch (this.category) {
    case 1:
    case 2:
    case 3:
    case 4:
      // Resets the dots to one, posts message 1000 to start the dot animation and schedules 1001
      // five seconds later to swap in the slow-loading text. LoadingHandler acts on these only
      // while state is LOADING, which is set just below, before search runs.
      this.dotCount = 1;
      this.loadingMessage = getResources().getString(StringIds.loading);
      this.loadingHandler.sendEmptyMessage(1000);
      this.loadingHandler.sendEmptyMessageDelayed(1001, 5000L);
      setState(ResultState.LOADING);
      this.loader.search(this.keyword);
      return;
    }
    // Any category outside 1 to 4 skips loading and goes straight to CONTENT.
    setState(ResultState.CONTENT);
  }

  final boolean hasItems() {
    // Counted through the adapter rather than through items directly.
    return this.adapter.getItemCount() != 0;
  }

  public final void resetPaging() {
    this.scrollListener.finishLoad();
  }

  public final void setShareView(View view) {
    this.shareView = view;
  }

  public final void setKeyword(String keyword) {
    // A null keyword, or a case-insensitive match of the current one, does nothing; for example,
    // "Cats" after "cats" starts no new search.
    if ((keyword == null) || (keyword.equalsIgnoreCase(this.keyword))) {
      return;
    }
    this.keyword = keyword;
    this.adapter.setKeyword(this.keyword);
    loadData();
  }

  public final void scrollToTop() {
    // The scroll only happens with a recycler and at least one item, but the category_top event
    // below is logged either way.
    if ((this.recyclerView != null) && (this.items.size() > 0)) {
      this.recyclerView.scrollToPosition(0);
    }

    Map param = new HashMap();
    param.put("cg", getCategoryKey(this.category));
    param.put("keyword", this.keyword);
    AnalyticsLogger.logEventWithExtras(getContext(), "keyboard_toolbar_hashtag_details", "category_top", "item", param);
  }

  // lets the load callback switch the view state
  static void changeState(HashTagResultView view, int state) {
    view.setState(state);
  }

  private void setState(int state) {
    // Every panel is hidden and the message click disabled first, so each state shows only its own
    // panel and only some states turn the retry tap back on.
    this.emptyView.setVisibility(View.GONE);
    this.recyclerView.setVisibility(View.GONE);
    this.messageContainer.setVisibility(View.GONE);
    this.inviteContainer.setVisibility(View.GONE);
    this.messageContainer.setClickable(false);
    this.state = state;
    // The state value is 1-based. For example, NO_NETWORK looks up stateCodes[NO_NETWORK - 1],
    // which is 3, and shows the network-unavailable message.
    switch (ViewStateMap.stateCodes[(state - 1)]) {
    case 1:
      this.emptyView.setVisibility(View.VISIBLE);
      break;
    case 2:
      this.recyclerView.setVisibility(View.VISIBLE);
      boolean selectHint = false;
      // The share guide is shown once. The preference reads 0 until a show succeeds and is then
      // set to 1, and the popup is attempted only while the share view is visible.
      SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
      if ((preferences != null) && (preferences.getInt("PREF_SHOW_HASHTAG_SHARE", 0) == 0)) {
        selectHint = true;
      }
      if ((selectHint) && (this.shareView != null) && (this.shareView.getVisibility() == View.VISIBLE)) {
        // If show throws, the preference is not written, so the guide is tried again the next time
        // CONTENT is entered.
        try {
          HashTagGuidePopup.getInstance().show(this.shareView, 2);
          SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getContext());
          if (prefs != null)
            prefs.edit().putInt("PREF_SHOW_HASHTAG_SHARE", 1).apply();
        }
        catch (Exception ex)
        {
        }
      }
      break;
    case 3:
      this.messageView.setText(StringIds.networkUnavailable);
      this.messageContainer.setVisibility(View.VISIBLE);
      this.messageContainer.setClickable(true);
      break;
    case 4:
      TextView tv = this.messageView;
      String link = null; String linkText = null;
      // Only categories 1 to 3 supply a link. For category 4 both stay null and the plain
      // no-result text is used.
      switch (this.category) {
      case 1:
        link = getResources().getString(StringIds.youtubeLink);
        linkText = getResources().getString(StringIds.youtubeLinkText);
        break;
      case 2:
        link = getResources().getString(StringIds.spotifyLink);
        linkText = getResources().getString(StringIds.spotifyLinkText);
        break;
      case 3:
        link = getResources().getString(StringIds.yelpLink);
        linkText = getResources().getString(StringIds.yelpLinkText);
      }

      String payload;
      if ((!TextUtils.isEmpty(link)) && (!TextUtils.isEmpty(linkText))) {
        // Produces prefix + " <a href='link'>text</a> " + suffix; setLinkedText then turns the
        // anchor into a tappable span.
        String format = String.format("<a href='%s'>%s</a>", new Object[] { link, linkText });
        payload = getResources().getString(StringIds.noResultPrefix) + " " + format + " " + getResources().getString(StringIds.noResultSuffix);
      } else {
        payload = getResources().getString(StringIds.noResult);
      }

      setLinkedText(tv, payload);
      this.messageContainer.setVisibility(View.VISIBLE);
      // The no-result, no-network and load-failed panels are clickable, which lets a tap retry the search.
      this.messageContainer.setClickable(true);
      break;
    case 5:
      this.messageView.setText(StringIds.loadFailed);
      this.messageContainer.setVisibility(View.VISIBLE);
      this.messageContainer.setClickable(true);
      break;
    case 6:
      // Request failures leave the panel unclickable, so a tap does not retry.
      this.messageView.setText(StringIds.requestFailed);
      this.messageContainer.setVisibility(View.VISIBLE);
      break;
    case 7:
      this.inviteText.setText(StringIds.inviteMessage);
      this.inviteContainer.setVisibility(View.VISIBLE);
      // The invite click listener is set again each time this state is entered.
      this.inviteImage.setOnClickListener(new InviteClickListener(this));
      break;
    case 8:
      TextView tv2 = this.messageView;
      String defaultKeyword = getResources().getString(StringIds.defaultKeyword);
      // A null or empty keyword is replaced by the default keyword string before it is put into
      // the format.
      String keyword = TextUtils.isEmpty(this.keyword) ? defaultKeyword : this.keyword;
      tv2.setText(String.format(getResources().getString(StringIds.keywordFailedFormat), new Object[] { keyword }));
      this.messageContainer.setVisibility(View.VISIBLE);
      break;
    case 9:
      this.messageView.setText(StringIds.emptyResult);
      this.messageContainer.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Parses the HTML and swaps each URLSpan for a UrlClickableSpan over the same range with the
   * same flags, so a tap opens the link through this view's context. A null view or empty text
   * leaves the view unchanged.
   */
  private void setLinkedText(TextView tv, String text) {
    if ((tv == null) || (TextUtils.isEmpty(text))) {
      return;
    }
    CharSequence spanned = Html.fromHtml(text);
    SpannableStringBuilder strBuilder = new SpannableStringBuilder(spanned);
    URLSpan[] spans = strBuilder.getSpans(0, spanned.length(), URLSpan.class);
    for (URLSpan span : spans) {
      if (span == null) {
        continue;
      }
      int start = strBuilder.getSpanStart(span);
      int end = strBuilder.getSpanEnd(span);
      int flags = strBuilder.getSpanFlags(span);
      strBuilder.setSpan(new UrlClickableSpan(this, span), start, end, flags);
      strBuilder.removeSpan(span);
    }
    tv.setText(strBuilder);
  }

  /**
   * Gives the analytics key for a category, or null for any value outside 1 to 4.
   */
  static String getCategoryKey(int category) {
    String key = null;
    switch (category) {
    case 1:
      key = "youtube";
      break;
    case 2:
      key = "spotify";
      break;
    case 3:
      key = "yelp";
      break;
    case 4:
      key = "contact";
    }

    return key;
  }

  private LinearLayoutManager layoutManager;
  EndlessScrollListener scrollListener;
  private View inviteContainer;
  private View messageContainer;
  private ImageView inviteImage;
  private TextView inviteText;
  TextView messageView;
  TextView loadingLabel;
  TextView dotsLabel;
  private View emptyView;
  private ProgressBar progressBar;
  private RecyclerView recyclerView;
  String keyword;
  /**
   * Result items in display order. A trailing null entry is the loading footer while a next page
   * is requested.
   */
  final List<HashtagItem> items = new ArrayList<>();
  int category = -1;
  BaseHashtagAdapter adapter;
  /**
   * Cleared when a load reports a page size of 101. It then blocks preloads and makes reaching the
   * end show a toast.
   */
  boolean hasMore = true;
  /**
   * Number of dots drawn next, cycling 1, 2, 3.
   */
  int dotCount = 0;
  Handler loadingHandler = new LoadingHandler(this);
  String loadingMessage;
  HashTagManager loader;
  /**
   * Current ResultState, read by the load callback and the loading handler to decide what to do.
   */
  int state = ResultState.IDLE;
  private View shareView;
}
