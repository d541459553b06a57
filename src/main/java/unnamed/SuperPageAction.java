/*
 * Runs a page action whose kind picks which SuperPageHolder page the PageNavigator shows. Kind 1
 * shows pageLayout and then attaches a return listener to it. Kind 0, and every other value, show
 * layout with no listener.
 */
package unnamed;

import com.limelight.binding.input.advance_setting.superpage.SuperPageLayout;

public final class SuperPageAction implements ActionCallback {
    public final int kind;
    public final SuperPageHolder holder;

    public SuperPageAction(SuperPageHolder superPageHolder, int i) {
        this.kind = i;
        this.holder = superPageHolder;
    }

    @Override
    public final void onAction() {
        int kind = this.kind;
        SuperPageHolder superPageHolder = this.holder;
        switch (kind) {
            case 0:
                ((PageNavigator) superPageHolder.navigator).showPage((SuperPageLayout) superPageHolder.layout);
                return;
            case 1:
                {
                    PageNavigator pageNavigator = (PageNavigator) superPageHolder.navigator;
                    SuperPageLayout page = (SuperPageLayout) superPageHolder.pageLayout;
                    pageNavigator.showPage(page);
                    // Attached after the page is shown, and a new listener of kind 0 bound to the
                    // same holder is created on every action.
                    page.setPageReturnListener(new SuperPageReturnListener(superPageHolder, 0));
                    return;
                }
            default:
                ((PageNavigator) superPageHolder.navigator).showPage((SuperPageLayout) superPageHolder.layout);
                return;
        }
    }
}
