/*
 * A keyboard toolbar row with five recent-emoji buttons, a download control for the emoji
 * dictionary and an icon that switches use of that dictionary on and off. A tap on the download
 * view starts a DictDownloadThread. That thread is held in a static field, so every toolbar
 * instance sees the same download. The thread reports through local broadcasts, which a
 * DownloadStatusReceiver applies to this view's fields; the receiver is registered on attach and
 * unregistered on detach. Emoji taps reach the input method either as a key code or as text.
 */
package com.android.inputmethod.latin.plugin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.utils.EmojiUtils;
import com.android.inputmethod.latin.settings.FontSettings;
import com.ixlefen.ikeyboard.R;
import com.bralerix.application.IMEApplication;
import com.bralerix.download.log.DebugLog;
import com.bralerix.inputmethod.analytics.AnalyticsLogger;
import com.bralerix.inputmethod.keyboard.KeyboardActionHandler;
import com.bralerix.utils.BitmapLoader;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

/**
 * statusText, downloadView and toggleIcon are package-visible so DownloadStatusReceiver can change
 * them.
 */
public class EmojiDownloadToolbar extends LinearLayout implements View.OnClickListener {
  private static final String TAG = EmojiDownloadToolbar.class.getSimpleName();

  /**
   * Shared by all instances; set by startDownload and cleared by the thread when its download call
   * returns.
   */
  static DictDownloadThread downloadTask;

  private KeyboardActionHandler keyboard = KeyboardActionHandler.EMPTY ;

  private TextView[] emojiViews;

  public static final String dictPath;

  static {
    // The file the download writes to and whose existence isDictReady checks; computed once when
    // the class loads.
    dictPath = com.bralerix.utils.CacheDirs.getDictionaryDir(IMEApplication.getInstance())
        + "main_e_en.dict";
  }

  TextView statusText;
  View downloadView;
  ImageView toggleIcon;

  final static String downloadAction = EmojiDownloadToolbar.class.getName()
      + ".sDownloadDicAction";

  public EmojiDownloadToolbar(Context ctx) {
    super(ctx);
    // Inflation must come first, because every findViewById below searches the inflated layout.
    LayoutInflater.from(ctx)
        .inflate(R.layout.emoji_download_toolbar, this);
    // Can be null if no service instance exists yet; both emoji click paths check for that.
    keyboard = LatinIME.instance ;
    statusText = (TextView) this.findViewById(R.id.download_status);
    downloadView = this.findViewById(R.id.download_view);

    ImageView downloadIcon = (ImageView) this.findViewById(R.id.download_icon);
    downloadIcon.setImageBitmap(BitmapLoader.loadTintedBitmap(getResources(),
        R.drawable.download_dict_toolbar_icon,
        PluginPanelView.themeColor));
    statusText.setTextColor(PluginPanelView.themeColor);

    toggleIcon = (ImageView) this.findViewById(R.id.emoji_icon);

    downloadView.setOnClickListener(this);

    // Five buttons; refreshEmojis puts one emoji on each and stores its code point or string as
    // the view tag that onClick reads.
    emojiViews = new TextView[5];
    emojiViews[0] = (TextView) this.findViewById(R.id.emoji_0);
    emojiViews[1] = (TextView) this.findViewById(R.id.emoji_1);
    emojiViews[2] = (TextView) this.findViewById(R.id.emoji_2);
    emojiViews[3] = (TextView) this.findViewById(R.id.emoji_3);
    emojiViews[4] = (TextView) this.findViewById(R.id.emoji_4);

    for (TextView ev : emojiViews) {
      ev.setOnClickListener(this);
    }

    toggleIcon.setOnClickListener(this);

    refreshEmojis();
  }

  /**
   * Returns false without starting anything while a download thread is still alive, so callers
   * reset the status text only when a new download really began.
   */
  public static boolean startDownload() {
    if (isDownloading()) {
      DebugLog.warn(TAG + " is already downloading");
      return false;
    } else {
      downloadTask = new DictDownloadThread();
      downloadTask.start();
      Toast.makeText(IMEApplication.getInstance(), R.string.kb_mm_dick_downloading,
          Toast.LENGTH_SHORT).show();
      return true;
    }
  }

