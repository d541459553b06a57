/*
 * Bridges the on-screen keyboard to a streaming session by forwarding committed text, composed
 * text and key events to the Game behind the view. The editable is emptied after each commit or
 * finished composition, so any deletion beyond it goes to the host as a count clamped to 32 per
 * side. recentText keeps the tail of the sent text, so UTF-16 deletion counts can be turned into
 * one delete per visible character. Once closed, the commit, compose and delete calls return
 * false.
 */
package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputMethodManager;

import com.limelight.Game;
import com.limelight.ui.StreamView;

import java.text.BreakIterator;

public final class StreamInputConnection extends BaseInputConnection
{
  public final SpannableStringBuilder editable = new SpannableStringBuilder();
  public final StreamView view;
  /**
   * Holds the last text sent, at most 256 characters; it is emptied by non-text key events and by
   * code-point deletions that reach past the buffer.
   */
  public String recentText = "";
  /**
   * Set once by closeConnection and never cleared.
   */
  public boolean closed;

  public StreamInputConnection(StreamView view) {
    super(view, true);
    this.view = view;
    Selection.setSelection(editable, 0);
  }

  public final void updateSelection() {
    Object service = view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
    InputMethodManager imm = service instanceof InputMethodManager ? (InputMethodManager) service : null;
    SpannableStringBuilder ed = editable;
    int start = Selection.getSelectionStart(ed);
    // Selection offsets can be -1 when no selection is set, so start is raised to 0 and end to at
    // least start before they are reported.
    if (start < 0) start = 0;
    int end = Selection.getSelectionEnd(ed);
    if (end < start) end = start;
    int cs = BaseInputConnection.getComposingSpanStart(ed);
    int ce = BaseInputConnection.getComposingSpanEnd(ed);
    if (imm != null) {
      imm.updateSelection(view, start, end, cs, ce);
    }
  }

  // Keeps only the last 256 characters of the text sent so far
  public final void appendRecent(String str) {
    String s = Strings.concat(recentText, str);
    int len = s.length();
    // With 300 characters this calls substring(44) and keeps the last 256; shorter text is kept
    // whole.
    recentText = s.substring(len - (len < 256 ? len : 256));
  }

  @Override
  public void closeConnection() {
    if (!closed) {
      closed = true;
      editable.clear();
      super.closeConnection();
    }
  }

  @Override
  public boolean commitText(CharSequence text, int newCursorPosition) {
    if (closed) return false;
    String str = text != null ? text.toString() : null;
    // Null text is committed and handled as the empty string.
    if (str == null) str = "";
    super.commitText(text != null ? text : "", newCursorPosition);
    SpannableStringBuilder ed = editable;
    // Clearing the buffer after each commit leaves nothing local to delete, so later deletions are
    // forwarded to the host.
    ed.clear();
    Selection.setSelection(ed, 0);
    updateSelection();
    if (str.length() > 0) {
      InputCallbacks cb = view.inputCallbacks;
      if (cb != null) ((Game) cb).sendText(str);
      appendRecent(str);
    }
    return true;
  }

  @Override public Editable getEditable() { return editable; }

  @Override
  public boolean sendKeyEvent(KeyEvent event) {
    InputCallbacks cb = view.inputCallbacks;
    // Without callbacks the event is dropped but still reported as handled.
    if (cb == null) return true;
    // A multiple-action event with an unknown key code carries a string that is sent as text; only
    // a successful send is added to recentText.
    if (event.getAction() == KeyEvent.ACTION_MULTIPLE && event.getKeyCode() == KeyEvent.KEYCODE_UNKNOWN) {
      String chars = event.getCharacters();
      if (chars != null && chars.length() != 0) {
        String text = event.getCharacters();
        boolean result = ((Game) cb).sendText(text);
        if (result) appendRecent(text);
        return result;
      }
    }
    // After a real key event, later deletions are no longer matched against text sent earlier.
    recentText = "";
    int action = event.getAction();
    if (action == KeyEvent.ACTION_DOWN) {
      Game g = (Game) cb;
      SecondScreenController sc = g.secondScreenController;
      // The second-screen controller sees the event first, and the key code is sent only when that
      // controller is absent or declines it.
      if (sc == null || !sc.handleKey(event)) return g.sendKeyEvent(true, (short) event.getKeyCode());
      return true;
    } else if (action == KeyEvent.ACTION_UP) {
      Game g = (Game) cb;
      SecondScreenController sc = g.secondScreenController;
      if (sc == null || !sc.handleKey(event)) return g.sendKeyEvent(false, (short) event.getKeyCode());
      return true;
    } else {
      return true;
    }
  }

  @Override
  public boolean finishComposingText() {
    SpannableStringBuilder ed = editable;
    int cs = BaseInputConnection.getComposingSpanStart(ed);
    int ce = BaseInputConnection.getComposingSpanEnd(ed);
    String text = "";
    // The composing span is read before super.finishComposingText removes it; a missing or empty
    // span gives empty text.
    if (cs >= 0 && ce > cs) {
      text = ed.subSequence(cs, ce).toString();
    }
    super.finishComposingText();
    editable.clear();
    Selection.setSelection(editable, 0);
    updateSelection();
    // After close the buffer is still cleared, but nothing is sent.
    if (!closed && text.length() > 0) {
      InputCallbacks cb = view.inputCallbacks;
      if (cb != null) ((Game) cb).sendText(text);
      appendRecent(text);
    }
    return true;
  }

