package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/social_media_horizental, made by LayoutBinderMapper for that layout's tag.
 */
public class SocialMediaHorizentalBindingImpl extends SocialMediaHorizentalBinding {
    public SocialMediaHorizentalBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The layout has no binding variables, so no local fields are observed.
        super(bindingComponent, root, 0);
    }
}
