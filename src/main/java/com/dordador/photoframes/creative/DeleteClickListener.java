/*
 * Handles the delete tap in FullDisplay. When an interstitial is loaded, it is only shown and
 * nothing is deleted here. Otherwise the file is deleted and SavedActivity opens at once.
 */
package com.dordador.photoframes.creative;

import android.content.Intent;
import android.view.View;

import java.io.File;

class DeleteClickListener implements View.OnClickListener {
    final FullDisplay display;
    DeleteClickListener(FullDisplay display) { this.display = display; }

    @Override
    public void onClick(View v) {
        if (display.interstitialAd.isLoaded()) {
            display.interstitialAd.show();
        } else {
            File file = new File(display.filePath);

            if (file.exists()) {
                file.delete();
            }
            Intent intent = new Intent(display, SavedActivity.class);
            display.startActivity(intent);
            // finish removes the viewer, so Back does not return to the deleted image.
            display.finish();
        }
    }
}
