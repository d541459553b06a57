package unnamed;

import android.view.KeyEvent;
import android.view.View;

/** Back closes a key editor without saving (kind 1 CustomKeyEditorView, kind 2 SelectionState). */
public final class KeyEditorKeyListener implements View.OnKeyListener {
    public final int kind;
    public final View editor;

    public KeyEditorKeyListener(int kind, View editor) {
        this.kind = kind;
        this.editor = editor;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only Back is handled. Other keys pass through unconsumed.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        // Both the press and the release of Back are consumed. The editor closes only on release,
        // so one press closes it once.
        if (event.getAction() == KeyEvent.ACTION_UP) {
            EditorActionListener.close(editor);
        }
        return true;
    }
}
