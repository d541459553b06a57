package unnamed;

import com.limelight.binding.input.advance_setting.superpage.SuperPageLayout;

/** Returning from a super page (kind 0) shows the holder's layout page again. */
public final class SuperPageReturnListener implements UpdateDispatcher {
    public final SuperPageHolder holder;
    public final int kind;

    public SuperPageReturnListener(SuperPageHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void dispatchUpdate() {
        // Any other kind throws. The casts below fail unless navigator is a PageNavigator and
        // layout a SuperPageLayout.
        if (kind != 0) {
            throw new IllegalStateException("Page return kind " + kind);
        }
        ((PageNavigator) holder.navigator).showPage((SuperPageLayout) holder.layout);
    }
}
