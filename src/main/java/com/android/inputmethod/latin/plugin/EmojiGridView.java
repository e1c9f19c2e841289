/*
 * A panel of ten tinted image buttons; each one sends a fixed character code to the input method
 * service as a full key tap. The constructor inflates the layout, looks up the ten views, tints
 * their images with the shared theme color and registers this view as their click listener.
 * onClick maps the clicked view's id to its code.
 */
package com.android.inputmethod.latin.plugin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.inputmethod.latin.LatinIME;
import com.ixlefen.ikeyboard.R;
import com.bralerix.inputmethod.keyboard.KeyboardActionHandler;
import com.bralerix.utils.BitmapLoader;

/**
 * keyboard starts as the EMPTY handler, but the constructor replaces it with the service instance,
 * which may be null.
 */
public final class EmojiGridView extends LinearLayout  implements View.OnClickListener {
  private KeyboardActionHandler keyboard = KeyboardActionHandler.EMPTY ;

  public EmojiGridView (Context ctx ) {
    super(ctx) ;
    LayoutInflater inf = LayoutInflater.from(ctx) ;
    inf.inflate(R.layout.keyboard_plugin_view_emoji_grid,this) ;
    // May be null when no service instance exists yet; onClick checks for that before sending.
    this.keyboard = LatinIME.instance ;


    emojiIcon0 = (ImageView)this.findViewById(R.id.emoji_0) ;
    emojiIcon1 = (ImageView)this.findViewById(R.id.emoji_1) ;
    emojiIcon2 = (ImageView)this.findViewById(R.id.emoji_2) ;
    emojiIcon3 = (ImageView)this.findViewById(R.id.emoji_3) ;
    emojiIcon4 = (ImageView)this.findViewById(R.id.emoji_4) ;
    emojiIcon5 = (ImageView)this.findViewById(R.id.emoji_grid_icon_5) ;
    emojiIcon6 = (ImageView)this.findViewById(R.id.emoji_grid_icon_6) ;
    emojiIcon7 = (ImageView)this.findViewById(R.id.emoji_grid_icon_7) ;
    emojiIcon8 = (ImageView)this.findViewById(R.id.emoji_grid_icon_8) ;
    emojiIcon9 = (ImageView)this.findViewById(R.id.emoji_grid_icon_9) ;

    // Each image is loaded with PluginPanelView.themeColor, the same color the toolbar views in
    // this package use.
    emojiIcon0.setImageBitmap(BitmapLoader.loadTintedBitmap(this.getResources(), R.drawable.emoji_0, PluginPanelView.themeColor)) ;
    emojiIcon1.setImageBitmap(BitmapLoader.loadTintedBitmap(this.getResources(), R.drawable.emoji_1, PluginPanelView.themeColor)) ;
    emojiIcon2.setImageBitmap(BitmapLoader.loadTintedBitmap(this.getResources(), R.drawable.emoji_2, PluginPanelView.themeColor)) ;
    emojiIcon3.setImageBitmap(BitmapLoader.loadTintedBitmap(this.getResources(), R.drawable.emoji_3, PluginPanelView.themeColor)) ;
    emojiIcon4.setImageBitmap(BitmapLoader.loadTintedBitmap(this.getResources(), R.drawable.emoji_4, PluginPanelView.themeColor)) ;
    emojiIcon5.setImageBitmap(BitmapLoader.loadTintedBitmap(this.getResources(), R.drawable.emoji_5, PluginPanelView.themeColor)) ;
    emojiIcon6.setImageBitmap(BitmapLoader.loadTintedBitmap(this.getResources(), R.drawable.emoji_6, PluginPanelView.themeColor)) ;
    emojiIcon7.setImageBitmap(BitmapLoader.loadTintedBitmap(this.getResources(), R.drawable.emoji_7, PluginPanelView.themeColor)) ;
    emojiIcon8.setImageBitmap(BitmapLoader.loadTintedBitmap(this.getResources(), R.drawable.emoji_8, PluginPanelView.themeColor)) ;
    emojiIcon9.setImageBitmap(BitmapLoader.loadTintedBitmap(this.getResources(), R.drawable.emoji_9, PluginPanelView.themeColor)) ;

    // All ten buttons share this one listener, so onClick has to tell them apart by view id.
    emojiIcon0.setOnClickListener(this) ;
    emojiIcon1.setOnClickListener(this) ;
    emojiIcon2.setOnClickListener(this) ;
    emojiIcon3.setOnClickListener(this) ;
    emojiIcon4.setOnClickListener(this) ;
    emojiIcon5.setOnClickListener(this) ;
    emojiIcon6.setOnClickListener(this) ;
    emojiIcon7.setOnClickListener(this) ;
    emojiIcon8.setOnClickListener(this) ;
    emojiIcon9.setOnClickListener(this) ;
  }

  private  ImageView emojiIcon0  ;
  private  ImageView emojiIcon1  ;
  private  ImageView emojiIcon2  ;
  private  ImageView emojiIcon3  ;
  private  ImageView emojiIcon4  ;
  private  ImageView emojiIcon5  ;
  private  ImageView emojiIcon6  ;
  private  ImageView emojiIcon7  ;
  private  ImageView emojiIcon8  ;
  private  ImageView emojiIcon9  ;

  @Override public final void onClick(View view) {
    int  code = 0 ;
    // Codes rise by one per button, from 0x30 for emoji_0 to 0x39 for emoji_grid_icon_9; the
    // mapping depends only on the view id, not on the image shown.
    switch(view.getId()) {
    case R.id.emoji_0 : {
        code=0x30 ;
    }
    break ;

    case R.id.emoji_1 : {
        code=0x31 ;
    }
    break ;

    case R.id.emoji_2 : {
        code=0x32 ;
    }
    break ;

    case R.id.emoji_3 : {
        code=0x33 ;
    }
    break ;

    case R.id.emoji_4 : {
        code=0x34 ;
    }
    break ;

    case R.id.emoji_grid_icon_5 : {
        code=0x35 ;
    }
    break ;

    case R.id.emoji_grid_icon_6 : {
        code=0x36 ;
    }
    break ;

    case R.id.emoji_grid_icon_7 : {
        code=0x37 ;
    }
    break ;

    case R.id.emoji_grid_icon_8 : {
        code=0x38 ;
    }
    break ;

    case R.id.emoji_grid_icon_9 : {
        code=0x39 ;
    }
    break ;
    }


    // Press, code input and release go out in that order, the same sequence EmojiDownloadToolbar
    // uses for an Integer tag. Nothing is sent when the service was null at construction.
    if (this.keyboard != null) {
      keyboard.onPressKey(code, 0, true);
      keyboard.onCodeInput(code, -1, -1);
      keyboard.onReleaseKey(code, false);
    }

    return ;
  }
}
