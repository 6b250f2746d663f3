/*
 * Hides the text popup panel. INVISIBLE keeps its layout space, unlike GONE, so surrounding views
 * do not shift.
 */
package com.dordador.photoframes.creative;

import android.view.View;

class HideClickListener implements View.OnClickListener {
    final TextActivity activity;
    HideClickListener(TextActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        activity.popupLayout.setVisibility(View.INVISIBLE);
    }
}
