package com.bralerix.ikeyboarduirestruct.pageddragdropgrid;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;

import com.android.inputmethod.latin.LatinIME;
import com.android.inputmethod.latin.settings.FontSettings;
import com.android.inputmethod.latin.suggestions.SuggestionStripView;
import com.bralerix.customview.dragscroll.DragListener;
import com.bralerix.customview.dragscroll.DragScrollView;
import com.bralerix.customview.dragscroll.ItemData;
import com.bralerix.customview.dragscroll.ItemInfo;
import com.bralerix.customview.dragscroll.ItemListBuilder;
import com.bralerix.popup.KeyboardSizePopup;
import com.ixlefen.ikeyboard.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The keyboard's page menu: a popup over the keyboard with the plug-in order editor. The top slots are the plug-in
 * bars of the toolbar; each change is saved, and the toolbar rebuilds from the setting. Its last row opens the
 * keyboard resize popup.
 */
public final class PageMenu implements DragListener {
    private final PopupWindow popup;
    private final DragScrollView editor;

    private PageMenu(Context context, final SuggestionStripView strip) {
        editor = (DragScrollView) LayoutInflater.from(context).inflate(R.layout.plugin_order_editor, null);
        editor.setBackgroundColor(Color.WHITE);
        ItemListBuilder.populateItems(editor, Arrays.asList(
                new ItemInfo(0, R.drawable.plugin_search, "Search"),
                new ItemInfo(0, R.drawable.plugin_selector, "Selector"),
                new ItemInfo(0, R.drawable.plugin_number_bar, "Number Bar"),
                new ItemInfo(0, R.drawable.plugin_emoji_bar, "Emoji Bar")), this);
        editor.findViewById(R.id.resize_keyboard).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                new KeyboardSizePopup(LatinIME.instance, LatinIME.instance.keyboardView);
            }
        });
        popup = new PopupWindow(editor);
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.setOutsideTouchable(true);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                strip.getMenuView().rotateMenuIcon();
            }
        });
    }

    public static PageMenu create(Context context, SuggestionStripView strip) {
        return new PageMenu(context, strip);
    }

    public boolean isShowing() {
        return popup.isShowing();
    }

    /** Covers the anchor (the keyboard area). */
    public void show(View anchor) {
        int[] location = new int[2];
        anchor.getLocationInWindow(location);
        popup.setWidth(anchor.getWidth());
        popup.setHeight(anchor.getHeight());
        popup.showAtLocation(anchor, Gravity.LEFT | Gravity.TOP, location[0], location[1]);
    }

    public void dismiss() {
        popup.dismiss();
    }

    private void save() {
        List<String> names = new ArrayList<String>();
        for (ItemData item : editor.getTopItems()) {
            if (!item.isEmpty()) {
                names.add(item.text);
            }
        }
        FontSettings.setPluginOrder(names);
    }

    @Override
    public void onItemDropped(ItemData data) {
        save();
    }

    @Override
    public void onItemRemoved(ItemData data) {
        save();
    }

    @Override
    public void onItemClicked(int viewId, ItemData data) {
        save();
    }

    @Override
    public void onItemSwapped(ItemData data) {
        save();
    }
}
