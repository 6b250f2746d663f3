/*
 * Ends cropping: takes cropView's current crop, stores it as the preview bitmap in appState, marks
 * RESULT_OK and closes PhotoCropActivity.
 */
package com.dordador.photoframes.creative;

import android.app.Activity;
import android.view.View;

class DoneClickListener implements View.OnClickListener {
    final PhotoCropActivity activity;
    DoneClickListener(PhotoCropActivity activity) { this.activity = activity; }

    /**
     * The crop goes back through appState, where StartPhotoActivity reads it for result 35.
     */
    @Override
    public void onClick(View v) {
        activity.appState.setPreviewBitmap(activity.cropView.getCroppedImage());
        // setResult must come before finish, because a result set after finishing is not delivered
        // to the caller.
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
