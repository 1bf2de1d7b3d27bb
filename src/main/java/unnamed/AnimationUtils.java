package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Entrance animation of a list row: it slides in from the side and fades in, later rows a little
 * later. Type 0 (power-save mode) means no animation; position -1 means the list has been
 * scrolled, so the row comes in at once.
 */
public class AnimationUtils {
    private static final long STEP = 150;

    public static void animate(View view, int position, int type) {
        if (type == 0) {
            return;
        }
        // The row starts half a screen width to the left.
        float offset = -view.getResources().getDisplayMetrics().widthPixels / 2f;
        // Hidden and offset before the delay, so the row stays out of sight until its turn.
        view.setTranslationX(offset);
        view.setAlpha(0f);
        ObjectAnimator slide = ObjectAnimator.ofFloat(view, "translationX", offset, 0f);
        ObjectAnimator fade = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(slide, fade);
        // Row n waits (n + 1) × 150 ms; for example, row 2 starts after 450 ms. Every row then
        // takes 300 ms.
        set.setStartDelay(position < 0 ? 0 : (position + 1) * STEP);
        set.setDuration(2 * STEP);
        set.start();
    }
}
