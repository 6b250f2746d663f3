/*
 * Loads the image for FullDisplay off the UI thread. doInBackground decodes the file at filePath,
 * sized to the screen, into the display's bitmap field, and onPostExecute then sets that bitmap on
 * displayView on the UI thread.
 */
package com.dordador.photoframes.creative;

import android.os.AsyncTask;

import java.io.File;

class DecodeBitmapTask extends AsyncTask<Void, Void, Void> {
    final FullDisplay display;
    DecodeBitmapTask(FullDisplay display) { this.display = display; }

    protected Void decodeBitmap(Void... voids) {
        // The result is handed over through display.bitmap, which showBitmap reads, rather than
        // through the task's Void result.
        display.bitmap = FullDisplay.decodeSampledBitmap(new File(display.filePath), display.screenWidth, display.screenHeight);
        return null;
    }

    protected void showBitmap(Void unused) {
        super.onPostExecute(unused);
        display.displayView.setImageBitmap(display.bitmap);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        return decodeBitmap(voids);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        showBitmap(aVoid);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
