package com.dordador.photoframes.creative;

import android.content.Intent;
import android.view.View;

class StartToSavedClickListener implements View.OnClickListener {
    final StartActivity activity;

    StartToSavedClickListener(StartActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the saved-images list; StartActivity stays on the back stack.
     */
    public void onClick(View v) {
        Intent intent = new Intent(activity, SavedActivity.class);
        activity.startActivity(intent);
    }
}
