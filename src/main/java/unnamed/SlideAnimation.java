/*
 * Moves the view a full screen width or height off toward the chosen side, then animates both
 * translations back to zero over the given duration.
 */
package unnamed;

import android.view.View;

/**
 * Slides one view in from a side of the screen to its place.
 */
public class SlideAnimation {
    public enum Direction { TOP, LEFT, RIGHT, BOTTOM }

    private final View view;
    private final Direction direction;
    /**
     * Milliseconds, as handed to ViewPropertyAnimator.setDuration.
     */
    private final long duration;

    public SlideAnimation(View view, Direction direction, long duration) {
        this.view = view;
        this.direction = direction;
        this.duration = duration;
    }

    long getDuration() {
        return duration;
    }

    void start() {
        // A null view makes start do nothing.
        if (view == null) {
            return;
        }
        int width = view.getResources().getDisplayMetrics().widthPixels;
        int height = view.getResources().getDisplayMetrics().heightPixels;
        switch (direction) {
            case TOP:
                view.setTranslationY(-height);
                break;
            case BOTTOM:
                view.setTranslationY(height);
                break;
            case LEFT:
                view.setTranslationX(-width);
                break;
            // RIGHT lands here: the view starts one screen width to the right.
            default:
                view.setTranslationX(width);
                break;
        }
        // Both axes animate to 0, so any earlier offset on the other axis is animated away as
        // well.
        view.animate().translationX(0).translationY(0).setDuration(duration).start();
    }
}
