/*
 * Turns SeekBar progress into a single scale for R, G and B. Each change stores the value in
 * appState, builds a diagonal ColorMatrix and draws selectedBitmap through it onto a new ARGB_8888
 * bitmap, which is shown in backgroundImage. Everything is reached through host.activity, so
 * selectedBitmap must be non-null before the slider moves.
 */
package com.dordador.photoframes.creative;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.widget.SeekBar;

/** Applies the contrast slider by redrawing the selected photo through a color matrix. */
class ContrastSeekListener implements SeekBar.OnSeekBarChangeListener {
    final PhotoEffectClickListener host;

    ContrastSeekListener(PhotoEffectClickListener host) { this.host = host; }

    @Override
    public void onProgressChanged(SeekBar seek, int value, boolean fromUser) {
        host.activity.appState.setContrast(value);
        // Always filters the untouched selectedBitmap into a fresh bitmap, so successive slider
        // moves never compound.
        Bitmap finalImage = Bitmap.createBitmap(host.activity.selectedBitmap.getWidth(), host.activity.selectedBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        // Maps progress to a channel scale: 0 gives 0.5, 64 gives 1.0, 128 gives 1.5.
        double brightness = (value + 64) / 128.0;
        // Scales R, G and B by the same factor with no offset; the alpha row copies alpha
        // unchanged.
        float mat[] = {(float) brightness, 0, 0, 0, 0, 0, (float) brightness, 0, 0, 0, 0, 0, (float) brightness, 0, 0, 0, 0,
                0, 1, 0};
        // ColorMatrix clamps each channel to 0..255; with brightness 1.5, a red value of 200
        // becomes 300 and is stored as 255.
        ColorMatrix matrixA = new ColorMatrix();
        matrixA.set(mat);
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(matrixA));
        // The canvas draws into finalImage, which has the source's size, so drawing at 0,0 covers
        // every pixel.
        Canvas canvas = new Canvas(finalImage);
        canvas.drawBitmap(host.activity.selectedBitmap, 0, 0, paint);
        host.activity.backgroundImage.setImageBitmap(finalImage);
    }

    /**
     * Touch start and stop need no handling, because every progress change already redraws.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {}

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {}
}
