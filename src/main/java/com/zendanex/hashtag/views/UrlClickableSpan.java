/*
 * Opens a link's URL with a view intent when its text is tapped.
 */
package com.zendanex.hashtag.views;

import android.content.Intent;
import android.net.Uri;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;

final class UrlClickableSpan extends ClickableSpan {
  UrlClickableSpan(HashTagResultView HashTagResultView, URLSpan urlSpan)
  {
    this.owner = HashTagResultView;
    this.span = urlSpan;
  }

  @Override
  public final void onClick(View widget) {
    Intent i = new Intent("android.intent.action.VIEW", Uri.parse(this.span.getURL()));
    // The view's context need not be an activity, so the new-task flag is added to let
    // startActivity run from it.
    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    this.owner.getContext().startActivity(i);
  }

  final URLSpan span;
  final HashTagResultView owner;
}
