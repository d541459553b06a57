package unnamed;

import android.view.ViewConfiguration;

/**
 * ViewConfiguration 메서드를 호출하는 유틸리티 클래스입니다.
 */
public abstract class ViewConfigHelper {

    /**
     * 호버 슬롭 값을 반환합니다.
     * @param config ViewConfiguration.
     * @return 슬롭 픽셀 값.
     */
    public static int getHoverSlop(ViewConfiguration config) {
        // Returns the slop already scaled to pixels for the display this configuration was
        // obtained for.
        return config.getScaledHoverSlop();
    }

    /**
     * 키보드가 연결된 상태에서 메뉴 단축키를 보여줄지 반환합니다.
     * @param config ViewConfiguration (ViewConfig).
     * @return true이면 단축키를 보여줌.
     */
    public static boolean shouldShowMenuShortcuts(ViewConfiguration config) {
        // Pure pass-through; the decision belongs to the system configuration, not to this helper.
        return config.shouldShowMenuShortcutsWhenKeyboardPresent();
    }
}
