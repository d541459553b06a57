package unnamed;

import android.view.View;

import com.limelight.binding.input.advance_setting.superpage.ElementEditText;

/**
 * Click work posted to run after the click returns; kind picks the page: 15 selects a button
 * option, 16 opens a text field, 17 opens a value field.
 */
public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object page;
    public final View view;
    public final Object arg;
    public final boolean flag;

    /**
     * The type of arg must match kind: ButtonOption for 15, and ElementEditText for 16 and 17.
     */
    public DeferredTask(int kind, Object page, View view, Object arg, boolean flag) {
        this.kind = kind;
        this.page = page;
        this.view = view;
        this.arg = arg;
        this.flag = flag;
    }

    @Override
    public void run() {
        switch (kind) {
            case 15:
                ((ButtonSettingsPage) page).selectOption(view, (ButtonOption) arg, flag);
                break;
            case 16:
                ((TextSettingsPage) page).editText(view, (ElementEditText) arg, flag);
                break;
            case 17:
                ((ValueSettingsPage) page).editValue(view, (ElementEditText) arg, flag);
                break;
            default:
                // An unknown kind fails when the task runs, not when it is posted.
                throw new IllegalStateException("unknown deferred task " + kind);
        }
    }
}
