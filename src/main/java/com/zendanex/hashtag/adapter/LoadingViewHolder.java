/*
 * Holds the spinner of the trailing loading row; BaseHashtagAdapter makes it indeterminate and
 * tints it on bind.
 */
package com.zendanex.hashtag.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import com.zendanex.hashtag.ViewIds;

public final class LoadingViewHolder extends RecyclerView.ViewHolder {
    ProgressBar progressBar;

    public LoadingViewHolder(View view) {
        super(view);
        progressBar = (ProgressBar) view.findViewById(ViewIds.loadingProgress);
    }
}
