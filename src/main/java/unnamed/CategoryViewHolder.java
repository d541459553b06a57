/*
 * Caches the four child views of one category row, so an adapter can bind the title, icon,
 * indicator and root on each rebind without looking them up again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.limelight.thor.cyberpalm.R;

public final class CategoryViewHolder extends RecyclerView.ViewHolder{
    public final View indicatorView;
    public final View itemRootView;
    public final ImageView iconView;
    public final TextView titleView;

    public CategoryViewHolder(View itemView) {
        super(itemView);
        // The casts require the title view to be a TextView and the icon view to be an ImageView
        // in the inflated layout.
        var v = itemView.findViewById(R.id.category_title);
        this.titleView = (TextView) v;
        v = itemView.findViewById(R.id.category_icon);
        this.iconView = (ImageView) v;
        v = itemView.findViewById(R.id.category_indicator);
        this.indicatorView = v;
        v = itemView.findViewById(R.id.category_item_root);
        this.itemRootView = v;
    }
}
