package com.garrenor.stories;

import klma.online.ayman.R;

/** Layout ids of the stories module. */
public final class LayoutIds {

    /**
     * Exposes the app's layout under the stories module's own name.
     */
    public static final int pausable_progress = R.layout.pausable_progress;
}
