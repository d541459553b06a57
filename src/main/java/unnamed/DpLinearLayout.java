package unnamed;

import android.widget.LinearLayout;

import com.limelight.Game;

/**
 * Vertical LinearLayout whose padding is given in dp.
 */
public final class DpLinearLayout extends LinearLayout {

    public final float density;

    public DpLinearLayout(Game ctx) {
        super(ctx);
        // ctx.getResources().getDisplayMetrics() = dp 등 실제 픽셀 변환 추출
        this.density = getResources().getDisplayMetrics().density;
        setOrientation(VERTICAL);
        // 내부 여백: 좌 16, 상 4, 우 16, 하 8
        final int pad = dp(16);
        setPadding(pad, dp(4), pad, dp(8));
    }
    public final int dp(int v) {
        // 반올림 추가로 소수점 내림 방지
        return (int) (v * density + 0.5f);
    }
}
