/*
 * Opens the tapped saved image in the full-screen viewer, passing its path as the "filepath"
 * extra. It then finishes the saved list, so going back does not return to it.
 */
package com.dordador.photoframes.creative;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class SavedItemClickListener implements AdapterView.OnItemClickListener {
    final SavedActivity activity;

    SavedItemClickListener(SavedActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView parent, View v, int position, long id) {
        Intent intent = new Intent(activity, FullDisplay.class);
        // position indexes savedPaths directly, so that list must match the order of the items
        // shown.
        intent.putExtra("filepath", activity.savedPaths.get(position));
        activity.startActivity(intent);
        activity.finish();
    }
}
