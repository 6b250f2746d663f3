/*
 * Receives the AmbilWarna picker's result for the text editor. Cancelling changes nothing, while
 * confirming stores the color on the activity and redraws the preview text.
 */
package com.dordador.photoframes.creative;

import android.graphics.Typeface;

import yuku.ambilwarna.AmbilWarnaDialog;

class ColorPickListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
    final ColorPickClickListener parent;
    ColorPickListener(ColorPickClickListener parent) { this.parent = parent; }

    /**
     * Nothing needs undoing, since textColor is written only in onOk.
     */
    @Override
    public void onCancel(AmbilWarnaDialog dialog) {
    }

    @Override
    public void onOk(AmbilWarnaDialog dialog, int color) {
        // Stored first because the re-render below reads textColor.
        parent.activity.textColor = color;
        // All four text properties are re-applied, not just the color, so the preview shows the
        // current input with the latest size and weight.
        parent.activity.textView.setText(parent.activity.textInput.getText().toString());
        parent.activity.textView.setTextColor(parent.activity.textColor);
        parent.activity.textView.setTextSize(parent.activity.textSize);
        if (parent.activity.bold) parent.activity.textView.setTypeface(null, Typeface.BOLD); else parent.activity.textView.setTypeface(null, Typeface.NORMAL);
    }
}
