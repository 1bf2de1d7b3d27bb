package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import klma.online.ayman.activites.ActivityFriends;

/**
 * Swiping a friend row sideways asks the friends adapter to confirm removing that friend. The
 * adapter is the one that bound the swiped row, so a callback made for an earlier load of the
 * list still acts on the list shown.
 */
public class SwipeToDeleteCallback extends ItemTouchHelper.SimpleCallback {

    /**
     * Neither argument is kept. onSwiped reads the adapter from each swiped holder, so a callback
     * made for an older list still removes from the list now bound.
     */
    public SwipeToDeleteCallback(ActivityFriends.FriendsAdapter adapter, Context context) {
        // Drag flags are 0, so rows cannot be reordered. A swipe to the left or to the right both
        // ask to remove.
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    /**
     * The position is the one in the adapter that bound this holder, read at the moment of the
     * swipe.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        ((ActivityFriends.FriendsAdapter) viewHolder.getBindingAdapter()).confirmRemove(viewHolder.getBindingAdapterPosition());
    }
}
