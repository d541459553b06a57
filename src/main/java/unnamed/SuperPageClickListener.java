/*
 * Handles clicks according to kind. Kind 0 hands a clicked TextView to the overlay's text
 * selection listener and then returns to the overlay's last page. Any other kind only returns to
 * the last page. Navigation goes through the host's PageNavigator and is skipped when either the
 * last page or the navigator is null.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.limelight.binding.input.advance_setting.superpage.SuperPageLayout;

public final class SuperPageClickListener implements View.OnClickListener {
    public final int kind;
    public final DeviceOverlay context;

    public SuperPageClickListener(DeviceOverlay dependencyContainer, int i) {
        this.kind = i;
        this.context = dependencyContainer;
    }

    @Override
    public final void onClick(View it) {
        int kind = this.kind;
        DeviceOverlay dependencyContainer = this.context;
        switch (kind) {
            case 0: {
                TextSelectionListener listener = dependencyContainer.listener;
                // With no listener, or with a view that is not a TextView, kind 0 does nothing at
                // all, not even navigation.
                if (listener != null && it instanceof TextView) {
                    listener.onTextSelected((TextView)it);
                    SuperPageLayout page = dependencyContainer.page.getLastPage();
                    if (page != null) {
                        PageNavigator pageNavigator = dependencyContainer.host.getPageNavigator();
                        if (pageNavigator != null) {
                            pageNavigator.showPage(page);
                        }
                    }
                }
                return;
            }
            default: {
                SuperPageLayout page = dependencyContainer.page.getLastPage();
                if (page != null) {
                    PageNavigator pageNavigator = dependencyContainer.host.getPageNavigator();
                    if (pageNavigator != null) {
                        pageNavigator.showPage(page);
                    }
                }
            }
        }
    }
}
