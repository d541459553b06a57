package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Click handler by kind. 0: copies the clicked text (the about dialog's QQ group number) to the
 * clipboard. 4: forwards the click to the hidden action button it stands in for. 8: stops the
 * running iperf test.
 */
public final class CopyDeleteListener implements View.OnClickListener {
    public final int kind;
    public final Object owner;
    public final Context context;

    public CopyDeleteListener(Object owner, Context context) {
        this.kind = 0;
        this.owner = owner;
        this.context = context;
    }

    /**
     * Kind 0 needs the other constructor, because this one leaves context null.
     */
    public CopyDeleteListener(int kind, Object target) {
        this.kind = kind;
        this.owner = target;
        this.context = null;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0: {
                // Views that are not text views copy an empty string.
                CharSequence text = view instanceof TextView ? ((TextView) view).getText() : "";
                ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                // Without a clipboard service nothing is copied and no toast is shown.
                if (clipboard != null) {
                    clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
                    Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
                }
                return;
            }
            case 4:
                ((View) owner).performClick();
                return;
            // Every kind other than 0 and 4 treats owner as an IperfController.
            default: {
                IperfController controller = (IperfController) owner;
                Process process = controller.process;
                // With no running process, the click only disables the button.
                if (process != null) {
                    process.destroy();
                }
                // Disabled so that the stop cannot be clicked again.
                view.setEnabled(false);
                return;
            }
        }
    }
}
