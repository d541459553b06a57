/*
 * Routes item clicks to one of two screens, chosen by the kind given at construction. Kind 0
 * treats target as an address picker dialog; any other kind treats it as a PcView.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.limelight.PcView;

public final class ItemClickDispatcher
implements AdapterView.OnItemClickListener {
    public final int kind;
    public final Object target;

    public ItemClickDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0: {
                // The clicked host address reaches the dialog's listener before the dialog is
                // dismissed.
                AddressPickerDialog dialog = (AddressPickerDialog) target;
                Object entry = dialog.listAdapter.items.get(position);
                HostAddress address = (HostAddress) entry;
                dialog.listener.onAddressSelected(address);
                dialog.dismissDialog();
                return;
            }
            default: {
                PcView pcView = (PcView) target;
                BaseCardAdapter adapter = pcView.pcGridAdapter;
                // A missing pcGridAdapter is reported through Comparisons.throwUninitialized; the
                // throw null runs only if that call returns.
                if (adapter == null) {
                    Comparisons.throwUninitialized("pcGridAdapter");
                    throw null;
                }
                Object item = adapter.getItem(position);
                PcListItem listItem = (PcListItem) item;
                int viewType = PcGridAdapter.DEFAULT_VIEW_TYPE;
                if (CardUtils.isAddItem(listItem)) {
                    pcView.onAddItemClicked();
                } else {
                    ComputerDetails details = listItem.details;
                    HostState state = details.state;
                    // Hosts in UNKNOWN or OFFLINE state go to the offline handler; any other state
                    // starts pairing when the host is not PAIRED and opens the app list when it
                    // is.
                    if (state != HostState.UNKNOWN && state != HostState.OFFLINE) {
                        if (details.pairState != PairingState.PAIRED) {
                            pcView.doPair(details);
                        } else {
                            pcView.doAppList(details, null);
                        }
                    } else {
                        pcView.onOfflineComputerClicked(listItem);
                    }
                }
                return;
            }
        }
    }
}
