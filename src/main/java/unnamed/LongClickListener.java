package unnamed;

import android.view.View;

/** A long press on a host card's play button opens the card menu. */
public final class LongClickListener implements View.OnLongClickListener {
    public final PcGridAdapter adapter;
    public final ComputerDetails details;
    public final View card;

    public LongClickListener(PcGridAdapter adapter, ComputerDetails details, View card) {
        this.adapter = adapter;
        this.details = details;
        this.card = card;
    }

    @Override
    public boolean onLongClick(View view) {
        PcViewInsetsListener listener = adapter.longClickListener;
        // With no listener set, returns false so the long press is not consumed.
        if (listener == null) {
            return false;
        }
        listener.pcView.showPcMenu(details, card);
        // Consumes the press once the menu is shown.
        return true;
    }
}
