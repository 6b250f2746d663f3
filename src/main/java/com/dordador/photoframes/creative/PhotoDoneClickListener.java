/*
 * Starts the snapshot task when done is tapped. If no photo has been chosen yet, the tap does
 * nothing.
 */
package com.dordador.photoframes.creative;

import android.view.View;

class PhotoDoneClickListener implements View.OnClickListener {
    final StartPhotoActivity activity;

    PhotoDoneClickListener(StartPhotoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        if (activity.selectedBitmap != null)
            new SnapshotTask(activity).execute();
    }
}
