/*
 * Backs a RecyclerView of avatar images taken from a list of drawable ids. Each row inflates
 * avatar_item and shows its id with setImageResource. On a tap, the row reports the view, the id
 * and the current adapter position to the listener set by setOnItemClickListener; with no
 * listener, taps are ignored. The list is held, not copied, so the owner must notify the adapter
 * after changing it.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import klma.online.ayman.R;

/**
 * Grid of avatar pictures; a tap hands the chosen drawable id to the listener.
 */
public class AvatarAdapter extends RecyclerView.Adapter<AvatarAdapter.AvatarHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, Integer avatarId, int position);
    }

    private final Context context;
    private final List<Integer> avatars;
    private OnItemClickListener listener;

    public AvatarAdapter(Context context, List<Integer> avatars) {
        this.context = context;
        this.avatars = avatars;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public AvatarHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.avatar_item, parent, false);
        return new AvatarHolder(view);
    }

    @Override
    public void onBindViewHolder(AvatarHolder holder, int position) {
        // The id is read at bind time and captured by the click handler, while the position is
        // read again at tap time, since the row may have moved since binding.
        final Integer avatarId = avatars.get(position);
        holder.image.setImageResource(avatarId);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // getAdapterPosition gives NO_POSITION (-1) if the row is being removed when
                    // the tap arrives.
                    listener.onItemClick(v, avatarId, holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return avatars.size();
    }

    static class AvatarHolder extends RecyclerView.ViewHolder {
        final ImageView image;

        AvatarHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.avatar_image);
        }
    }
}
