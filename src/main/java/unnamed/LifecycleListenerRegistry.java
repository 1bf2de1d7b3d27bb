/*
 * Holds weakly referenced lifecycle listeners and passes start, stop and destroy signals on to
 * them, remembering the last state so late listeners catch up.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.util.Util;

class LifecycleListenerRegistry implements Lifecycle {
    /**
     * Weak keys let a listener that is no longer referenced elsewhere drop out without being
     * removed.
     */
    private final Set<LifecycleListener> listeners = Collections.newSetFromMap(new WeakHashMap<>());

    private boolean isStopped;
    private boolean isDestroyed;

    @Override
    public void addListener(LifecycleListener listener) {
        listeners.add(listener);

        // A late listener gets the current state at once, and destroyed wins over stopped.
        if (isDestroyed) {
            listener.onDestroy();
        } else if (isStopped) {
            listener.onStop();
        } else {
            listener.onStart();
        }
    }

    void dispatchDestroy() {
        isDestroyed = true;
        for (LifecycleListener lifecycleListener : Util.getSnapshot(listeners)) {
            lifecycleListener.onDestroy();
        }
    }

    void dispatchStop() {
        isStopped = true;
        for (LifecycleListener lifecycleListener : Util.getSnapshot(listeners)) {
            lifecycleListener.onStop();
        }
    }

    void dispatchStart() {
        isStopped = false;
        for (LifecycleListener lifecycleListener : Util.getSnapshot(listeners)) {
            lifecycleListener.onStart();
        }
    }
}
