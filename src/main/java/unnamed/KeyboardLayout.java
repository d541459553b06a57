package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import com.limelight.thor.cyberpalm.R;

/** The custom keyboard's cyber look (outlined keys on the void background). */
public final class KeyboardLayout {
    public final int cyberText;
    public final int outline;
    public final int accent;
    public final int keyFill;

    public KeyboardLayout(Context context) {
        // Colors are resolved once here; a new instance is needed to pick up other colors.
        this.cyberText = context.getColor(R.color.cg_cyber_android_text_primary);
        this.outline = context.getColor(R.color.cg_cyber_android_outline);
        this.accent = context.getColor(R.color.cg_cyber_accent);
        this.keyFill = context.getColor(R.color.cg_cyber_android_container);
    }

    public static Drawable createBackground(Context context) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(context.getColor(R.color.cg_cyber_bg_void));
        return drawable;
    }

    /** An outlined key: accent outline when selected; bit 2 of mask keeps the default 4 dp corner. */
    public static Drawable createKeyBackground(KeyboardLayout layout, Context context, boolean selected, int mask) {
        float density = context.getResources().getDisplayMetrics().density;
        GradientDrawable drawable = new GradientDrawable();
        // Corner radius in dp scaled to px: mask value 4 gives 4 dp, else 6; at density 2.0 that
        // is 8 or 12 px.
        drawable.setCornerRadius(((mask & 4) != 0 ? 4 : 6) * density);
        drawable.setColor(layout.keyFill);
        // Stroke is 2 dp when selected, 1 dp otherwise, never under 1 px; density 0.75 still gives
        // 1 px.
        drawable.setStroke(Math.max(1, (int) (density * (selected ? 2 : 1))), selected ? layout.accent : layout.outline);
        return drawable;
    }
}
