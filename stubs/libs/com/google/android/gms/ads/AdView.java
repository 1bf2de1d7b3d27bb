// Stand-in for play-services-ads' AdView (library not served; no ad service is rebuilt): an empty
// banner frame in which nothing ever loads.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Nothing loads: there is no ad service. */
    public void loadAd(AdRequest request) {
    }
}
