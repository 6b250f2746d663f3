/*
 * Applies the opacity slider to the background image view. The value is stored in app state first,
 * so the effects dialog can restore the slider later.
 */
package com.dordador.photoframes.creative;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.animation.AlphaAnimation;
import android.widget.SeekBar;

class OpacitySeekListener implements SeekBar.OnSeekBarChangeListener {
    final PhotoEffectClickListener owner;

    OpacitySeekListener(PhotoEffectClickListener owner) {
        this.owner = owner;
    }

    @SuppressLint("NewApi")
    public void onProgressChanged(
            SeekBar seekBar,
            final int progress, boolean fromUser) {
        owner.activity.appState.setOpacity(progress);

        // View.setAlpha needs API 11. Older versions use a zero-length AlphaAnimation with
        // fillAfter so the alpha stays applied; both take progress over the slider max.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB) {
            final AlphaAnimation animation = new AlphaAnimation(
                    owner.activity.appState.getOpacity() / owner.activity.opacitySeekBar.getMax(),
                    owner.activity.appState.getOpacity() / owner.activity.opacitySeekBar.getMax());
            // Zero duration applies the alpha at once, and fillAfter keeps it after the animation
            // ends instead of reverting to fully opaque.
            animation.setDuration(0);
            animation.setFillAfter(true);
            owner.activity.backgroundImage.startAnimation(animation);
        } else {
            // For example, with a slider max of 255, progress 51 gives alpha 0.2. The float cast
            // keeps the division from truncating to 0.
            owner.activity.backgroundImage
                    .setAlpha(progress
                            / (float) (owner.activity.opacitySeekBar
                            .getMax()));

        }

    }

    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
