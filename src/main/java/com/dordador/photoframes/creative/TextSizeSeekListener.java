/*
 * Splits size changes into two steps. Each progress change only records the value in textSize, and
 * the preview text is redrawn with it when the touch ends.
 */
package com.dordador.photoframes.creative;

import android.annotation.SuppressLint;
import android.graphics.Typeface;
import android.widget.SeekBar;

/** Snapshots the slider value into the rendered text view on release. */
class TextSizeSeekListener implements SeekBar.OnSeekBarChangeListener {
    final TextActivity activity;
    TextSizeSeekListener(TextActivity activity) { this.activity = activity; }

    @Override
    @SuppressLint("NewApi")
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is used unchanged as the size. setTextSize reads it as scaled pixels, so
        // progress 24 gives 24sp text.
        activity.textSize = progress;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Text, color and weight are re-applied too, so the preview matches the current input and
        // not only the new size.
        activity.textView.setText(activity.textInput.getText().toString());
        activity.textView.setTextColor(activity.textColor);
        activity.textView.setTextSize(activity.textSize);
        if (activity.bold) activity.textView.setTypeface(null, Typeface.BOLD); else activity.textView.setTypeface(null, Typeface.NORMAL);
    }
}
