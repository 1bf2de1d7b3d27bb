/*
 * Binds each leaderboard entry into a score_row view, showing its index plus one as the rank. Each
 * position is animated the first time it is bound, with the stagger index set to its position
 * until the user first scrolls. When setting the avatar or flag throws, the row falls back to a
 * placeholder image or a hidden flag.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.haipq.android.flagkit.FlagImageView;

import java.util.List;

import klma.online.ayman.R;
import klma.online.ayman.models.scores;
import klma.online.ayman.utils.AppHelper;

/**
 * Rows of the leaderboard: rank, avatar, name, flag and score of each player, in the order given.
 */
public class ScoresAdapter extends RecyclerView.Adapter<ScoresAdapter.ViewHolder> {
    private final List<scores.ScoresBean> items;
    private final Context context;
    /**
     * Handed unchanged to AnimationUtils.animate with each animated row.
     */
    private final int columns;
    /**
     * Highest position animated so far; it starts at -1 so that position 0 animates on its first
     * bind.
     */
    private int lastAnimatedPosition = -1;
    /**
     * Set false by the first scroll state change and never set back, after which rows animate with
     * index -1 instead of their position.
     */
    private boolean animateItems = true;

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView rankText;
        public ImageView avatarView;
        public TextView nameText;
        public FlagImageView flagView;
        public TextView scoreText;

        public ViewHolder(View itemView) {
            super(itemView);
            rankText = itemView.findViewById(R.id.rank);
            avatarView = itemView.findViewById(R.id.avatar);
            nameText = itemView.findViewById(R.id.name);
            flagView = itemView.findViewById(R.id.flag);
            scoreText = itemView.findViewById(R.id.score);
        }
    }

    public ScoresAdapter(List<scores.ScoresBean> items, Context context, int columns) {
        this.items = items;
        this.context = context;
        this.columns = columns;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.score_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        scores.ScoresBean item = items.get(position);
        // The rank comes only from list position (index 0 shows 1), so the list must arrive
        // already sorted by score.
        holder.rankText.setText(String.valueOf(position + 1));
        holder.nameText.setText(item.getName());
        holder.scoreText.setText(item.getScore());
        // Any exception from loading the avatar falls back to the bundled avatar drawable.
        try {
            AppHelper.loadImage(context, holder.avatarView, item.getAvatar());
        } catch (Exception e) {
            holder.avatarView.setImageResource(R.drawable.avatar);
        }
        try {
            // Set visible first because a recycled holder may still be hidden from an earlier row
            // whose country code threw.
            holder.flagView.setVisibility(View.VISIBLE);
            holder.flagView.setCountryCode(item.getCountry());
        } catch (Exception e) {
            holder.flagView.setVisibility(View.GONE);
        }
        // Binding positions 0 to 4 and then scrolling back to 2 leaves lastAnimatedPosition at 4,
        // so row 2 is not animated again.
        if (position > lastAnimatedPosition) {
            AnimationUtils.animate(holder.itemView, animateItems ? position : -1, columns);
            lastAnimatedPosition = position;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Fires on any scroll state change, including the start of a drag, so one touch
                // scroll ends the staggering.
                animateItems = false;
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        super.onAttachedToRecyclerView(recyclerView);
    }
}
