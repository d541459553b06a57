/*
 * Runnable that performs one deferred action on a stream settings fragment, chosen by _switch.
 * Several cases write a preset into a list preference for frame rate or resolution and then
 * refresh the fragment from its shared preferences. Others ask the host StreamSettings activity to
 * reload, reload the fragment's screen, or update its controls. Case 4 styles the settings
 * RecyclerView, centring its content and registering an attach listener once per list.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.limelight.preferences.StreamSettings;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class SettingsTask implements Runnable {
    /**
     * Selects the action: 0 to 3 set list_fps, 8, 13 and any unlisted value set list_resolution,
     * and 4 styles the list.
     */
    public final int _switch;
    public final StreamSettings.SettingsFragment owner;

    public SettingsTask(StreamSettings.SettingsFragment owner, int _switch) {
        this._switch = _switch;
        this.owner = owner;
    }

    @Override
    public final void run() {
        StreamSettings.SettingsFragment fragment;
        Context context;
        SharedPreferences sharedPreferences;
        FragmentActivity activity;
        StreamSettings settings;

        switch (this._switch) {
            case 0:
                fragment = this.owner;
                context = fragment.requireContext();
                // The store is opened in private mode by the name PreferenceNames gives for this
                // context, and it is passed to refreshPreferences with both remaining arguments
                // null.
                sharedPreferences = context.getSharedPreferences(PreferenceNames.getSharedPreferencesName(context), Context.MODE_PRIVATE);
                // list_fps is set to 144 here, and to 120, 90 and 60 in cases 1 to 3.
                fragment.setListValue("list_fps", "144");
                fragment.refreshPreferences(sharedPreferences, null, null);
                break;
            case 1:
                fragment = this.owner;
                context = fragment.requireContext();
                sharedPreferences = context.getSharedPreferences(PreferenceNames.getSharedPreferencesName(context), Context.MODE_PRIVATE);
                fragment.setListValue("list_fps", "120");
                fragment.refreshPreferences(sharedPreferences, null, null);
                break;
            case 2:
                fragment = this.owner;
                context = fragment.requireContext();
                sharedPreferences = context.getSharedPreferences(PreferenceNames.getSharedPreferencesName(context), Context.MODE_PRIVATE);
                fragment.setListValue("list_fps", "90");
                fragment.refreshPreferences(sharedPreferences, null, null);
                break;
            case 3:
                fragment = this.owner;
                context = fragment.requireContext();
                sharedPreferences = context.getSharedPreferences(PreferenceNames.getSharedPreferencesName(context), Context.MODE_PRIVATE);
                fragment.setListValue("list_fps", "60");
                fragment.refreshPreferences(sharedPreferences, null, null);
                break;
            case 4: {
                fragment = this.owner;
                // requireContext and requireActivity throw when the fragment is not attached, so
                // styling is skipped until the fragment is added.
                if(!fragment.isAdded()) break;
                WeakHashMap styledViews = PreferenceStyler.viewTintCache;
                RecyclerView recyclerView = fragment.settingsList;
                ThemeColors colors = ThemeLoader.load(fragment.requireActivity());
                recyclerView.setBackgroundColor(colors.surfaceBackground);
                // Turning off clip-to-padding lets items scroll through the padding area. Mode 2
                // is View.OVER_SCROLL_NEVER, and a null item animator disables change animations.
                recyclerView.setClipToPadding(false);
                recyclerView.setOverScrollMode(2);
                recyclerView.setItemAnimator(null);
                float density = recyclerView.getResources().getDisplayMetrics().density;
                ItemDimensions padding = PreferenceStyler.getDimensionsForScreen(recyclerView);
                int width = recyclerView.getWidth();
                // before the list is laid out its width is 0, so the screen width is used instead
                int availableWidth = width > 0 ? width : recyclerView.getResources().getDisplayMetrics().widthPixels;
                int contentWidth = (int)(padding.maxContentWidth * density);
                // Dimension values are multiplied by density to get pixels. Example: density 2,
                // maxContentWidth 600 and minHorizontal 16 give a contentWidth of 1200 and a floor
                // of 32. A 2000 px list then gets (2000-1200)/2 = 400 px on each side, while a
                // 1000 px list gets max(32, -100) = 32.
                int horizontal = Math.max((int)(padding.minHorizontal * density), (availableWidth - contentWidth) / 2);
                recyclerView.setPadding(horizontal, (int)(padding.top * density), horizontal, (int)(padding.bottom * density));
                int childCount = recyclerView.getChildCount();
                // Only the children attached at this moment are styled in this loop.
                for (int i = 0; i < childCount; i++) {
                    View child = recyclerView.getChildAt(i);
                    PreferenceStyler.styleItemView(recyclerView, child, colors, padding);
                }
                // the listener is only added the first time a list is styled
                synchronized (styledViews) {
                    // put returns the previous mapping, so TRUE means this list was already
                    // registered and the listener is not added again. The weak keys keep a
                    // discarded list from being held alive, and access is synchronized because
                    // WeakHashMap is not thread-safe.
                    if(Equality.areEqual(styledViews.put(recyclerView, Boolean.TRUE), Boolean.TRUE)) break;
                }
                // The listener carries the same colors that were applied to the existing children.
                AttachListener listener = new AttachListener(recyclerView, colors, 1);
                recyclerView.addOnChildAttachStateChangeListener(listener);
                break;
            }
            case 5:
                this.owner.updateControls(false, true);
                break;
            case 6:
                activity = this.owner.getActivity();
                // getActivity returns null once the fragment is detached, and instanceof is false
                // for null, so the reload happens only while a StreamSettings hosts the fragment.
                if(!(activity instanceof StreamSettings)) {
                    settings = null;
                } else {
                    settings = (StreamSettings)activity;
                }
                if(settings == null) break;
                settings.reloadSettings();
                break;
            case 7:
                // Cases 7 and 9 do the same thing, as do cases 6, 10, 11 and 12.
                this.owner.reloadScreen();
                break;
            case 8:
                fragment = this.owner;
                context = fragment.requireContext();
                sharedPreferences = context.getSharedPreferences(PreferenceNames.getSharedPreferencesName(context), Context.MODE_PRIVATE);
                // Resolution presets are 2560x1440 here, 1920x1080 for case 13, and 1280x720 for
                // any other unlisted value.
                fragment.setListValue("list_resolution", "2560x1440");
                fragment.refreshPreferences(sharedPreferences, null, null);
                break;
            case 9:
                this.owner.reloadScreen();
                break;
            case 10:
                activity = this.owner.getActivity();
                if(!(activity instanceof StreamSettings)) {
                    settings = null;
                } else {
                    settings = (StreamSettings)activity;
                }
                if(settings == null) break;
                settings.reloadSettings();
                break;
            case 11:
                activity = this.owner.getActivity();
                if(!(activity instanceof StreamSettings)) {
                    settings = null;
                } else {
                    settings = (StreamSettings)activity;
                }
                if(settings == null) break;
                settings.reloadSettings();
                break;
            case 12:
                activity = this.owner.getActivity();
                if(!(activity instanceof StreamSettings)) {
                    settings = null;
                } else {
                    settings = (StreamSettings)activity;
                }
                if(settings == null) break;
                settings.reloadSettings();
                break;
            case 13:
                fragment = this.owner;
                context = fragment.requireContext();
                sharedPreferences = context.getSharedPreferences(PreferenceNames.getSharedPreferencesName(context), Context.MODE_PRIVATE);
                fragment.setListValue("list_resolution", "1920x1080");
                fragment.refreshPreferences(sharedPreferences, null, null);
                break;
            default:
                fragment = this.owner;
                context = fragment.requireContext();
                sharedPreferences = context.getSharedPreferences(PreferenceNames.getSharedPreferencesName(context), Context.MODE_PRIVATE);
                fragment.setListValue("list_resolution", "1280x720");
                fragment.refreshPreferences(sharedPreferences, null, null);
        }
    }
}
