/*
 * Caches the left and right image and title views of a two-item category row, so CategoryAdapter
 * can bind them without repeated lookups. The adapter hides the right pair when a row has only one
 * item.
 */
package com.android.inputmethod.online;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

final class PairViewHolder
        extends RecyclerView.ViewHolder
{
    ImageView leftImage;
    ImageView rightImage;
    TextView leftTitle;
    TextView rightTitle;
    final ThemeCategoryFragment owner;

    public PairViewHolder(ThemeCategoryFragment owner, View itemView) {
        super(itemView);
        this.owner = owner;
        leftImage = (ImageView) itemView.findViewById(R.id.image_left);
        leftTitle = (TextView) itemView.findViewById(R.id.title_left);
        rightImage = (ImageView) itemView.findViewById(R.id.image_right);
        rightTitle = (TextView) itemView.findViewById(R.id.title_right);
    }
}
