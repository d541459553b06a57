/*
 * Routes layout-change callbacks to one of several screens, chosen by an integer kind fixed at
 * construction, and casts the target object to the type that kind expects. Most kinds react only
 * when the view's size changed and then ask their target to rebuild or reposition. The terminal
 * kind recomputes how many character columns and rows fit, resizes the shared terminal buffer
 * under its lock, and, when a session is active, queues a SessionTask with the new size on the
 * activity's I/O executor.
 */
package unnamed;

import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.limelight.Game;
import com.limelight.PcView;
import com.limelight.terminal.CyberPalmTerminalActivity;

import java.util.Arrays;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    /**
     * Selects the branch in onLayoutChange: values 0 to 6 have their own handling, and anything
     * else falls to the default.
     */
    public final int kind;
    /**
     * Must be of the type the chosen kind casts to, otherwise onLayoutChange throws
     * ClassCastException.
     */
    public final Object target;

    public LayoutChangeListener(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.kind) {
            case 0: {
                CustomKeyEditorView editor = (CustomKeyEditorView) this.target;
                // Only a width change repopulates the key grid; height-only changes are ignored.
                if ((right - left) != (oldRight - oldLeft)) {
                    editor.populateKeyGrid();
                    return;
                }
                return;
            }
            case 1: {
                SelectionState selection = (SelectionState) this.target;
                // A change in either dimension triggers relayout(false); a pure move with the same
                // size does not.
                if ((right - left) != (oldRight - oldLeft) || (bottom - top) != (oldBottom - oldTop)) {
                    selection.relayout(false);
                    return;
                }
                return;
            }
            case 2: {
                CyberPalmTerminalActivity activity = (CyberPalmTerminalActivity) this.target;
                View view2 = activity.terminalText;
                // An unset terminal view raises the uninitialized-property exception before any
                // measuring.
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("terminalText");
                    throw null;
                }
                int width = view2.getWidth();
                Integer valueOf = Integer.valueOf(width);
                // A zero or negative width means the text view has no size yet, so sizing waits
                // for a later callback; the scroll view's height gets the same check below.
                if (width <= 0) {
                    valueOf = null;
                }
                if (valueOf == null) {
                    return;
                }
                int width2 = valueOf.intValue();
                View view3 = activity.terminalScroll;
                if (view3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("terminalScroll");
                    throw null;
                }
                int height = view3.getHeight();
                Integer valueOf2 = Integer.valueOf(height);
                if (height <= 0) {
                    valueOf2 = null;
                }
                if (valueOf2 == null) {
                    return;
                }
                int height2 = valueOf2.intValue();
                TextView textView = activity.terminalText;
                if (textView == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("terminalText");
                    throw null;
                }
                // The width of "M" serves as the cell width and is raised to at least 1, so the
                // division below can't produce a huge or infinite column count.
                float charWidth = textView.getPaint().measureText("M");
                if (charWidth < 1.0f) {
                    charWidth = 1.0f;
                }
                TextView textView2 = activity.terminalText;
                if (textView2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("terminalText");
                    throw null;
                }
                // Line height is likewise floored at 1 before the row division.
                int lineHeight = textView2.getLineHeight();
                if (lineHeight < 1) {
                    lineHeight = 1;
                }
                // For example, a 1080-pixel text view with 18-pixel glyphs gives 60 columns;
                // results are held to 20..500 columns and 6..300 rows.
                int columns = MathUtils.clamp((int) (((float) width2) / charWidth), 20, 500);
                int rows = MathUtils.clamp(height2 / lineHeight, 6, 300);
                // When both the column and row counts are unchanged, the buffer resize and the
                // session notification are both skipped.
                if (!(columns == activity.columns && rows == activity.rows)) {
                    activity.columns = columns;
                    activity.rows = rows;
                    TerminalBuffer terminalBuffer = activity.terminalSize;
                    if (terminalBuffer == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("screen");
                        throw null;
                    }
                    // Holds the buffer's lock so that code synchronizing on it never sees rows,
                    // width and cursor partly updated.
                    synchronized (terminalBuffer) {
                        int safeColumns = columns < 1 ? 1 : columns;
                        terminalBuffer.rows = rows < 1 ? 1 : rows;
                        // Rows are rewritten only when the width changes; each row is truncated or
                        // extended to the new width with Arrays.copyOf.
                        if (safeColumns != terminalBuffer.columns) {
                            for (int i = 0; i < terminalBuffer.lines.size(); i++) {
                                char[] newRow = Arrays.copyOf((char[]) terminalBuffer.lines.get(i), safeColumns);
                                // copyOf pads with NUL characters, so cells from the old width
                                // onward are overwritten with spaces; going from 80 to 100 columns
                                // fills indices 80..99.
                                if (safeColumns > terminalBuffer.columns) {
                                    Arrays.fill(newRow, terminalBuffer.columns, safeColumns, ' ');
                                }
                                terminalBuffer.lines.set(i, newRow);
                            }
                            terminalBuffer.columns = safeColumns;
                            // Keeps the cursor inside the new width: cursorX 95 becomes 79 when
                            // shrinking to 80 columns.
                            terminalBuffer.cursorX = MathUtils.clamp(terminalBuffer.cursorX, 0, safeColumns - 1);
                        }
                        // cursorY is clamped against the last index of the stored line list, not
                        // the new row count, and this also runs when only the row count changed.
                        terminalBuffer.cursorY = MathUtils.clamp(terminalBuffer.cursorY, 0, MathUtils.lastIndex(terminalBuffer.lines));
                    }
                    // The remote side learns the new size only when a token, a session and a
                    // connection all exist; otherwise only the local buffer changes.
                    String str = activity.sessionToken;
                    if (str != null) {
                        NvHttpClient session = activity.terminalSession;
                        if (session != null) {
                            ClientInfo connection = activity.terminalConnection;
                            if (connection != null) {
                                // Hands the already computed columns and rows to the I/O executor,
                                // so the layout callback does not wait on the session.
                                activity.ioExecutor.execute(new SessionTask(activity, session, connection, str, columns, rows));
                                return;
                            }
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            case 3: {
                Game game = (Game) this.target;
                // Any move or resize counts here, not only a size change.
                if (!(left == oldLeft && top == oldTop && right == oldRight && bottom == oldBottom)) {
                    game.onViewBoundsChanged();
                    return;
                }
                return;
            }
            case 4: {
                PanelListener panel = (PanelListener) this.target;
                // On a size change, the panel updates its size, then its position, then refreshes.
                if ((right - left) != (oldRight - oldLeft) || (bottom - top) != (oldBottom - oldTop)) {
                    panel.updateSize();
                    panel.updatePosition();
                    panel.refresh();
                    return;
                }
                return;
            }
            case 5: {
                PcView pcView = (PcView) this.target;
                // Grid columns depend only on width, and the view passed to the callback is cast
                // to GridView.
                if ((right - left) != (oldRight - oldLeft)) {
                    pcView.updateGridColumns((GridView) view);
                    return;
                }
                return;
            }
            case 6: {
                SecondScreenPanel secondScreen = (SecondScreenPanel) this.target;
                // A change in either dimension rebuilds the second-screen layout with false.
                if ((right - left) != (oldRight - oldLeft) || (bottom - top) != (oldBottom - oldTop)) {
                    secondScreen.rebuildLayout(false);
                    return;
                }
                return;
            }
            // Any kind outside 0..6 treats the target as a LayoutUpdater and calls update on every
            // layout pass without comparing bounds.
            default:
                ((LayoutUpdater) this.target).update();
                return;
        }
    }
}
