/*
 * Looks up the three button views in the root once, at construction, and exposes them as final
 * fields; the subclass supplies the local field count.
 */
package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import klma.online.ayman.R;

/**
 * Binding of the social_media_horizental layout: its facebook, instagram and twitter buttons.
 */
public abstract class SocialMediaHorizentalBinding extends ViewDataBinding {
    public final View facebookButton;
    public final View instagramButton;
    public final View twitterButton;

    /**
     * Each field is null if the root has no view with that id.
     */
    protected SocialMediaHorizentalBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
        facebookButton = root.findViewById(R.id.facebook_button);
        instagramButton = root.findViewById(R.id.instagram_button);
        twitterButton = root.findViewById(R.id.twitter_button);
    }
}
