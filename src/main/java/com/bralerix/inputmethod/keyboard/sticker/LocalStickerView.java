/*
 * Grid of local sticker folders. The first time it runs, loadData builds a fixed list of two
 * folder categories under external storage. It then shows them through a new LocalStickerAdapter
 * whose clicks go to LocalStickerClickListener. No loading step happens, so the loading view is
 * hidden at once.
 */
package com.bralerix.inputmethod.keyboard.sticker;

import android.content.Context;
import android.os.Environment;
import android.util.AttributeSet;

import com.bralerix.model.sticker.StickerCategoryData;

import java.util.ArrayList;
import java.util.List;

public class LocalStickerView extends StickerView {

    Context context;

    /**
     * Null until the first loadData; afterwards every later call reuses the same list.
     */
    protected List<StickerCategoryData> categories;

    public LocalStickerView(Context context) {
        super(context);
        this.context = context;
    }

    public LocalStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public LocalStickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public final void loadData() {
        if (this.categories == null) {
            // The field points at the list before it is filled, so the adds below go into
            // categories.
            ArrayList list = new ArrayList();
            this.categories = list;
            // Paths are folders of the external storage; a folder that does not exist only turns up
            // when it is scanned.
            StickerCategoryData messenger = new StickerCategoryData(R.drawable.sticker_folder_messenger, "Messenger", Environment.getExternalStorageDirectory() + "/Pictures/Messenger/");
            messenger.icon = R.drawable.sticker_folder_messenger;
            list.add(messenger);
            StickerCategoryData whatsApp = new StickerCategoryData(R.drawable.sticker_folder_whatsapp, "WhatsApp", Environment.getExternalStorageDirectory() + "/WhatsApp/Media/WhatsApp Images/Sent/");
            whatsApp.icon = R.drawable.sticker_folder_whatsapp;
            list.add(whatsApp);
        }
        // The adapter is rebuilt on each call, but from the cached categories.
        LocalStickerAdapter adapter = new LocalStickerAdapter(this);
        adapter.setCategories(this.categories);
        adapter.setClickListener(new LocalStickerClickListener(this));
        this.gridView.setAdapter(adapter);
        this.gridView.setVisibility(VISIBLE);
        this.loadingContainer.setVisibility(GONE);
    }
}
