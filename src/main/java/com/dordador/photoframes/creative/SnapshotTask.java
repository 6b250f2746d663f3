package com.dordador.photoframes.creative;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;

/** Captures the image layer to a Bitmap before moving to the finale screen. */
class SnapshotTask extends AsyncTask<Void, Void, Void> {
    final StartPhotoActivity activity;
    SnapshotTask(StartPhotoActivity activity) { this.activity = activity; }

    /**
     * Runs on the background thread via doInBackground. Views may only be drawn on the UI thread,
     * so the capture is posted there, ahead of onPostExecute.
     */
    protected Void captureLayout(Void... unused) {
        try {
            // Waits one second before capturing; an interrupt only cuts the wait short.
            Thread.sleep(1000);
        } catch (InterruptedException ignored) {

        }

        activity.runOnUiThread(() -> {
            // Sized to imageLayer's current dimensions; a zero width or height makes createBitmap
            // throw.
            Bitmap bitmap = Bitmap.createBitmap(activity.imageLayer.getWidth(),
                    activity.imageLayer.getHeight(), Bitmap.Config.ARGB_8888);

            Canvas canvas = new Canvas(bitmap);
            activity.imageLayer.draw(canvas);
            activity.appState.setPreviewBitmap(bitmap);
        });
        return null;
    }

    protected void openFinale(Void unused) {
        super.onPostExecute(unused);

        // Finishes after starting FinaleActivity, so Back does not return here.
        activity.startActivity(new Intent(activity, FinaleActivity.class));
        activity.finish();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        return captureLayout(voids);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        openFinale(aVoid);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
