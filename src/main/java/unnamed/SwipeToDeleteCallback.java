package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import klma.online.ayman.activites.ActivityFriends;

/**
 * Swiping a friend row sideways asks the friends adapter to confirm removing that friend.
 */
public class SwipeToDeleteCallback extends ItemTouchHelper.SimpleCallback {
    private final ActivityFriends.FriendsAdapter adapter;

    public SwipeToDeleteCallback(ActivityFriends.FriendsAdapter adapter, Context context) {
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.adapter = adapter;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        adapter.confirmRemove(viewHolder.getAdapterPosition());
    }
}
