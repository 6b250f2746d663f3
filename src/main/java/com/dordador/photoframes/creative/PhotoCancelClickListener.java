/*
 * Closes the photo screen when cancel is tapped, returning to the screen that started it without
 * saving.
 */
package com.dordador.photoframes.creative;

import android.view.View;

class PhotoCancelClickListener implements View.OnClickListener {
    final StartPhotoActivity activity;

    PhotoCancelClickListener(StartPhotoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
