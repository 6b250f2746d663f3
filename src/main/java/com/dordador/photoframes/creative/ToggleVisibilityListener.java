/*
 * Flips the text popup panel on each tap. A GONE panel counts as not visible, so the next tap
 * makes it VISIBLE.
 */
package com.dordador.photoframes.creative;

import android.view.View;

class ToggleVisibilityListener implements View.OnClickListener {
    final TextActivity activity;
    ToggleVisibilityListener(TextActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        if (activity.popupLayout.getVisibility() == View.VISIBLE) {
            activity.popupLayout.setVisibility(View.INVISIBLE);
        } else {
            activity.popupLayout.setVisibility(View.VISIBLE);
        }
    }
}
