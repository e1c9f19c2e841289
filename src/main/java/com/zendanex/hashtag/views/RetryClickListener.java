/*
 * Reloads the result view when its message panel is tapped, except for category 4, where a tap
 * does nothing.
 */
package com.zendanex.hashtag.views;

import android.view.View;

final class RetryClickListener implements View.OnClickListener {
  RetryClickListener(HashTagResultView HashTagResultView)
  {
    this.owner = HashTagResultView;
  }

  @Override
  public final void onClick(View view) {
    if (4 != this.owner.category)
      this.owner.loadData();
  }

  final HashTagResultView owner;
}
