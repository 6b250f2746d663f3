/*
 * Finishes the pre-start activity when its close control is tapped, removing that screen.
 */
package com.dordador.photoframes.creative;

import android.view.View;

class PreStartCloseListener implements View.OnClickListener {
    final PreStartActivity activity;

    PreStartCloseListener(PreStartActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