  /**
   * Reports not ready while a download is running, even if the file already exists; otherwise
   * readiness is just the file's existence.
   */
  public static boolean isDictReady() {
    return isDownloading() ? false : new File(dictPath).exists();
  }

  final void updateToggleIcon() {
    int enabledDicts = 0;
    if (LatinIME.instance != null) {
      enabledDicts = LatinIME.instance.getEnabledDictionaryCount();
    }
    boolean useDict = FontSettings.isEmojiDictEnabled();
    // Shows on only when all three hold: the service reports at least one enabled dictionary, the
    // preference is on, and the file is ready. A missing service counts as zero.
    if (enabledDicts > 0 && useDict && isDictReady()) {
      toggleIcon.setImageResource(R.drawable.ic_dict_on);
    } else {
      toggleIcon.setImageResource(R.drawable.ic_dict_off);
    }
  }

  private static boolean isDownloading() {
    // A thread whose run has returned is not alive, so a finished task counts as idle even before
    // the field is cleared.
    return downloadTask != null ? downloadTask.isAlive() : false;
  }

  /**
   * Fills the five views first from the recent-emoji preference, then from the five built-in code
   * points, skipping Integer duplicates. Example: recents [A, B, A] put A and B on the first two
   * views. The second A is skipped, and the last three views take the first three defaults unless
   * one repeats A or B. With an empty or null result, the five defaults become the list.
   */
  public final void refreshEmojis() {
    List emojis = EmojiUtils.parseEmojis(FontSettings
        .getRecentEmojis(PreferenceManager.getDefaultSharedPreferences(IMEApplication.getInstance())));
    Integer[] defaultKeys = new Integer[] { Integer.valueOf(128522),
        Integer.valueOf(128523), Integer.valueOf(128526),
        Integer.valueOf(128539), Integer.valueOf(128542) };

    if (emojis == null || emojis.size() == 0) {
      emojis = new LinkedList();
      emojis.addAll(Arrays.asList(defaultKeys));
    }

    int index = 0;

    Set set = new HashSet();

    // index walks the emoji list; entries already shown are skipped without using up a view
    for (int i = 0; i < this.emojiViews.length; i++, index++) {
      while (true) {
        Object object = null;
        if ((emojis == null) || (index >= emojis.size())) {
          // Past the recents the defaults follow in order; once they are used up the view stays
          // empty.
          int defaultIndex = index - (emojis == null ? 0 : emojis.size());
          // Once recents and defaults are both used up, the view is emptied and tagged 0 rather
          // than left showing an older emoji.
          if (defaultIndex >= defaultKeys.length) {
            emojiViews[i].setText("");
            emojiViews[i].setTag(Integer.valueOf(0));
            break;
          }
          object = defaultKeys[defaultIndex];
        }
        if (object == null)
        {
          object = emojis.get(index);
        }

        if (object instanceof Integer) {
          int j = ((Integer) object).intValue();
          // Skipping advances index but not i, so the same view tries the next entry.
          if (set.contains(Integer.valueOf(j))) {
            index++;
            continue;
          }
          set.add(Integer.valueOf(j));
          String emojiText = EmojiUtils.codePointToString(j);
          this.emojiViews[i].setTag(Integer.valueOf(j));
          this.emojiViews[i].setText(emojiText);
        } else if (object instanceof String) {
          // Strings are shown as-is and never added to the set, so a repeated string is not
          // skipped.
          String emojiString = (String) object;
          emojiViews[i].setTag(object);
          emojiViews[i].setText(emojiString);
        } else {
          index++;
          continue;
        }
        break;
      }
    }
  }

