package unnamed;

import android.view.View;
import android.widget.ImageView;

import com.limelight.thor.cyberpalm.R;

import java.lang.ref.WeakReference;

/**
 * Attach-state listener holding its owner weakly, chosen by kind. Kind 4 is a PC card: detaching stops its
 * preview load and spinner; attaching again restarts a visible spinner. Kind 6 is a compose host view.
 */
public final class WeakAttachListener implements View.OnAttachStateChangeListener {
    public final int kind;
    /**
     * Held weakly, so the listener does not keep its owner alive. Once the owner is collected, the
     * callbacks do nothing.
     */
    public final WeakReference owner;

    public WeakAttachListener(int kind, WeakReference owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onViewAttachedToWindow(View card) {
        // Only kind 4 acts on attach. A hidden spinner is left still.
        if (kind == 4 && owner.get() != null) {
            View spinner = card.findViewById(R.id.grid_spinner);
            if (spinner instanceof ImageView && spinner.getVisibility() == View.VISIBLE) {
                PcGridAdapter.setScanlineAnimating((ImageView) spinner, true);
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(View card) {
        // Kind 6 is handled first and returns; it never reaches the card logic below.
        if (kind == 6) {
            // Kind 6 is a compose host view: detaching disposes its composition.
            Object host = owner.get();
            if (host instanceof Handle) {
                ((Handle) host).dispose();
            }
            return;
        }
        // Kinds other than 4 and 6 do nothing on detach.
        PcGridAdapter adapter = kind == 4 ? (PcGridAdapter) owner.get() : null;
        if (adapter == null) {
            return;
        }
        View preview = card.findViewById(R.id.grid_image);
        // The load is cancelled only when the preview's tag is an ImageTag.
        if (preview != null && preview.getTag() instanceof ImageTag) {
            adapter.cancelForTag((ImageTag) preview.getTag());
        }
        View spinner = card.findViewById(R.id.grid_spinner);
        if (spinner instanceof ImageView) {
            // Stopped whatever its visibility.
            PcGridAdapter.setScanlineAnimating((ImageView) spinner, false);
        }
    }
}
