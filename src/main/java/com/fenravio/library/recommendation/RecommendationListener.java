package com.fenravio.library.recommendation;

import android.widget.EditText;

import com.fenravio.library.api.model.Sticker;

import java.util.List;

/**
 * Receives the stickers the server recommends for the text typed into an EditText.
 */
public interface RecommendationListener {
    /**
     * editText is the field typed into; text is the text the stickers were chosen for.
     */
    void onStickerRecommended(EditText editText, String text, List<Sticker> stickers);
}
