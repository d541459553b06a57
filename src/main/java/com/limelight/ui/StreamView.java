/*
 * Presents the video stream as a surface that can be held to a fixed aspect ratio, reports the
 * stream rectangle, and turns itself into a text editor so keyboard and soft-keyboard input reach
 * the game. onMeasure either fits the surface inside the parent's bounds or overfills them,
 * depending on aspectRatio and coverMode. Each time the input method asks for a connection, the
 * previous StreamInputConnection is closed and a new one is stored in inputConnection. onKeyPreIme
 * and setInputCallbacks also use that stored connection. Key events go first to the second-screen
 * controller and then to the game before the framework sees them.
 */
package com.limelight.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import com.limelight.Game;

import unnamed.SecondScreenController;
import unnamed.InputCallbacks;
import unnamed.StreamInputConnection;

public final class StreamView extends SurfaceView {
    public InputCallbacks inputCallbacks;
    /**
     * The explicit stream rectangle; a width or height of zero or less means unset, and the
     * getters then fall back to 0 offsets or the view's own size.
     */
    public int streamX;
    public int streamY;
    public int streamWidth;
    public int streamHeight;
    /**
     * Zero disables the ratio constraint in onMeasure; this is also the default.
     */
    public double aspectRatio;
    public boolean coverMode;
    public StreamInputConnection inputConnection;

    public StreamView(Context context) {
        super(context);
    }

    /**
     * Uses streamHeight when it is positive, otherwise the view height, floored at 1 so callers
     * can divide by it.
     */
    public final int getStreamHeight(){
        Integer h = this.streamHeight;
        if(h <= 0) {
            h = null;
        }
        if(h != null) {
            return h.intValue();
        }
        int height = getHeight();
        return height < 1 ? 1 : height;
    }

    /**
     * The X offset is used only when streamWidth is positive, so an unset rectangle yields 0 even
     * if streamX holds a stale value.
     */
    public final int getStreamX(){
        Object obj;
        if(this.streamWidth > 0) {
            obj = Integer.valueOf(this.streamX);
        } else {
            obj = null;
        }
        return obj != null ? ((Number) obj).intValue() : 0;
    }

    /**
     * Like getStreamX, this is gated on the matching dimension, streamHeight.
     */
    public final int getStreamY(){
        Object obj;
        if(this.streamHeight > 0) {
            obj = Integer.valueOf(this.streamY);
        } else {
            obj = null;
        }
        return obj != null ? ((Number) obj).intValue() : 0;
    }

    /**
     * Same fallback as getStreamHeight: a positive streamWidth wins, otherwise the view width is
     * used with a minimum of 1.
     */
    public final int getStreamWidth(){
        Integer e = this.streamWidth;
        if(e <= 0) {
            e = null;
        }
        if(e != null) {
            return e.intValue();
        }
        int w = getWidth();
        if(w < 1) {
            return 1;
        }
        return w;
    }

    @Override
    public final InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        editorInfo.inputType = 131073;
        editorInfo.imeOptions = 0x12000001;
        editorInfo.initialSelStart = 0;
        editorInfo.initialSelEnd = 0;

        // The old connection is closed before it is replaced, so at most one connection stays open
        // and its closed flag tells onKeyPreIme not to use it.
        StreamInputConnection streamInputConnection = this.inputConnection;
        if(streamInputConnection != null) {
           streamInputConnection.closeConnection();
        }

        StreamInputConnection newConn = new StreamInputConnection(this);
        this.inputConnection = newConn;

        return newConn;
    }

    @Override
    public final boolean onCheckIsTextEditor() {
        return true;
    }

    @Override
    public final boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Back key pressed: finish any pending composition first
        if(keyCode==4 && event.getAction() == 0){
            StreamInputConnection streamInputConnection = this.inputConnection;
            if(streamInputConnection != null && !streamInputConnection.closed) {
                streamInputConnection.finishComposingText();
            }
        }
        // Inputs are only forwarded once callbacks are set; callbacks must be a Game, because both
        // branches cast them to one.
        InputCallbacks callbacks = this.inputCallbacks;
        if(callbacks != null) {
            boolean cons = false;
            // Only action 0 (down) and action 1 (up) are forwarded; other actions leave cons false
            // and go to the superclass. The controller gets first refusal, and the key code is
            // narrowed to short for sendKeyEvent.
            if(event.getAction() == 0) {
                Game game = (Game) callbacks;
                SecondScreenController controller = game.secondScreenController;
                cons = (controller != null && controller.handleKey(event)) || game.sendKeyEvent(true, (short) event.getKeyCode());
            } else if(event.getAction() == 1) {
                Game game = (Game) callbacks;
                SecondScreenController controller = game.secondScreenController;
                cons = (controller != null && controller.handleKey(event)) || game.sendKeyEvent(false, (short) event.getKeyCode());
            }
            if(cons){
                return true;
            }

        }
        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no ratio set, the parent's specs are used unchanged.
        if(this.aspectRatio == 0.0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        int w = View.MeasureSpec.getSize(widthMeasureSpec);
        int h = View.MeasureSpec.getSize(heightMeasureSpec);
        double aspectRatio = this.aspectRatio;
        boolean coverMode = this.coverMode;
        if(w < 1) {
            w = 1;
        }
        if(h < 1) {
            h = 1;
        }
        // Non-finite or non-positive ratios keep the full measured size
        if(!(Math.abs(aspectRatio) <= Double.MAX_VALUE) || aspectRatio <= 0.0) {
            setMeasuredDimension(w, h);
            return;
        }

        // This is the width that would match the ratio at the full height. Example: ratio 16/9,
        // w=1000, h=500 gives 888.9. A difference of up to 1px counts as already matching.
        double maxWidth = (double) h * aspectRatio;
        if(Math.abs(maxWidth - (double) w) <= 1.0){
            setMeasuredDimension(w, h);
            return;
        }

        // In fit mode the oversized dimension shrinks: w=1000 > 888.9 gives 888x500. In cover mode
        // the other one grows: 1000 / (16/9) gives 1000x562, which is larger than the space
        // offered.
        if(((double) w > maxWidth) != coverMode){
            int w2 = (int) maxWidth;
            if(w2 < 1) {
                w2 = 1;
            }

            setMeasuredDimension(w2, h);
        } else {
            int h2 = (int) ((double) w / aspectRatio);
            if(h2 < 1) {
                h2 = 1;
            }

            setMeasuredDimension(w, h2);
        }
    }

    public final void setCoverMode(boolean coverMode) {
        if (this.coverMode != coverMode) {
            this.coverMode = coverMode;
            requestLayout();
        }
    }

    /**
     * Unlike setCoverMode, this does not request a layout, so the new ratio applies on the next
     * measure pass.
     */
    public final void setDesiredAspectRatio(double aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    /**
     * Clearing the callbacks also closes and drops the input connection, so no further text goes
     * to a released game.
     */
    public final void setInputCallbacks(InputCallbacks conn){
        this.inputCallbacks = conn;
        if(conn == null) {
            StreamInputConnection streamInputConnection = this.inputConnection;
            if(streamInputConnection != null){
                streamInputConnection.closeConnection();
            }
            this.inputConnection = null;
        }
    }

    public StreamView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StreamView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public StreamView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
