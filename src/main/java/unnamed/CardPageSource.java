package unnamed;

import androidx.cardview.widget.CardView;

/** A pager adapter whose pages are cards: gives the card of a page and the cards' base elevation. */
public interface CardPageSource {
    CardView getCardView(int position);

    /**
     * A single base elevation for all cards, whatever their position.
     */
    float getCardElevation();
}
