/*
 * Draws one progress bar from an inflated layout with a back view and a front view, each colored
 * from the constructor. start() scales the front view horizontally from zero to full width over
 * duration milliseconds and reports the start and the end to a ProgressCallback. pause() and
 * resume() work through PausableScaleAnimation, which holds the elapsed time fixed while paused by
 * moving the animation's start time on each frame. stop() and reset() cancel the animation and
 * report the end, and reset also removes the scale. hide() cancels without reporting and hides the
 * front view.
 */
package com.garrenor.stories;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.Transformation;
import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;

/**
 * Both constructors need two color ints, so there is no (Context, AttributeSet) constructor for
 * XML inflation; the annotation silences the lint check that asks for one.
 */
@SuppressLint("ViewConstructor")
public final class StoryProgressView extends FrameLayout {
    private final View backView;
    private final View frontView;
    private ProgressCallback callback;
    /**
     * In milliseconds, and read only when start() builds an animation, so a change made mid-run
     * affects only the next start.
     */
    private long duration = 2000;
    /**
     * Null until the first start(), so pause(), resume() and hide() do nothing before then; each
     * start() replaces it.
     */
    private PausableScaleAnimation animation;

    public StoryProgressView(final Context context, final int firstColor, final int secondColor) {
        this(context, null, firstColor, secondColor);
    }

    public StoryProgressView(final Context context, final AttributeSet attrs, final int firstColor,
                      final int secondColor) {
        super(context, attrs);
        // The layout is inflated with this view as parent, so the two views found below are its
        // children; their null checks let construction go on if the layout lacks either id.
        LayoutInflater.from(context).inflate(LayoutIds.pausable_progress, this);
        frontView = findViewById(ViewIds.front_progress);
        backView = findViewById(ViewIds.back_progress);

        if (backView != null) {
            backView.setBackgroundColor(secondColor);
        }
        if (frontView != null) {
            frontView.setBackgroundColor(firstColor);
        }
    }

    public static final ProgressCallback getCallback(StoryProgressView view) {
        return view.callback;
    }

    public static final View getFrontView(StoryProgressView view) {
        return view.frontView;
    }

    public final void setCallback(ProgressCallback callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        this.callback = callback;
    }

    public final void setDuration(final long duration) {
        this.duration = duration;
    }

    public final void start() {
        // X grows from 0 to 1 around an absolute pivot of 0, the left edge, while Y stays at 1.
        // With the linear interpolator, 1000 ms into a 2000 ms run the front view covers the left
        // half.
        animation = new PausableScaleAnimation(0f, 1f, 1f, 1f, Animation.ABSOLUTE, 0f,
                Animation.RELATIVE_TO_SELF, 0f);
        if (animation != null) {
            animation.setDuration(duration);
        }
        if (animation != null) {
            animation.setInterpolator(new LinearInterpolator());
        }
        if (animation != null) {
            // onAnimationStart makes the front view visible again, undoing hide(), before it calls
            // onStart; onAnimationEnd passes a natural finish on as onEnd.
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(final Animation animation) {
                    Intrinsics.checkNotNullParameter(animation, "animation");
                    View front = getFrontView(StoryProgressView.this);
                    if (front != null) {
                        front.setVisibility(View.VISIBLE);
                    }

                    if (getCallback(StoryProgressView.this) != null) {
                        getCallback(StoryProgressView.this).onStart();
                    }
                }

                @Override
                public void onAnimationEnd(final Animation animation) {
                    Intrinsics.checkNotNullParameter(animation, "animation");
                    if (getCallback(StoryProgressView.this) != null) {
                        getCallback(StoryProgressView.this).onEnd();
                    }
                }

                @Override
                public void onAnimationRepeat(final Animation animation) {
                    Intrinsics.checkNotNullParameter(animation, "animation");
                }
            });
        }
        if (animation != null) {
            // Keeps the final scale of 1 after the end, so a finished bar stays full instead of
            // snapping back.
            animation.setFillAfter(true);
        }

        if (frontView != null) {
            frontView.startAnimation(animation);
        }
    }

    /**
     * Only raises a flag; the freeze takes effect in getTransformation on the following frames.
     */
    public final void pause() {
        if (animation != null) {
            animation.pause();
        }
    }

    public final void resume() {
        if (animation != null) {
            animation.resume();
        }
    }

    public final void stop() {
        cancelAnimation();
    }

    /**
     * cancelAnimation reports the end, and clearAnimation then drops the kept transformation, so
     * the front view is drawn unscaled at its laid-out width.
     */
    public final void reset() {
        cancelAnimation();
        if (frontView != null) {
            frontView.clearAnimation();
        }
        if (frontView != null) {
            frontView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Unlike stop(), no onEnd is reported, because the listener is removed before cancel and the
     * callback is never called.
     */
    public final void hide() {
        if (animation != null) {
            animation.setAnimationListener(null);
        }
        if (animation != null) {
            animation.cancel();
        }
        if (frontView != null) {
            frontView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Removing the listener first keeps cancel() from reporting the end through onAnimationEnd, so
     * onEnd comes once, from the last line. That line runs even when no animation was ever
     * started.
     */
    private void cancelAnimation() {
        if (animation != null) {
            animation.setAnimationListener(null);
        }
        if (animation != null) {
            animation.cancel();
        }
        if (callback != null) callback.onEnd();
    }

    public interface ProgressCallback {
        void onStart();
        void onEnd();
    }

    private final class PausableScaleAnimation extends ScaleAnimation {

        private long pauseOffset;
        private boolean paused;

        public PausableScaleAnimation(final float fromX, final float toX, final float fromY,
                               final float toY, final int pivotXType,
                               final float pivotXValue, final int pivotYType,
                               final float pivotYValue) {
            super(fromX, toX, fromY, toY, pivotXType, pivotXValue, pivotYType, pivotYValue);
        }

        /**
         * A repeated pause is ignored so that the offset already captured survives; otherwise the
         * offset is cleared for the next frame to capture.
         */
        public final void pause() {
            if (paused) return;

            pauseOffset = 0;
            paused = true;
        }

        /**
         * The start time keeps its last shifted value, so progress continues from where it froze.
         */
        public final void resume() {
            paused = false;
        }

        @Override
        public boolean getTransformation(final long currentTime, final Transformation outTransformation,
                                         final float scale) {
            Intrinsics.checkNotNullParameter(outTransformation, "outTransformation");
            // While paused, keep shifting the start time so the progress stays frozen
            if (paused && pauseOffset == 0) {
                // Example: the animation started at 1000 and is paused, and the first frame at
                // 1800 captures 800; a frame at 2500 then moves the start to 1700, so elapsed
                // stays 800 and with 2000 ms the scale stays at 0.4.
                pauseOffset = currentTime - getStartTime();
            }

            if (paused) {
                setStartTime(currentTime - pauseOffset);
            }

            return super.getTransformation(currentTime, outTransformation, scale);
        }
    }
}
