/*
 * Handles the crop screen's cancel button by finishing PhotoCropActivity without setting a result,
 * which the caller receives as RESULT_CANCELED.
 */
package com.dordador.photoframes.creative;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final PhotoCropActivity activity;
    CancelClickListener(PhotoCropActivity activity) { this.activity = activity; }

    /**
     * Closes without a result, so the earlier photo stays.
     */
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
