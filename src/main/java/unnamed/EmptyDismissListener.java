/*
 * A single shared dismiss listener that takes no action when a dialog closes.
 */
package unnamed;

import android.content.DialogInterface;

final class EmptyDismissListener implements DialogInterface.OnDismissListener {
    public static final EmptyDismissListener instance = new EmptyDismissListener();

    @Override
    public final void onDismiss(DialogInterface dialog) {
    }
}
