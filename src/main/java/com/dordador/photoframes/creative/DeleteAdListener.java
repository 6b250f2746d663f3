/*
 * Runs once FullDisplay's interstitial is closed. It requests the next ad, deletes the shown file
 * if it still exists, and opens SavedActivity.
 */
package com.dordador.photoframes.creative;

import android.content.Intent;

import com.google.android.gms.ads.AdListener;

import java.io.File;

class DeleteAdListener extends AdListener {
    final FullDisplay display;
    DeleteAdListener(FullDisplay display) { this.display = display; }
    @Override
    public void onAdClosed() {

        display.loadInterstitialAd();

        File file = new File(display.filePath);

        if (file.exists()) {
            file.delete();
        }
        Intent intent = new Intent(display, SavedActivity.class);
        display.startActivity(intent);
        // Finishing keeps the viewer of the deleted file off the back stack.
        display.finish();
    }
}
