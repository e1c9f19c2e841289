package com.bralerix.customview.dragscroll;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.android.inputmethod.latin.R;
import com.android.inputmethod.latin.settings.FontSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DragScrollViewTest {

    private final List<String> events = new ArrayList<String>();

    private final DragListener listener = new DragListener() {
        @Override
        public void onItemDropped(ItemData data) {
            events.add("dropped " + data.text);
        }

        @Override
        public void onItemRemoved(ItemData data) {
            events.add("removed " + data.text);
        }

        @Override
        public void onItemClicked(int viewId, ItemData data) {
            events.add("clicked " + data.text);
        }

        @Override
        public void onItemSwapped(ItemData data) {
            events.add("swapped " + data.text);
        }
    };

    private static List<ItemInfo> plugins() {
        int icon = com.ixlefen.ikeyboard.R.drawable.plugin_slot_empty;
        return Arrays.asList(new ItemInfo(0, icon, "Search"), new ItemInfo(0, icon, "Selector"),
                new ItemInfo(0, icon, "Number Bar"), new ItemInfo(0, icon, "Emoji Bar"));
    }

    private static List<String> texts(List<ItemData> items) {
        List<String> out = new ArrayList<String>();
        for (ItemData d : items) {
            out.add(d.isEmpty() ? null : d.text);
        }
        return out;
    }

    @Test
    public void savedOrderFillsTheTopSlotsAndClicksMovePlugins() {
        FontSettings.setPluginOrder(Arrays.asList("Selector", "Search"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DragScrollView view = (DragScrollView) LayoutInflater.from(activity).inflate(com.ixlefen.ikeyboard.R.layout.plugin_order_editor, null);
        ItemListBuilder.populateItems(view, plugins(), listener);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Selector", "Search", null), texts(view.getTopItems()));
        assertEquals("Number Bar", ((TextView) view.findViewById(R.id.suggestion_3).findViewById(R.id.suggestion_text)).getText().toString());

        // a lower plug-in goes to the first empty top slot
        view.findViewById(R.id.suggestion_4).performClick();
        assertEquals(Arrays.asList("Selector", "Search", "Emoji Bar"), texts(view.getTopItems()));
        // a top plug-in goes back down
        view.findViewById(R.id.suggestion_0).performClick();
        assertEquals(Arrays.asList(null, "Search", "Emoji Bar"), texts(view.getTopItems()));
        assertEquals(Arrays.asList("clicked Emoji Bar", "dropped Emoji Bar", "clicked Selector", "removed Selector"), events);
    }

    @Test
    public void anUnknownSavedPluginClearsTheSavedOrder() {
        FontSettings.setPluginOrder(Arrays.asList("Search", "Gone"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        DragScrollView view = (DragScrollView) LayoutInflater.from(activity).inflate(com.ixlefen.ikeyboard.R.layout.plugin_order_editor, null);
        ItemListBuilder.populateItems(view, plugins(), listener);
        assertTrue(FontSettings.getPluginOrder().isEmpty());
        List<String> top = texts(view.getTopItems());
        assertEquals("Search", top.get(0));
        assertNull(top.get(1));
    }
}
