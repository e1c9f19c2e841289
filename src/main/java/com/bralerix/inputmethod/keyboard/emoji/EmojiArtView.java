/*
 * Emoji art panel: a paged set of art categories plus a list of emoji puzzle rows. setup runs the
 * parent setup, loads the art catalog into categoryIcons and categoryEmojis, then binds a pager
 * adapter built on this view to the pager and tab indicator. loadPuzzleRows parses the puzzle XML
 * into puzzleRows and binds the list to a new adapter. The container calls clearAdapter when the
 * panel is hidden and refreshAdapter when it is shown again. tabIndex, saved on every page change,
 * restores the selected tab.
 */
package com.bralerix.inputmethod.keyboard.emoji;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import com.bralerix.inputmethod.analytics.AnalyticsLogger;

public class EmojiArtView extends EmojiUnicodeBaseView implements ViewPager.OnPageChangeListener {
    private static final String TAG = EmojiArtView.class.getSimpleName();

    private final String resourcesTag        = "resources";
    private final String puzzleRowTag        = "EmojiPuzzleRow";
    private final String blockTag            = "EmojiBlock";
    private final String itemTag             = "EmojiItem";
    int selectedPosition;
    ArrayList<EmojiSection> puzzleRows;
    EmojiListAdapter listAdapter;
    EmojiRowAdapter puzzleAdapter;
    HashMap<String, List<String>> categoryEmojis = new HashMap<String, List<String>>();
    int[] categoryIcons;
    /**
     * Icons for selected tabs. Index i here and in unselectedIcons belong to the same tab, so both
     * arrays must keep the same length and order.
     */
    static final int[] selectedIcons = new int[] {
            R.drawable.emoji_art_tab_love_on,
            R.drawable.emoji_art_tab_face_on,
            R.drawable.emoji_art_tab_ad_on,
            R.drawable.emoji_art_tab_other_on,
            R.drawable.emoji_art_tab_puzzle_on,
    };
    static final int[] unselectedIcons = new int[] {
            R.drawable.emoji_art_tab_love,
            R.drawable.emoji_art_tab_face,
            R.drawable.emoji_art_tab_ad,
            R.drawable.emoji_art_tab_other,
            R.drawable.emoji_art_tab_puzzle,
    };

    private String puzzlePackage = "com.qisiemoji.ikeyboard.emojipuzzle";

    public EmojiArtView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmojiArtView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    // Reads the puzzle rows from the XML resource and shows them in the list
    static void loadPuzzleRows(EmojiArtView view, View root) {
        // Rows from an earlier call are cleared first; the list is then replaced when the
        // resources start tag is read.
        if (view.puzzleRows != null) {
            view.puzzleRows.clear();
        }
        ListView listView = (ListView) root.findViewById(R.id.emoji_puzzle_list);
        listView.setVisibility(View.VISIBLE);
        // The label lets a null parser skip all parsing while still reaching the adapter binding
        // below, so the list gets an adapter even when nothing was read.
        parse: {
            try {
                Context context = root.getContext();
                XmlResourceParser parser;
                EmojiSection row;
                EmojiRow block;
                try {
                    parser = context.getResources().getXml(R.xml.emoji_puzzle);
                    if (parser == null) {
                        break parse;
                    }
                    row = null;
                    block = null;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    parser = null;
                    block = null;
                    row = null;
                }
                // Elements must nest as resources, EmojiPuzzleRow, EmojiBlock, EmojiItem. Each
                // item adds its first attribute's value to the open block, a closing block is
                // appended to the open row, and a closing row is appended to puzzleRows. For
                // example, one row holding one block with items a and b yields one section whose
                // rows hold a single block with codePoints [a, b].
                while (parser.getEventType() != XmlPullParser.END_DOCUMENT) {
                    switch (parser.getEventType()) {
                        case XmlPullParser.START_TAG: {
                            String name = parser.getName();
                            if ("resources".equals(name)) {
                                view.puzzleRows = new ArrayList<EmojiSection>();
                            }
                            if ("EmojiPuzzleRow".equals(name)) {
                                row = new EmojiSection(view, (byte) 0);
                            }
                            if ("EmojiBlock".equals(name)) {
                                block = new EmojiRow(view, (byte) 0);
                            }
                            if ("EmojiItem".equals(name)) {
                                // Only attribute index 0 is read, whatever its name.
                                String attributeValue = parser.getAttributeValue(0);
                                block.codePoints.add(attributeValue);
                            }
                            break;
                        }
                        case XmlPullParser.END_TAG: {
                            String name = parser.getName();
                            if ("EmojiBlock".equals(name)) {
                                row.rows.add(block);
                                // Reset so that each block and each row is appended only once.
                                block = null;
                            }
                            if ("EmojiPuzzleRow".equals(name)) {
                                view.puzzleRows.add(row);
                                row = null;
                            }
                            break;
                        }
                        default:
                            break;
                    }
                    parser.next();
                    if (view.puzzleRows != null) {
                        view.puzzleRows.size();
                    }
                }
            } catch (XmlPullParserException ex) {
                ex.printStackTrace();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        view.puzzleAdapter = new EmojiRowAdapter(view);
        listView.setAdapter(view.puzzleAdapter);
    }

    /**
     * Needs viewPager and tabIndicator already found, as EmojiBaseView.onFinishInflate does before
     * it calls setup. The catalog fields are filled before the adapter is built from this view,
     * and page changes come back here through the indicator.
     */
    @Override
    protected final void setup() {
        super.setup();

        EmojiArtCatalog.getInstance().loadArts(context.getResources());
        categoryIcons = EmojiArtCatalog.getInstance().getResourceIds();
        categoryEmojis = EmojiArtCatalog.getInstance().getArtsByResource();

        adapter = new EmojiPagerAdapter2(this);
        viewPager.setAdapter(adapter);
        tabIndicator.setViewPager(viewPager);
        tabIndicator.setOnPageChangeListener(this);
    }

    /**
     * Reattaches the adapter that clearAdapter detached and reselects tabIndex, so showing the
     * panel again returns to the last page.
     */
    @Override
    public final void refreshAdapter() {
        if (viewPager != null && adapter != null) {
            viewPager.setAdapter(adapter);
        }
        tabIndicator.setCurrentItem(tabIndex);
    }

    @Override
    public final void clearAdapter() {
        // Detaches the adapter while the panel is hidden but keeps the field, so refreshAdapter
        // can reattach it.
        if (adapter == null || viewPager == null) {
            return;
        }
        viewPager.setAdapter(null);
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            System.gc();
        }
    }

    @Override
    public void onPageSelected(int position) {
        // tabIndex is read from the pager rather than from position.
        tabIndex = viewPager.getCurrentItem();

        // The log uses a one-based index, so the first page, position 0, is logged as "1".
        AnalyticsLogger.logEventWithExtra(
                getContext(),
                "keyboard_emoji_art",
                "category",
                "item",
                "i",
                String.valueOf((position + 1)));
    }

    private AbsListView.OnScrollListener scrollListener2 = new EmojiArtScrollListener(this);
}
