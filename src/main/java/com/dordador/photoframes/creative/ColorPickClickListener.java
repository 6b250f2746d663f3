package com.dordador.photoframes.creative;

import android.view.View;

import yuku.ambilwarna.AmbilWarnaDialog;

/** Opens the AmbilWarna color picker; re-applies the chosen color to the preview. */
class ColorPickClickListener implements View.OnClickListener {
    final TextActivity activity;
    ColorPickClickListener(TextActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        // The picker opens on the current text color; the choice reaches ColorPickListener.
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(activity, activity.textColor, new ColorPickListener(this));

        dialog.show();
    }
}
