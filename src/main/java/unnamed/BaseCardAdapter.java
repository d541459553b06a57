package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.limelight.thor.cyberpalm.R;

import java.util.ArrayList;

/**
 * Grid adapter base: keeps the items and inflates one card layout, whose views the subclass binds.
 */
public abstract class BaseCardAdapter extends BaseAdapter {
    public final Context context;
    public final int layoutId;
    public final ArrayList items = new ArrayList();

    public BaseCardAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }

    public abstract void bindItemViews(View card, ImageView preview, View spinner, TextView title, ImageView statusIcon, Object item);

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View reused, ViewGroup parent) {
        View card = reused != null ? reused : LayoutInflater.from(this.context).inflate(this.layoutId, parent, false);
        ImageView preview = (ImageView) card.findViewById(R.id.grid_image);
        View spinner = card.findViewById(R.id.grid_spinner);
        TextView title = (TextView) card.findViewById(R.id.grid_text);
        ImageView statusIcon = (ImageView) card.findViewById(R.id.grid_overlay);
        bindItemViews(card, preview, spinner, title, statusIcon, getItem(position));
        return card;
    }
}
