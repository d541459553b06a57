/*
 * Load callback that keeps only a weak reference to a SwitchCompat, so a pending callback does not
 * keep the switch alive.
 */
package unnamed;

import androidx.appcompat.widget.SwitchCompat;

import java.lang.ref.WeakReference;

public final class WeakSwitchCompatCallback extends LoadCallback {

    public final WeakReference checkable;

    public WeakSwitchCompatCallback(SwitchCompat switchCompat) {
        this.checkable = new WeakReference(switchCompat);
    }

    @Override
    public final void onLoaded() {
        // Both success and failure re-apply the switch's on/off texts, and do nothing once the
        // switch is collected.
        SwitchCompat switchCompat = (SwitchCompat) this.checkable.get();
        if (switchCompat != null) {
            // Each text is passed back to its own setter unchanged, so the switch redoes whatever
            // it derives from that text, while the text itself stays the same.
            switchCompat.setTextOn(switchCompat.getTextOn());
            switchCompat.setTextOff(switchCompat.getTextOff());
        }
    }

    @Override
    public final void onFailed() {
        // Same steps as onLoaded; if one is changed, the other needs the same change to keep the
        // two outcomes alike.
        SwitchCompat switchCompat = (SwitchCompat) this.checkable.get();
        if (switchCompat != null) {
            switchCompat.setTextOn(switchCompat.getTextOn());
            switchCompat.setTextOff(switchCompat.getTextOff());
        }
    }
}
