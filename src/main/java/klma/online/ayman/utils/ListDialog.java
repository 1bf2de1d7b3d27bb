/*
 * Wraps an AlertDialog whose body is a ListView with one centered text row per string. The
 * constructor creates the builder and the list. setItems, setTextColor, setOnItemClickListener and
 * showMessage are meant to run before show2, which builds and shows the dialog and stretches its
 * positive button to full width. The dialog field is only assigned in show2, so dismiss must come
 * after it.
 */
package klma.online.ayman.utils;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.List;

public class ListDialog {
    protected final Activity activity;
    protected List<String> items;

    private ListView listView;
    private int                          textColor;
    AlertDialog.Builder builder;
    AlertDialog dialog;

    public void dismiss() {
        dialog.dismiss();
    }

    public ListDialog(Activity act) {
        builder = new AlertDialog.Builder(act);
        activity = act;
        listView = new ListView(activity);
        listView.setAdapter(new StringListAdapter());
        textColor = Color.BLACK;
        builder.setView(listView);
    }

    protected class StringListAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // A null list counts as empty, so the dialog can show before items are set; the
            // adapter is never notified of changes, so a list replaced later is not redrawn by
            // itself.
            return items != null ? items.size() : 0;
        }

        @Override
        public String getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0, so click listeners should rely on the position argument, not
            // the id.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is ignored and a fresh TextView is built per row; textColor is read
            // here, so a color set before the row is drawn applies to it.
            final TextView textView = new TextView(activity);
            textView.setPadding(10, 100, 10, 100);
            textView.setTextColor(textColor);
            final String item = getItem(position);
            textView.setText(item);
            textView.setGravity(Gravity.CENTER_HORIZONTAL);
            return textView;
        }
    }

    public void setItems(List<String> items) {
        this.items = items;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public void showMessage(final CharSequence title, DialogInterface.OnClickListener listener) {
        final Spannable msg = new SpannableString(title);
        // The span runs from 0 to the full title length, coloring the whole button label blue.
        msg.setSpan(new ForegroundColorSpan(Color.BLUE), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A null listener is replaced by one that cancels the dialog, so the button still closes
        // it.
        if (listener == null) {
            listener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                }
            };
        }
        builder.setPositiveButton(msg, listener);
    }

    public void show2() {
        // The dialog is built from the builder only here, so builder changes after show2 don't
        // reach it; each call makes a new dialog, and dismiss acts on the latest.
        dialog = builder.create();
        dialog.show();
        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // The cast throws ClassCastException if the button's parent is not a LinearLayout;
        // MATCH_PARENT then makes the button span the dialog width.
        LinearLayout.LayoutParams negativeButtonLL = (LinearLayout.LayoutParams) button.getLayoutParams();
        negativeButtonLL.gravity = Gravity.CENTER_VERTICAL;
        negativeButtonLL.width = ViewGroup.LayoutParams.MATCH_PARENT;
        button.setLayoutParams(negativeButtonLL);
    }
}
