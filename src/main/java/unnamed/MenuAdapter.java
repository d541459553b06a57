/*
 * List adapter over a presenter's menu items that hides the menu's expanded item. expandedIndex
 * records where that item sits; getCount drops one entry and getItem shifts positions past it.
 * notifyDataSetChanged resyncs the index before views refresh.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.limelight.thor.cyberpalm.R;

import java.util.ArrayList;

public final class MenuAdapter extends BaseAdapter
{
	public final MenuListPresenter menuPresenter;

	/** Position of the menu's expanded item, or -1 when there is none.
	 */
	public int expandedIndex = -1;

	public MenuAdapter(MenuListPresenter menuPresenter) {
		super();
		this.menuPresenter = menuPresenter;
		syncExpandedItem();
	}

	/** Syncs {@link #expandedIndex} with the expanded item of {@link MenuListPresenter#menu}.
	 */
	public final void syncExpandedItem() {
		MenuModel menu = this.menuPresenter.menu;
		MenuEntry expandedItem = menu.expandedItem;
		if (expandedItem != null) {
			// Items are prepared before the search so the list being scanned is current.
			menu.prepareItems();
			ArrayList<MenuEntry> items = menu.items;
			int count = items.size();
			for (int i = 0;
			     i < count;
			     i++) {
				MenuEntry item = items.get(i);
				if (item == expandedItem) {
					this.expandedIndex = i;
					return;
				}
			}
		}
		// If control reaches here, then the expanded item wasn't present.
		this.expandedIndex = -1;
	}

	@Override
	public final MenuEntry getItem(int position) {
		MenuListPresenter menuPresenter = this.menuPresenter;
		MenuModel menu = menuPresenter.menu;
		menu.prepareItems();
		ArrayList<MenuEntry> items = menu.items;
		menuPresenter.getClass();
		int expandedIndex = this.expandedIndex;
		// Example: items A, B, C, D with expandedIndex 1 map positions 0, 1, 2 to A, C, D.
		if (expandedIndex >= 0 && position >= expandedIndex) {
			position++;
		}
		return items.get(position);
	}

	@Override
	public final int getCount() {
		MenuListPresenter menuPresenter = this.menuPresenter;
		MenuModel menu = menuPresenter.menu;
		menu.prepareItems();
		int count = menu.items.size();
		menuPresenter.getClass();
		if (this.expandedIndex < 0) {
			return count;
		}
		// One less than the item count while an item is hidden, so shifted positions stay inside
		// the list.
		return count - 1;
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		View view;
		if (convertView == null) {
			// The inflated layout root must be a MenuEntryView, since it is cast below; recycled
			// views are rebound to the new item.
			view = this.menuPresenter.inflater.inflate(R.layout.abc_list_menu_item_layout, parent, false);
		}
		else {
			view = convertView;
		}
		MenuEntryView itemView = (MenuEntryView) view;
		MenuEntry item = getItem(position);
		itemView.bind(item);
		return view;
	}

	@Override
	public final void notifyDataSetChanged() {
		// Resynced first so observers see the new count and positions.
		syncExpandedItem();
		super.notifyDataSetChanged();
	}
}
