package unnamed;

import com.limelight.binding.input.advance_setting.superpage.SuperPageLayout;

/** Returning from an element's sub page (kind 23) shows the element's info page again. */
public final class PageReturnHandler implements UpdateDispatcher {
    public final int kind;
    public final Element element;
    public final SuperPageLayout page;
    public final boolean flag;

    public PageReturnHandler(int kind, Element element, SuperPageLayout page, boolean flag) {
        this.kind = kind;
        this.element = element;
        this.page = page;
        this.flag = flag;
    }

    @Override
    public void dispatchUpdate() {
        // Only kind 23 is handled. Any other kind throws.
        if (kind != 23) {
            throw new IllegalStateException("Page return kind " + kind);
        }
        // The info page is refreshed before it is shown again.
        element.refreshInfoPage();
        element.elementController.host.getPageNavigator().showPage(page);
    }
}
