package com.dordador.photoframes.creative;

import android.content.Intent;
import android.view.View;

class StartToPhotoClickListener implements View.OnClickListener {
    final StartActivity activity;

    StartToPhotoClickListener(StartActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the photo screen; StartActivity stays on the back stack.
     */
    public void onClick(View v) {
        Intent intent = new Intent(activity, StartPhotoActivity.class);
        activity.startActivity(intent);
    }
}
