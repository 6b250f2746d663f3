/*
 * Finishes the pre-start activity when its exit control is tapped, just as the close listener
 * does.
 */
package com.dordador.photoframes.creative;

import android.view.View;

class PreStartExitListener implements View.OnClickListener {
    final PreStartActivity activity;

    PreStartExitListener(PreStartActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
