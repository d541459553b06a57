package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;

import com.limelight.binding.input.advance_setting.superpage.SuperPageLayout;

/** A frame request of the control editor; kind 20 colours an element from the stream under it. */
public final class LevelRequirement {
    public final int kind;
    public final ElementEditController controller;
    public final Element element;
    public final SuperPageLayout page;
    public final boolean flag;

    public LevelRequirement(int kind, ElementEditController controller, Element element, SuperPageLayout page, boolean flag) {
        this.kind = kind;
        this.controller = controller;
        this.element = element;
        this.page = page;
        this.flag = flag;
    }

    public void onFrame(Bitmap frame) {
        if (kind != 20) {
            throw new IllegalStateException("Frame request kind " + kind);
        }
        Rect area = new Rect();
        if (!element.getGlobalVisibleRect(area) || !area.intersect(0, 0, frame.getWidth(), frame.getHeight())) {
            frame.recycle();
            return;
        }
        long red = 0, green = 0, blue = 0, count = 0;
        int step = Math.max(1, Math.min(area.width(), area.height()) / 16);
        for (int y = area.top; y < area.bottom; y += step) {
            for (int x = area.left; x < area.right; x += step) {
                int pixel = frame.getPixel(x, y);
                red += Color.red(pixel);
                green += Color.green(pixel);
                blue += Color.blue(pixel);
                count++;
            }
        }
        frame.recycle();
        if (count == 0) {
            return;
        }
        element.setEditColor(Color.argb(0xF0, (int) (red / count), (int) (green / count), (int) (blue / count)));
        element.saveInfo();
        element.refreshInfoPage();
        element.invalidate();
    }
}