  @Override
  public boolean setComposingText(CharSequence text, int newCursorPosition) {
    if (closed) return false;
    boolean r = super.setComposingText(text != null ? text : "", newCursorPosition);
    updateSelection();
    return r;
  }

  @Override
  public boolean performEditorAction(int actionCode) {
    // Pending composition is sent before the action's keys.
    if (!closed) finishComposingText();
    InputCallbacks cb = view.inputCallbacks;
    if (cb != null) {
      Game g = (Game) cb;
      // Keys go out only while the keyboard is enabled and the session is connected; the action is
      // reported as handled either way.
      if (g.keyboardEnabled) {
        if (g.connected) {
          // 5 = IME_ACTION_NEXT, 7 = IME_ACTION_PREVIOUS
          if (actionCode == 5) {
            g.sendKeyEvent(true, (short) 0x3D);
            g.sendKeyEvent(false, (short) 0x3D);
          } else if (actionCode != 7) {
            // Any action code other than next or previous sends one press and release of 0x42.
            g.sendKeyEvent(true, (short) 0x42);
            g.sendKeyEvent(false, (short) 0x42);
          } else {
            // Previous sends 0x3D pressed and released while 0x3B is held, and 0x3B is released
            // last.
            g.sendKeyEvent(true, (short) 0x3B);
            g.sendKeyEvent(true, (short) 0x3D);
            g.sendKeyEvent(false, (short) 0x3D);
            g.sendKeyEvent(false, (short) 0x3B);
          }
        }
      }
    }
    return true;
  }

  @Override
  public boolean deleteSurroundingTextInCodePoints(int leftLength, int rightLength) {
    if (closed) return false;
    SpannableStringBuilder ed = editable;
    int selStart = Selection.getSelectionStart(ed);
    if (selStart < 0) selStart = 0;
    // Counts are in code points. With leftLength 5 and only 2 code points before the cursor, 2 are
    // deleted locally and the host is asked for 3, clamped to 0..32.
    int rawLeft = Character.codePointCount((CharSequence) ed, 0, selStart);
    int left = rawLeft > leftLength ? leftLength : rawLeft;
    int rawRight = Character.codePointCount((CharSequence) ed, selStart, ed.length());
    int right = rawRight > rightLength ? rightLength : rawRight;
    if (left > 0 || right > 0) {
      super.deleteSurroundingTextInCodePoints(left, right);
      updateSelection();
    }
    InputCallbacks cb = view.inputCallbacks;
    if (cb != null) {
      int ml = MathUtils.clamp(leftLength - left, 0, 0x20);
      int mr = MathUtils.clamp(rightLength - right, 0, 0x20);
      ((Game) cb).deleteText(ml, mr);
    }
    if (leftLength > left) recentText = "";
    return true;
  }

  @Override
  public boolean deleteSurroundingText(int leftLength, int rightLength) {
    if (closed) return false;
    SpannableStringBuilder ed = editable;
    int selStart = Selection.getSelectionStart(ed);
    if (selStart < 0) selStart = 0;
    int selEnd = Selection.getSelectionEnd(ed);
    if (selEnd < selStart) selEnd = selStart;
    // Counts here are UTF-16 units: the left side is bounded by the selection start and the right
    // side by the text after the selection end.
    int maxLeft = leftLength > selStart ? selStart : leftLength;
    int afterLen = ed.length() - selEnd;
    if (afterLen < 0) afterLen = 0;
    int maxRight = rightLength > afterLen ? afterLen : rightLength;
    if (maxLeft > 0 || maxRight > 0) {
      super.deleteSurroundingText(maxLeft, maxRight);
      updateSelection();
    }
    InputCallbacks cb = view.inputCallbacks;
    if (cb != null) {
      int hLeft = leftLength - maxLeft;
      if (hLeft < 0) hLeft = 0;
      int countUnits = 0;
      if (hLeft != 0) {
        String text = recentText;
        if (text.length() != 0) {
          // Walk back over the recently sent text by grapheme clusters,
          // so the host gets one delete per visible character
          BreakIterator iter = BreakIterator.getCharacterInstance();
          iter.setText(text);
          int cur = text.length();
          int classCount = 0;
          int units = 0;
          // If recentText ends in "ab" and a two-unit emoji and hLeft is 2, one step covers both
          // units: recentText becomes "ab" and the host gets 1 delete. With hLeft 1 the step
          // overshoots, units is capped at 1, the emoji is still dropped and the host gets 1.
          while (cur > 0 && units < hLeft) {
            int prev = iter.preceding(cur);
            if (prev == -1) break;
            units += (cur - prev);
            if (units > hLeft) {
              units = hLeft;
              cur = prev;
              classCount++;
              break;
            }
            classCount++;
            cur = prev;
          }
          recentText = text.substring(0, cur);
          // Units that recentText cannot cover count one delete each: with recentText "a" and
          // hLeft 4, the host gets 3 + 1 = 4, clamped to 32.
          hLeft = MathUtils.clamp((hLeft - units) + classCount, 0, 0x20);
        } else if (hLeft > 0x20) {
          // Without recent text, the left count is passed on as UTF-16 units, capped at 32.
          hLeft = 0x20;
        }
      }
      // The right side never uses recentText, and its remainder is clamped to 0..32.
      int hRight = MathUtils.clamp(rightLength - maxRight, 0, 0x20);
      ((Game) cb).deleteText(hLeft, hRight);
    }
    return true;
  }
}
