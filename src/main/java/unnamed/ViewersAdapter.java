/*
 * Binds one row per viewer of a story: the name, the avatar loaded through AppHelper, and a
 * reaction label. The label is picked from a fixed word table by the index that the viewer's react
 * value holds. A react value that is missing, not a number or outside the table hides the label
 * instead.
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
import klma.online.ayman.models.seen_model;
import klma.online.ayman.utils.AppHelper;

/**
 * The list of who has seen a story (shown to its owner), with the reaction each viewer sent.
 */
public class ViewersAdapter extends RecyclerView.Adapter<ViewersAdapter.ViewerViewHolder> {
    /** The words for the emoji indexes the story screen sends. */
    private static final String[] REACTIONS = {"عظيم!", "هاها", "احبه", "مصدوم!", "حزين!", "حماااس!!!"};

    private final Context context;
    /**
     * Kept as passed, not copied, so getItemCount and binding read the list as it stands at the
     * time.
     */
    private final List<seen_model.SeenListBean> viewers;

    public ViewersAdapter(Context context, List<seen_model.SeenListBean> viewers) {
        this.context = context;
        this.viewers = viewers;
    }

    @Override
    public ViewerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewer_item, parent, false);
        return new ViewerViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewerViewHolder holder, int position) {
        seen_model.SeenListBean viewer = viewers.get(position);
        holder.nameText.setText(viewer.getName());
        AppHelper.loadImage(context, holder.avatarView, viewer.getAvatar());
        String reaction = reactionText(viewer.getReact());
        holder.reactText.setText(reaction);
        // Visibility is set on every bind because rows are recycled; otherwise a row hidden for a
        // viewer without a reaction would stay hidden for the next viewer bound into it.
        holder.reactText.setVisibility(reaction == null ? View.GONE : View.VISIBLE);
    }

    /**
     * Turns a react string into its word: "2" gives the third entry, while null, "abc", "-1" or
     * "6" throw during parsing or indexing and give null.
     */
    private static String reactionText(String react) {
        try {
            return REACTIONS[Integer.parseInt(react)];
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public int getItemCount() {
        return viewers.size();
    }

    public static class ViewerViewHolder extends RecyclerView.ViewHolder {
        final ImageView avatarView;
        final TextView nameText;
        final TextView reactText;

        public ViewerViewHolder(View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.avatar);
            nameText = itemView.findViewById(R.id.name);
            reactText = itemView.findViewById(R.id.react);
        }
    }
}
