package unnamed;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binding of layout/view_profile, made by LayoutBinderMapper for that layout's tag.
 */
public class ViewProfileBindingImpl extends ViewProfileBinding {
    /**
     * Passes 0 as localFieldCount, as the V21 binding does.
     */
    public ViewProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
