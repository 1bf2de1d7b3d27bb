package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout-v21/view_profile, made by LayoutBinderMapper for that layout's tag.
 */
public class ViewProfileBindingV21Impl extends ViewProfileBinding {
    /**
     * Same views as the default layout. Only the resource read on API 21 and up differs.
     */
    public ViewProfileBindingV21Impl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
