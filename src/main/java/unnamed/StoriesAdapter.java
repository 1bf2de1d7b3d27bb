/*
 * Binds each story in the list into a story_item row with its name and avatar. Taps go to the
 * listener given at construction, together with the row's avatar ImageView. The list is kept as
 * given and read at bind and count time, so changes to it show only after the adapter is notified.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import klma.online.ayman.R;
import klma.online.ayman.models.friends;
import klma.online.ayman.utils.AppHelper;

/**
 * The row of story avatars above the friends list; a tap hands the story and its avatar view to
 * the listener.
 */
public class StoriesAdapter extends RecyclerView.Adapter<StoriesAdapter.StoryViewHolder> {
    private final Context context;
    private final List<friends.StoriesBean> stories;
    /**
     * Called on every tap without a null check, so it must not be null.
     */
    private final OnStoryClickListener listener;

    public StoriesAdapter(Context context, List<friends.StoriesBean> stories, OnStoryClickListener listener) {
        this.context = context;
        this.stories = stories;
        this.listener = listener;
    }

    @Override
    public StoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.story_item, parent, false);
        return new StoryViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final StoryViewHolder holder, int position) {
        // The story is captured by the click lambda, and each bind sets a new lambda, so a
        // recycled holder always reports its current story.
        final friends.StoriesBean story = stories.get(position);
        holder.nameText.setText(story.getName());
        AppHelper.loadImage(context, holder.avatarView, story.getAvatar());
        // The holder's own avatarView is passed, so the receiver gets the exact view shown in the
        // tapped row.
        holder.itemView.setOnClickListener(v -> listener.onStoryClick(story, holder.avatarView));
    }

    @Override
    public int getItemCount() {
        return stories.size();
    }

    public interface OnStoryClickListener {
        void onStoryClick(friends.StoriesBean story, ImageView view);
    }

    public static class StoryViewHolder extends RecyclerView.ViewHolder {
        /**
         * Both views are found once per holder and reused on every later bind.
         */
        final ImageView avatarView;
        final TextView nameText;

        public StoryViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.avatar);
            nameText = itemView.findViewById(R.id.name);
        }
    }
}
