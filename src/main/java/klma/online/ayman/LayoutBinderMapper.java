/*
 * Maps data-binding layout ids to generated binding classes: the static table gives each supported
 * layout a local number, getDataBinder checks the root view's tag against it and builds the
 * matching binding, and collectDependencies reports one further mapper. Ids absent from the table
 * yield null.
 */
package klma.online.ayman;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import unnamed.DependencyBinderMapper;
import unnamed.SocialMediaHorizentalBindingImpl;
import unnamed.ViewProfileBindingImpl;
import unnamed.ViewProfileBindingV21Impl;

public class LayoutBinderMapper extends DataBinderMapper {
    /**
     * Unknown ids read back as 0, which both getDataBinder methods treat as "not handled here".
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(2);

    static {
        layoutIds.put(R.layout.social_media_horizental, 1);
        layoutIds.put(R.layout.view_profile, 2);
    }

    public List<DataBinderMapper> collectDependencies() {
        List<DataBinderMapper> result = new ArrayList(1);
        result.add(new DependencyBinderMapper());
        return result;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        if (localizedLayoutId > 0) {
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case 1:
                    if ("layout/social_media_horizental_0".equals(tag)) {
                        return new SocialMediaHorizentalBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for social_media_horizental is invalid. Received: " + tag);
                // The tag picks the variant: a view_profile tag from the plain layout folder gives
                // the base binding and one from layout-v21 gives the V21 binding; any other tag
                // throws.
                case 2:
                    if ("layout/view_profile_0".equals(tag)) {
                        return new ViewProfileBindingImpl(bindingComponent, view);
                    }
                    if ("layout-v21/view_profile_0".equals(tag)) {
                        return new ViewProfileBindingV21Impl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for view_profile is invalid. Received: " + tag);
            }
        }
        return null;
    }

    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // Multi-root layouts are not handled: null comes back for null or empty input, unknown ids
        // or a tagged first view, and only an untagged first view of a known layout throws.
        if (views == null || views.length == 0 || layoutIds.get(layoutId) <= 0 || views[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }
}
