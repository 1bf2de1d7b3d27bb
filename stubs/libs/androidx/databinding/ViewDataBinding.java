// Stands in for the unserved androidx.databinding runtime: the base of the generated binding
// classes, holding the root view of the bound layout.
package androidx.databinding;

import android.view.View;

public abstract class ViewDataBinding {
    private final View mRoot;

    /**
     * Component and localFieldCount are ignored here; the library keeps the component and sizes
     * its field observers by that count.
     */
    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    public View getRoot() {
        return mRoot;
    }
}
