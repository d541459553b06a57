package unnamed;

import com.limelight.binding.input.advance_setting.superpage.SuperPageLayout;

/** Takes a super page layout to show it. */
public interface OverflowManager {
    void attach(SuperPageLayout layout);
}
