/*
 * Drives a horizontal row of progress segments, one per story, and keeps a single cursor, current,
 * on the segment now running. setStoriesCount rebuilds the segments and setStoryDuration gives
 * each one its duration and end callback, so it must follow setStoriesCount; startStories then
 * starts segment 0. When the running segment ends, its callback starts the next one and calls
 * onNext, or after the last one sets complete and calls onComplete. skip, reverse, pause and
 * resume all act on the segment at current.
 */
package com.garrenor.stories;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of StoryProgressView segments, one a story, that fill one after another and tell the
 * listener when to show the next or the previous story and when all are done.
 */
public class StoriesProgressView extends LinearLayout {
    private static final int FILLED_COLOR = 0xFFFFFFFF;
    private static final int EMPTY_COLOR = 0x8CFFFFFF;

    private final List<StoryProgressView> segments = new ArrayList<>();
    private StoriesListener storiesListener;
    /**
     * -1 until a segment is started; skip, reverse, pause and resume do nothing while it is
     * negative.
     */
    private int current = -1;
    private boolean complete;

    public StoriesProgressView(Context context) {
        this(context, null);
    }

    public StoriesProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setStoriesCount(int storiesCount) {
        segments.clear();
        removeAllViews();
        // 2 dp on each side of a segment, so 4 dp between neighbours; at density 2.5 this rounds
        // 5.0 to 5 px.
        int gap = Math.round(2 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < storiesCount; i++) {
            StoryProgressView segment = new StoryProgressView(getContext(), FILLED_COLOR, EMPTY_COLOR);
            // Width 0 with weight 1 shares the row's width equally among the segments.
            LayoutParams params = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f);
            params.setMargins(gap, 0, gap, 0);
            segments.add(segment);
            addView(segment, params);
        }
    }

    public void setStoryDuration(long duration) {
        for (int i = 0; i < segments.size(); i++) {
            segments.get(i).setDuration(duration);
            // Each callback captures its own index so onEnd can tell which segment finished.
            segments.get(i).setCallback(callback(i));
        }
    }

    public void setStoriesListener(StoriesListener storiesListener) {
        this.storiesListener = storiesListener;
    }

    private StoryProgressView.ProgressCallback callback(final int index) {
        return new StoryProgressView.ProgressCallback() {
            @Override
            public void onStart() {
            }

            @Override
            public void onEnd() {
                // Ends of segments that are no longer current are ignored, so only the running
                // segment can advance the row.
                if (index != current) {
                    return;
                }
                // With 3 stories, the end of index 1 starts index 2; the end of index 2 fails 3 <
                // 3 and completes the row.
                if (index + 1 < segments.size()) {
                    if (storiesListener != null) {
                        storiesListener.onNext();
                    }
                    startSegment(index + 1);
                } else {
                    complete = true;
                    if (storiesListener != null) {
                        storiesListener.onComplete();
                    }
                }
            }
        };
    }

    /** Starts the first story. */
    public void startStories() {
        if (!segments.isEmpty()) {
            startSegment(0);
        }
    }

    private void startSegment(int index) {
        current = index;
        segments.get(index).start();
    }

    /** Fills the story on screen and moves on to the next one. */
    public void skip() {
        if (complete || current < 0) {
            return;
        }
        // Advancing is left to the segment's end callback; skip itself never moves current.
        segments.get(current).stop();
    }

    /** Empties the story on screen and goes back to the previous one (or restarts the first). */
    public void reverse() {
        if (complete || current < 0) {
            return;
        }
        // Clamped at 0, so on the first story the check below skips onPrev and that story simply
        // restarts.
        int previous = Math.max(current - 1, 0);
        // The current segment is hidden before the cursor moves back to the previous one.
        segments.get(current).hide();
        if (previous < current && storiesListener != null) {
            storiesListener.onPrev();
        }
        startSegment(previous);
    }

    public void pause() {
        if (current >= 0) {
            segments.get(current).pause();
        }
    }

    public void resume() {
        if (current >= 0) {
            segments.get(current).resume();
        }
    }

    public interface StoriesListener {
        void onNext();

        void onPrev();

        void onComplete();
    }
}
