// Stand-in for EmojiReactionView (library not served): a row of six emoji; tapping one selects it
// and calls onEmojiClicked, tapping the selected one again unselects it and calls onEmojiUnclicked.
package com.ritik.emojireactionlibrary;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class EmojiReactionView extends LinearLayout {

    /** Great, haha, love, shocked, sad, excited. */
    private static final String[] EMOJIS = {"\uD83D\uDC4D", "\uD83D\uDE02", "\u2764\uFE0F", "\uD83D\uDE2E", "\uD83D\uDE22", "\uD83D\uDD25"};

    private ClickInterface listener;
    private int selectedIndex = -1;

    public EmojiReactionView(Context context) {
        super(context);
        addEmojis();
    }

    public EmojiReactionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addEmojis();
    }

    private void addEmojis() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // Unlike the library, which draws the emoji images set in its layout attributes, this row
        // is always the same six text emoji.
        for (int i = 0; i < EMOJIS.length; i++) {
            final int index = i;
            TextView emoji = new TextView(getContext());
            emoji.setText(EMOJIS[i]);
            emoji.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
            emoji.setGravity(Gravity.CENTER);
            emoji.setOnClickListener(v -> onEmojiTapped(index, v.getLeft() + v.getWidth() / 2, v.getTop() + v.getHeight() / 2));
            addView(emoji, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    private void onEmojiTapped(int index, int x, int y) {
        boolean unselect = index == selectedIndex;
        selectedIndex = unselect ? -1 : index;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setAlpha(selectedIndex == -1 || i == selectedIndex ? 1f : 0.4f);
        }
        if (listener == null) {
            return;
        }
        if (unselect) {
            listener.onEmojiUnclicked(index, x, y);
        } else {
            listener.onEmojiClicked(index, x, y);
        }
    }

    public void setOnEmojiClickListener(ClickInterface listener) {
        this.listener = listener;
    }
}
