package unnamed;

import android.widget.Toast;

import com.limelight.binding.input.advance_setting.superpage.SuperPageLayout;

/**
 * A frame request of the control editor: kind 20 colours a button element from the stream's accent palette, kind 21
 * every element that takes an automatic colour.
 */
public final class LevelRequirement implements AccentColorCallback {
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

    @Override
    public void onPalette(AccentPalette palette) {
        // Kind 20 colours only its own element, which must be a ButtonElement.
        if (kind == 20) {
            ((ButtonElement) element).applyAutoColor(palette);
            return;
        }
        for (Element each : controller.elementViews) {
            // Every auto-coloured element is cast to ButtonElement, so each one must be of that
            // type.
            if (each.hasAutoColor()) {
                ((ButtonElement) each).applyAutoColor(palette);
            }
        }
    }

    @Override
    public void onError(String message) {
        // Errors are shown as a short toast on the controller's context.
        Toast.makeText(controller.context, message, Toast.LENGTH_SHORT).show();
    }
}
