package unnamed;

import com.limelight.binding.input.advance_setting.superpage.SuperPageLayout;

/** The stream's game menu: its page and the control holder whose navigator shows it. */
public final class GameMenuPage {
    public final PageNavigatorHolder holder;
    public final SuperPageLayout page;

    public GameMenuPage(PageNavigatorHolder holder, SuperPageLayout page) {
        this.holder = holder;
        this.page = page;
    }
}
