/*
 * Binds the category rows held in ThemeCategoryFragment.rows to a RecyclerView. A row whose first
 * item has picType "1" gets a full-width holder, and a row whose first item has picType "0" gets a
 * two-slot holder. Each bound image gets a click listener that logs the category name and the
 * 1-based row index. The listener then starts CategoryDetailActivity with the category's id, its
 * name and the names of all categories in row order. The adapter holds no data of its own, so the
 * fragment must call notifyDataSetChanged after rebuilding rows.
 */
package com.android.inputmethod.online;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.android.inputmethod.online.model.ThemeCategory;
import com.bralerix.inputmethod.analytics.AnalyticsLogger;
import com.bralerix.utils.BitmapLoader;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

final class CategoryAdapter
        extends RecyclerView.Adapter
{
    private Context context;
    final ThemeCategoryFragment owner;

    public CategoryAdapter(ThemeCategoryFragment owner, Context ctx) {
        this.owner = owner;
        context = ctx;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from the first item's picType: 1 for the single layout, 0 for the
        // pair layout. Rows built by the fragment only hold those two picTypes. A position past
        // the end or any other picType yields -1.
        if (owner.rows.size() > position && owner.rows.get(position).get(0).getPicType().equals("1")) {
            return 1;
        } else if (owner.rows.size() > position && owner.rows.get(position).get(0).getPicType().equals("0")) {
            return 0;
        }
        return -1;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // A null holder or a position past the end of rows leaves the holder unbound.
        if (viewHolder == null || position >= owner.rows.size()) { return; }

        if (viewHolder instanceof SingleViewHolder) {
            // A single row holds exactly one category, at index 0.
            final ThemeCategory item = owner.rows.get(position).get(0);
            ((SingleViewHolder) viewHolder).title.setText(item.getName());
            loadImage(item.getPic(), ((SingleViewHolder) viewHolder).image);
            ((SingleViewHolder) viewHolder).image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item != null) {
                        Map<String, String> map = new HashMap<>();
                        map.put("n", item.getName());
                        // The analytics index is the row position plus one, so the first row
                        // reports "1". Both items of a pair row report the same index.
                        map.put("i", "" + (position + 1));
                        AnalyticsLogger.logEvent(owner.getActivity(), "theme_category", "category_name", "item", map);
                        Intent intent = new Intent(owner.getActivity() , CategoryDetailActivity.class);
                        intent.putExtra("category_id", item.getId());
                        intent.putExtra("category_name", item.getName());

                        // Names are joined with a trailing comma, the last comma is removed, and
                        // the string is split back. For example, rows [[A],[B,C]] give
                        // {"A","B","C"}.
                        StringBuffer sb = new StringBuffer();
                        // collect the names of all categories
                        if (owner.rows != null && owner.rows.size() > 0) {
                            for (int i = 0; i < owner.rows.size(); i++) {
                                for (int j = 0; j < owner.rows.get(i).size(); j++) {
                                    sb.append(owner.rows.get(i).get(j).getName() + ",");
                                }
                            }
                        }
                        String[] categoryNames = sb.deleteCharAt(sb.length() - 1).toString().split(",");
                        intent.putExtra("categoryNames", categoryNames);
                        owner.startActivity(intent);
                    }
                }
            });
        } else if (viewHolder instanceof PairViewHolder) {
            // The left slot shows the first item of the pair row, and its listener repeats the
            // single-row flow for that item.
            final ThemeCategory item = owner.rows.get(position).get(0);
            if (item != null) {
                ((PairViewHolder) viewHolder).leftTitle.setText(item.getName());
                loadImage(item.getPic(), ((PairViewHolder) viewHolder).leftImage);
                ((PairViewHolder) viewHolder).leftImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (item != null) {
                            Map<String, String> map = new HashMap<>();
                            map.put("n", item.getName());
                            map.put("i", "" + (position + 1));
                            AnalyticsLogger.logEvent(owner.getActivity(), "theme_category", "category_name", "item", map);
                            Intent intent = new Intent(owner.getActivity() , CategoryDetailActivity.class);
                            intent.putExtra("category_id", item.getId());
                            intent.putExtra("category_name", item.getName());
                            StringBuffer sb = new StringBuffer();
                            // collect the names of all categories
                            if (owner.rows != null && owner.rows.size() > 0) {
                                for (int i = 0; i < owner.rows.size(); i++) {
                                    for (int j = 0; j < owner.rows.get(i).size(); j++) {
                                        sb.append(owner.rows.get(i).get(j).getName() + ",");
                                    }
                                }
                            }
                            String[] categoryNames = sb.deleteCharAt(sb.length() - 1).toString().split(",");
                            intent.putExtra("categoryNames", categoryNames);
                            owner.startActivity(intent);
                        }
                    }
                });
            }

            // A pair row holds one item when the secondary list had an odd count, and the right
            // views are then hidden. They are made visible again when a recycled holder is bound
            // to a full row.
            if (owner.rows.get(position).size() == 2) {
                final ThemeCategory secondItem = owner.rows.get(position).get(1);

                if (secondItem != null) {
                    ((PairViewHolder) viewHolder).rightTitle.setText(secondItem.getName());
                    loadImage(secondItem.getPic(), ((PairViewHolder) viewHolder).rightImage);
                    ((PairViewHolder) viewHolder).rightImage.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (secondItem != null) {
                                Map<String, String> map = new HashMap<>();
                                map.put("n", secondItem.getName());
                                map.put("i", "" + (position + 1));
                                AnalyticsLogger.logEvent(owner.getActivity(), "theme_category", "category_name", "item", map);
                                Intent intent = new Intent(owner.getActivity(), CategoryDetailActivity.class);
                                intent.putExtra("category_id", secondItem.getId());
                                intent.putExtra("category_name", secondItem.getName());
                                StringBuffer sb = new StringBuffer();
                                // collect the names of all categories
                                if (owner.rows != null && owner.rows.size() > 0) {
                                    for (int i = 0; i < owner.rows.size(); i++) {
                                        for (int j = 0; j < owner.rows.get(i).size(); j++) {
                                            sb.append(owner.rows.get(i).get(j).getName() + ",");
                                        }
                                    }
                                }
                                String[] categoryNames = sb.deleteCharAt(sb.length() - 1).toString().split(",");
                                intent.putExtra("categoryNames", categoryNames);
                                owner.startActivity(intent);
                            }
                        }
                    });
                    ((PairViewHolder) viewHolder).rightImage.setVisibility(View.VISIBLE);
                    ((PairViewHolder) viewHolder).rightTitle.setVisibility(View.VISIBLE);
                }
            } else {
                ((PairViewHolder) viewHolder).rightTitle.setVisibility(View.GONE);
                ((PairViewHolder) viewHolder).rightImage.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        // This parameter carries the view type from getItemViewType, not an adapter position: 1
        // inflates the primary layout and 0 the secondary one.
        if (position == 1) {
            return new SingleViewHolder(owner, LayoutInflater
                    .from(viewGroup.getContext())
                    .inflate(R.layout.theme_item_primary, viewGroup, false));
        } else if (position == 0) {
            return new PairViewHolder(owner, LayoutInflater
                    .from(viewGroup.getContext())
                    .inflate(R.layout.theme_item_secondary, viewGroup, false));
        } else {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        // The count reads rows directly, so it changes as soon as the fragment rebuilds the list.
        return owner.rows.size();
    }

    private void loadImage(String url, ImageView imageView) {
        // The image is requested with the shared display options from BitmapLoader. Every override
        // in the listener only calls through to the superclass, so loading behaves as the base
        // listener does.
        owner.imageLoader.a(url, imageView,
                BitmapLoader.getDisplayOptions(), new com.b.a.b.f.d() {
                    @Override
                    public final void a(String url, View view, Bitmap bitmap, File file) {
                        super.a(url, view, bitmap, file);
                    }

                    @Override
                    public final void onLoadingCancelled(String url, View view) {
                        super.onLoadingCancelled(url, view);
                    }

                    @Override
                    public final void onLoadingFailed(String url, View view, com.b.a.b.a.b_2 cause) {
                        new StringBuilder("onLoadingFailed  ").append(cause);
                        super.onLoadingFailed(url, view, cause);
                    }

                    @Override
                    public final void onLoadingStarted(String url, View view) {
                        super.onLoadingStarted(url, view);
                    }
                });
    }
}
