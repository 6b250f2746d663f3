/*
 * Wired to StartActivity's more button. It starts PreStartActivity with an explicit intent and
 * does not finish StartActivity.
 */
package com.dordador.photoframes.creative;

import android.content.Intent;
import android.view.View;

class MoreClickListener implements View.OnClickListener {
    final StartActivity activity;

    MoreClickListener(StartActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the screen of more apps; StartActivity stays on the back stack, so its no button
     * brings the user back.
     */
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, PreStartActivity.class));
    }
}
