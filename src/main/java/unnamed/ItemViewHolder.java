package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** A list row holder; position() is its bound adapter position, or -1 when no longer bound. */
public class ItemViewHolder extends RecyclerView.ViewHolder {
    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Returns -1 once the holder is unbound; check for it before indexing the data.
     */
    public int position() {
        return getBindingAdapterPosition();
    }
}
