/*
 * Applies a tapped gallery thumbnail. The position is kept on the activity and in the shared app
 * state, and the matching frameDrawables entry becomes the main image.
 */
package com.dordador.photoframes.creative;

import android.view.View;
import android.widget.AdapterView;

class GalleryItemClickListener implements AdapterView.OnItemClickListener {
    final FinaleActivity activity;
    GalleryItemClickListener(FinaleActivity activity) { this.activity = activity; }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view,
                            int position, long id) {
        activity.selectedPosition = position;
        activity.appState.setSelectedIndex(activity.selectedPosition);
        // Thumbnails and frames are matched only by index, so thumbDrawables and frameDrawables
        // must list frames in the same order.
        activity.mainImage.setImageResource(activity.frameDrawables[activity.selectedPosition]);
    }
}
