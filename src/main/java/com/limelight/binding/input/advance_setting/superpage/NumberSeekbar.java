package com.limelight.binding.input.advance_setting.superpage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import unnamed.SeekListener;

// A seek bar with a number beside it; the value runs from progressMin to progressMax.
public class NumberSeekbar extends LinearLayout implements SeekBar.OnSeekBarChangeListener {
    private final SeekBar seekBar;
    private final TextView valueText;
    private int progressMin = 0;
    private int progressMax = 100;
    private boolean muted;
    private SeekListener listener;

    public NumberSeekbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        seekBar = new SeekBar(context);
        valueText = new TextView(context);
        valueText.setMinEms(3);
        valueText.setGravity(Gravity.END);
        addView(seekBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
        addView(valueText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // The SeekBar always runs from 0, so it holds value minus progressMin; min 20 and max 80
        // give a bar max of 60, and value 50 sits at progress 30.
        seekBar.setMax(progressMax - progressMin);
        seekBar.setOnSeekBarChangeListener(this);
        updateText();
    }

    public void setOnNumberSeekbarChangeListener(SeekListener listener) {
        this.listener = listener;
    }

    public void setProgressMin(int min) {
        // The value is read before progressMin changes, because getValue adds the current
        // progressMin to the bar's progress.
        int value = getValue();
        progressMin = min;
        // Raising the minimum above the maximum pulls the maximum up with it, so the range is
        // never inverted.
        if (progressMax < min) {
            progressMax = min;
        }
        applyRange(value);
    }

    public void setProgressMax(int max) {
        int value = getValue();
        progressMax = max;
        // Lowering the maximum below the minimum pulls the minimum down with it.
        if (progressMin > max) {
            progressMin = max;
        }
        applyRange(value);
    }

    public int getValue() {
        return seekBar.getProgress() + progressMin;
    }

    public void setValue(int value) {
        // Out-of-range values are clamped; with the range 0..100, setValue(150) shows 100.
        seekBar.setProgress(clamp(value) - progressMin);
        updateText();
    }

    /**
     * Sets the value without telling the listener; the number beside the bar still updates.
     */
    public void setValueWithNoCallBack(int value) {
        muted = true;
        try {
            setValue(value);
        } finally {
            muted = false;
        }
    }

    /**
     * Re-applies the range and keeps the old value, clamped into the new range, without reporting
     * it as a change.
     */
    private void applyRange(int value) {
        muted = true;
        try {
            // The maximum is set before the progress so that the new progress is not clamped
            // against the old maximum.
            seekBar.setMax(progressMax - progressMin);
            seekBar.setProgress(clamp(value) - progressMin);
        } finally {
            muted = false;
        }
        updateText();
    }

    private int clamp(int value) {
        return Math.max(progressMin, Math.min(progressMax, value));
    }

    private void updateText() {
        valueText.setText(String.valueOf(getValue()));
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // The text follows every change, muted or not.
        updateText();
        if (!muted && listener != null) {
            // The listener gets the value, not the raw bar progress.
            listener.onProgressChanged(progress + progressMin);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        if (listener != null) {
            listener.onStartTrackingTouch();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        if (listener != null) {
            listener.onStopTrackingTouch(bar);
        }
    }
}
