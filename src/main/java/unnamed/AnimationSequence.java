package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs slide animations in steps: add puts an animation in the current step, where it runs
 * together with the others; then starts a new step that runs after the previous one has ended.
 */
public class AnimationSequence {
    private final List<List<SlideAnimation>> steps = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * If there is no step yet, add opens the first one.
     */
    public AnimationSequence add(SlideAnimation animation) {
        if (steps.isEmpty()) {
            steps.add(new ArrayList<>());
        }
        steps.get(steps.size() - 1).add(animation);
        return this;
    }

    /**
     * Always opens a new step, even when the current step is still empty.
     */
    public AnimationSequence then(SlideAnimation animation) {
        steps.add(new ArrayList<>());
        return add(animation);
    }

    public void start() {
        runStep(0);
    }

    private void runStep(int index) {
        if (index >= steps.size()) {
            return;
        }
        // The next step waits for this step's longest duration, measured from start. An empty step
        // moves on after 0 ms.
        long longest = 0;
        for (SlideAnimation animation : steps.get(index)) {
            animation.start();
            longest = Math.max(longest, animation.getDuration());
        }
        // Each call to start posts its own chain, so a second start overlaps the first.
        handler.postDelayed(() -> runStep(index + 1), longest);
    }
}
