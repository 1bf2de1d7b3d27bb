/*
 * Holds the views of the view_profile layout for another player's profile. Each view is looked up
 * once by id under the root view when a subclass is constructed. The social links block is an
 * included layout, so it gets its own nested binding, built on the view found under social_links.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.haipq.android.flagkit.FlagImageView;

import klma.online.ayman.R;

/**
 * Binding of the view_profile layout: the views of another player's profile screen.
 */
public abstract class ViewProfileBinding extends ViewDataBinding {
    /**
     * The buttons are typed as plain View, so the layout may use any view class for them, and
     * callers get only View methods without a cast.
     */
    public final View addFriendButton;
    public final View backButton;
    public final FlagImageView countryFlag;
    public final TextView nameText;
    public final ImageView profileImage;
    public final View profileLayout;
    public final RatingBar ratingBar;
    public final View reportButton;
    public final TextView roundsText;
    public final ProgressBar scoreProgress;
    public final TextView scoreText;
    public final SocialMediaHorizentalBinding socialLinks;
    public final TextView winningsText;

    protected ViewProfileBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        addFriendButton = root.findViewById(R.id.add_friend_button);
        backButton = root.findViewById(R.id.back_button);
        countryFlag = root.findViewById(R.id.country_flag);
        nameText = root.findViewById(R.id.name_text);
        profileImage = root.findViewById(R.id.profile_image);
        profileLayout = root.findViewById(R.id.profile_layout);
        ratingBar = root.findViewById(R.id.rating_bar);
        reportButton = root.findViewById(R.id.report_button);
        roundsText = root.findViewById(R.id.rounds_text);
        scoreProgress = root.findViewById(R.id.score_progress);
        scoreText = root.findViewById(R.id.score_text);
        // Wraps the included social links view in its own binding and passes on this binding's
        // component; like every other field, the lookup happens once, here.
        socialLinks = new SocialMediaHorizentalBindingImpl(bindingComponent, root.findViewById(R.id.social_links));
        winningsText = root.findViewById(R.id.winnings_text);
    }
}
