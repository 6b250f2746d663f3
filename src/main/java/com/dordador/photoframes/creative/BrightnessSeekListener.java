/*
 * Redraws the selected photo with a color matrix that moves its red, green and blue channels by
 * one shared offset, and shows the result in the background view. The slider value is first saved
 * in app state, which the effects dialog reads to restore the slider.
 */
package com.dordador.photoframes.creative;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.widget.SeekBar;

class BrightnessSeekListener implements SeekBar.OnSeekBarChangeListener {
    final PhotoEffectClickListener owner;

    BrightnessSeekListener(PhotoEffectClickListener owner) {
        this.owner = owner;
    }

    public void onProgressChanged(
            SeekBar seekBar,
            final int progress, boolean fromUser) {
        owner.activity.appState.setBrightness(progress);

        // Each call draws into a fresh bitmap from the unedited selectedBitmap, so repeated moves
        // never stack brightness changes.
        Bitmap bmp = Bitmap.createBitmap(owner.activity.selectedBitmap
                .getWidth(), owner.activity.selectedBitmap
                .getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix cm = new ColorMatrix();

        // Position 127 is neutral. Progress 200 adds 73 to each channel and 50 subtracts 77, with
        // results clamped to 0..255.
        float value = progress - 127;

        // The rows are red, green, blue and alpha, and the fifth column adds the offset. Alpha
        // passes through unchanged.
        cm.set(new float[] { 1, 0, 0, 0, value, 0, 1, 0, 0, value, 0, 0,
                1, 0, value, 0, 0, 0, 1, 0 });


        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cm));
        Canvas canvas = new Canvas(bmp);

        canvas.drawBitmap(owner.activity.selectedBitmap, 0, 0, paint);
        owner.activity.backgroundImage.setImageBitmap(bmp);

    }

    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
