package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Styles each settings row as the list attaches it (kind 1: PreferenceStyler's card look for the list's screen size). */
public final class AttachListener implements RecyclerView.OnChildAttachStateChangeListener {
    public final RecyclerView recyclerView;
    public final ThemeColors colors;
    public final int kind;

    public AttachListener(RecyclerView recyclerView, ThemeColors colors, int kind) {
        this.recyclerView = recyclerView;
        this.colors = colors;
        this.kind = kind;
    }

    @Override
    public void onChildViewAttachedToWindow(View view) {
        // Dimensions are looked up on every attach, so recycled rows get the list's current screen
        // size.
        PreferenceStyler.styleItemView(recyclerView, view, colors, PreferenceStyler.getDimensionsForScreen(recyclerView));
    }

    /**
     * Detached rows keep their styling; nothing needs undoing.
     */
    @Override
    public void onChildViewDetachedFromWindow(View view) {
    }
}
