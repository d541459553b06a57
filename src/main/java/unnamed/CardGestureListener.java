package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/** Taps on a host card's preview: a tap opens the host like a card click, a long press opens the card menu. */
public final class CardGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final PcGridAdapter adapter;
    public final ComputerDetails details;
    public final View card;

    public CardGestureListener(PcGridAdapter adapter, ComputerDetails details, View card) {
        this.adapter = adapter;
        this.details = details;
        this.card = card;
    }

    @Override
    public boolean onDown(MotionEvent e) {
        return true;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        // A tap is left unhandled when no click listener is set.
        PcViewInsetsListener listener = adapter.clickListener;
        if (listener == null) {
            return false;
        }
        // Wraps the details in a new list item, as a card click passes one.
        listener.pcView.onCardClicked(new PcListItem(details));
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        PcViewInsetsListener listener = adapter.longClickListener;
        if (listener != null) {
            listener.pcView.showPcMenu(details, card);
        }
    }
}
