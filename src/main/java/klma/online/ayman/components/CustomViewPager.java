/*
 * A ViewPager whose swiping can be switched off and whose page changes scroll for a fixed 350 ms.
 * The constructor swaps in FixedScroller by reflection. setPagingEnabled(false) makes both touch
 * handlers return false, so swipes are neither intercepted nor handled, while setCurrentItem from
 * code still changes pages.
 */
package klma.online.ayman.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

public class CustomViewPager extends ViewPager {

    private boolean pagingEnabled = true;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);

        initScroller();

    }

    //Uses reflection to replace the Scroller held in the field mScroller
    //of the ViewPager superclass with one of fixed duration.
    public void initScroller() {
        try {

            Field scroller = ViewPager.class.getDeclaredField("mScroller");

            scroller.setAccessible(true);
            // FixedScroller is an inner class, so it is built with this pager as its outer
            // instance.
            scroller.set(this, new CustomViewPager.FixedScroller(getContext()));

        } catch (Exception e) {
            // If the field cannot be found or set, the default scroller stays and only the scroll
            // duration differs.
            e.printStackTrace();
        }
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return pagingEnabled && super.onTouchEvent(event);
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }

    public class FixedScroller extends Scroller {

        public FixedScroller(Context context) {
            super(context, new DecelerateInterpolator());
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            // Ignore received duration, use fixed one instead
            super.startScroll(startX, startY, dx, dy, 350);
        }
    }
}
