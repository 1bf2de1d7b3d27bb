// Stand-in for EmojiReactionView's click interface (library not served): told which emoji was
// tapped (selected) or tapped again (unselected), with the tap point (the emoji's centre) in the view.
package com.ritik.emojireactionlibrary;

public interface ClickInterface {
    void onEmojiClicked(int emojiIndex, int x, int y);

    void onEmojiUnclicked(int emojiIndex, int x, int y);
}
