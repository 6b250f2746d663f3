/*
 * Opens the adjustment dialog with opacity, brightness and contrast sliders, but only once a photo
 * is selected; otherwise the tap is ignored. The sliders are stored on the activity so their
 * listeners can reach them, as the opacity listener does to read the slider maximum.
 */
package com.dordador.photoframes.creative;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.SeekBar;

import com.dordador.photoframes.creativeirps.R;

class PhotoEffectClickListener implements View.OnClickListener {
    final StartPhotoActivity activity;

    PhotoEffectClickListener(StartPhotoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (activity.selectedBitmap != null) {
            final Dialog dialog = new Dialog(activity);
            dialog.setContentView(R.layout.options_dialog);
            dialog.setCancelable(true);
            dialog.setTitle("Opacity");
            Drawable d = new ColorDrawable(Color.parseColor("#77ffffff"));
            dialog.getWindow().setBackgroundDrawable(d);

            dialog.show();
            // These fields are reassigned on every opening, so they point at the sliders of the
            // newest dialog.
            activity.opacitySeekBar = (SeekBar) dialog.findViewById(R.id.seekbar_opacity);
            // Sliders start from values kept in appState, so settings carry over between openings.
            activity.opacitySeekBar.setProgress((int) activity.appState.getOpacity());
            activity.brightnessSeekBar = (SeekBar) dialog.findViewById(R.id.seekbar_brightness);
            activity.brightnessSeekBar.setProgress((int) activity.appState.getBrightness());
            activity.contrastSeekBar = (SeekBar) dialog.findViewById(R.id.contrastr_brightness);
            activity.contrastSeekBar.setProgress((int) activity.appState.getContrast());

            // Listeners are attached only after the saved positions are set, so restoring those
            // positions fires no callbacks and does not redraw the photo.
            activity.opacitySeekBar.setOnSeekBarChangeListener(new OpacitySeekListener(this));

            activity.brightnessSeekBar.setOnSeekBarChangeListener(new BrightnessSeekListener(this));
            activity.contrastSeekBar.setOnSeekBarChangeListener(new ContrastSeekListener(this));

        }
    }
}
