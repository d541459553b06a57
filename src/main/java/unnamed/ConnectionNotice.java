/*
 * Holds the state of the connection notice card: its views, the visibility it should have, a flag
 * that holds that visibility back, and the source that decides its colour.
 */
package unnamed;

import android.widget.TextView;

import androidx.cardview.widget.CardView;

/** The connection notice: its card and text, the visibility to apply, whether it is suppressed, and the bitrate source that picks its colour. */
public final class ConnectionNotice {
    /** While set, the visibility in visibility is kept but not applied to the card. */
    public boolean suppressed;
    /** The card's visibility: 0 shown, 8 gone. */
    public int visibility = 8;
    public CardView card;
    public TextView messageView;
    /**
     * Supplies the bitrate data that the notice colour depends on.
     */
    public ClientProvider bitrateSource;
}
