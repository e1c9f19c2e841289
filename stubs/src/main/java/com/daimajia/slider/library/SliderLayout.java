// Stand-in for the banner slider of the obfuscated AndroidImageSlider fork that the app was built with (the
// upstream library's SliderLayout has none of these members). Own code: a ViewPager over the slides' views
// with a timed auto cycle.
package com.daimajia.slider.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.daimajia.slider.library.b.a_2;

import java.util.ArrayList;
import java.util.List;

public class SliderLayout extends FrameLayout {
    private final ViewPager pager;
    private final List<a_2> slides = new ArrayList<a_2>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long duration;
    private View refreshParent;

    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return slides.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = slides.get(position).a();
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    };

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (slides.size() > 1) {
                pager.setCurrentItem((pager.getCurrentItem() + 1) % slides.size(), true);
            }
            handler.postDelayed(this, duration);
        }
    };

    public SliderLayout(Context context) {
        this(context, null);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                // the pull-to-refresh parent must not take a horizontal swipe
                if (refreshParent != null) {
                    refreshParent.setEnabled(state == ViewPager.SCROLL_STATE_IDLE);
                }
            }
        });
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** The pull-to-refresh layout that is disabled while a slide is dragged. */
    public void a(View parent) {
        refreshParent = parent;
    }

    /** Adds the slides. */
    public void a(List<? extends a_2> list) {
        slides.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /** Starts the auto cycle: first move after delay, then every duration ms. */
    public void a(long delay, long duration, boolean autoRecover) {
        handler.removeCallbacks(next);
        this.duration = duration;
        handler.postDelayed(next, delay);
    }

    /** Stops the auto cycle. */
    public void b() {
        handler.removeCallbacks(next);
    }

    /** Removes all slides. */
    public void c() {
        slides.clear();
        adapter.notifyDataSetChanged();
    }
}
