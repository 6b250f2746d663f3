/*
 * Passes 90 to PhotoCropActivity's cropView.rotateImage on every tap of the rotate button.
 */
package com.dordador.photoframes.creative;

import android.view.View;

class RotateClickListener implements View.OnClickListener {
    final PhotoCropActivity activity;
    RotateClickListener(PhotoCropActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.cropView.rotateImage(90);
    }
}