  /**
   * Picks one of three states from the shared task and the dictionary file. While downloading, the
   * download view shows with blank, disabled text. When the file exists, the toggle icon shows.
   * Otherwise the download prompt is enabled. It then registers a receiver so later broadcasts
   * keep the view current.
   */
  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    int enabledDicts = 0;
    if (LatinIME.instance != null) {
      enabledDicts = LatinIME.instance.getEnabledDictionaryCount();
    }
    if (isDownloading()) {
      downloadView.setVisibility(View.VISIBLE);
      statusText.setEnabled(false);
      statusText.setText(null);
      toggleIcon.setVisibility(View.GONE);
    } else {
      if (new File(dictPath).exists()) {
        downloadView.setVisibility(View.GONE);
        toggleIcon.setVisibility(View.VISIBLE);

        toggleIcon
            .setImageResource(FontSettings.isEmojiDictEnabled() ?
                R.drawable.ic_dict_on : R.drawable.ic_dict_off);
      } else {
        downloadView.setVisibility(View.VISIBLE);
        statusText.setEnabled(true);
        statusText.setText(R.string.kb_mm_dick_download);
        toggleIcon.setVisibility(View.GONE);
      }
    }
    // Re-checks the icon against the enabled-dictionary count as well, because the branch above
    // looked only at the preference.
    if (toggleIcon.getVisibility() == View.VISIBLE) {
      updateToggleIcon();
    }
    // A new receiver is made on each attach, and onDetachedFromWindow unregisters the one made
    // here.
    this.receiver = new DownloadStatusReceiver(this);

    LocalBroadcastManager lbm = LocalBroadcastManager
        .getInstance(getContext());
    IntentFilter filter = new IntentFilter();
    filter.addAction(downloadAction);
    filter.addAction(LatinIME.ACTION_DICTIONARY_CHANGED);
    lbm.registerReceiver(receiver, filter);
  }

  private BroadcastReceiver receiver;

  /**
   * Three kinds of target share this handler: the toggle icon and download view are told apart by
   * identity, the emoji buttons by their tag.
   */
  @Override
  public void onClick(View v) {
    Context myContext  = IMEApplication.getInstance() ;


    if (this.toggleIcon == v) {
      int enabledDicts = LatinIME.instance == null ? 0 : LatinIME.instance.getEnabledDictionaryCount();

      // Toggling needs at least one enabled dictionary; a missing service counts as zero and only
      // shows a hint.
      if (enabledDicts <= 0) {
        Toast.makeText(myContext, R.string.tooltip_enable_dict, Toast.LENGTH_SHORT).show();
        return;
      }
      // Flips the stored preference and sends a global broadcast. The toast and analytics use the
      // old value, so useDict true shows the disable message and logs off.
      if (isDictReady()) {
        boolean useDict = FontSettings.isEmojiDictEnabled();
        FontSettings.setEmojiDictEnabled(!useDict);
        myContext.sendBroadcast(new Intent(
            "com.ixlefen.ikeyboard.dictionarypack.aosp.newdict"));
        Toast.makeText(myContext,
            useDict ? R.string.kb_mm_dick_disable
                : R.string.kb_mm_dick_enable, Toast.LENGTH_SHORT)
            .show();

        AnalyticsLogger.logEventWithValue(myContext,
            "keyboard_toolbar_emoji", "switch", "item", "n",
            useDict ? "off" : "on");
      }
    } else if (this.downloadView == v) {
      // The text is cleared and disabled only when a new thread started; the receiver fills in
      // percentages from there.
      if(startDownload()) {
        statusText.setText(null);
        statusText.setEnabled(false);
      }

      AnalyticsLogger.logEvent(myContext, "keyboard_toolbar_emoji",
          "download", "item");
    } else {
      Object tag = v.getTag();
      if (tag == null)
        return;
      if ((tag instanceof Integer)) {
        int k = ((Integer) tag).intValue();

        AnalyticsLogger.logEventWithValue(myContext, "keyboard_toolbar_emoji",
            "emoji", "item", "n", String.valueOf(k));
        if (this.keyboard != null) {
          // Press, code input and release mimic one key tap for the code point, with -1 for the
          // two extra arguments.
          this.keyboard.onPressKey(k, 0, true);
          this.keyboard.onCodeInput(k, -1, -1);
          this.keyboard.onReleaseKey(k, false);
        }
      } else {
        if (!(tag instanceof String))
          return;
        String str = (String) tag;

        AnalyticsLogger.logEventWithValue(myContext, "keyboard_toolbar_emoji",
            "emoji", "item", "n", str);
        // As in the Integer branch, keyboard is null-checked here.
        if (this.keyboard != null) {
          this.keyboard.onTextInput(str);
        }
      }

    }


  }

  @Override
  public void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // Null when the view was never attached, so there is nothing to unregister.
    if (receiver != null) {
      LocalBroadcastManager.getInstance(getContext())
          .unregisterReceiver(receiver);
    }
  }
}
