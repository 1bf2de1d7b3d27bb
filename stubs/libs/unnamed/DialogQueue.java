// Stand-in for FancyShowCaseView's FancyShowCaseQueue (library not served): shows its
// MessageDialogs one after another, each when the one before is dismissed.
package unnamed;

import java.util.LinkedList;

public class DialogQueue {

    private final LinkedList<MessageDialog> dialogs = new LinkedList<>();

    public void add(MessageDialog dialog) {
        dialogs.add(dialog);
    }

    public void show() {
        MessageDialog next = dialogs.poll();
        if (next == null) {
            return;
        }
        next.setOnDismissListener(dialog -> show());
        next.show();
    }
}
