package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Leaves a gap of the given number of dp after each item: below it in a vertical list
 * (RecyclerView.VERTICAL), beside it in a horizontal one (RecyclerView.HORIZONTAL).
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int spacing;

    public SpacingDecoration(Context context, int orientation, int spacing) {
        this.orientation = orientation;
        // dp becomes px once, here: 8 dp at density 2.625 gives 21 px.
        this.spacing = Math.round(spacing * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == RecyclerView.VERTICAL) {
            // Each item gets the gap, the last one included.
            outRect.bottom = spacing;
        } else {
            // Any orientation other than VERTICAL gets the gap on the right.
            outRect.right = spacing;
        }
    }
}
