// Stand-in for LoopingViewPager (library not served): a ViewPager that, between
// resumeAutoScroll() and pauseAutoScroll(), moves to the next page every `interval` ms and wraps
// from the last page to the first.
package com.asksira.loopingviewpager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class LoopingViewPager extends ViewPager {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private int interval = 5000;
    private boolean autoScrolling;

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (adapter != null && adapter.getCount() > 1) {
                setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
            }
            handler.postDelayed(this, interval);
        }
    };

    public LoopingViewPager(Context context) {
        super(context);
    }

    public LoopingViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Milliseconds between two pages; 0 or less turns auto-scroll off. */
    public void setInterval(int interval) {
        this.interval = interval;
        if (autoScrolling) {
            resumeAutoScroll();
        }
    }

    public void pauseAutoScroll() {
        autoScrolling = false;
        handler.removeCallbacks(nextPage);
    }

    public void resumeAutoScroll() {
        handler.removeCallbacks(nextPage);
        autoScrolling = interval > 0;
        if (autoScrolling) {
            handler.postDelayed(nextPage, interval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }
}
