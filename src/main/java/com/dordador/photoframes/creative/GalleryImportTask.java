/*
 * Runs a gallery import in three steps on StartPhotoActivity's fields. onPreExecute shows a
 * non-cancelable LoadingDialog. doInBackground delegates to loadImage to decode activity.filePath.
 * onPostExecute delegates to openCrop, which dismisses the dialog and starts PhotoCropActivity
 * with request code 35. The body matches CameraImportTask step for step.
 */
package com.dordador.photoframes.creative;

import android.content.Intent;
import android.os.AsyncTask;

/** Decodes the picked source photo off the UI thread before launching the cropper. */
class GalleryImportTask extends AsyncTask<Void, Void, Void> {
    final StartPhotoActivity activity;
    GalleryImportTask(StartPhotoActivity activity) { this.activity = activity; }

    protected Void loadImage(Void... params) {
        // Keeps the decoded bitmap both on the activity and in appState.
        activity.selectedBitmap = activity.loadScaledBitmap(activity.filePath);
        // Runs on the worker thread; the bitmap may be null here, and openCrop checks for that.
        activity.appState.setPreviewBitmap(activity.selectedBitmap);
        return null;
    }

    protected void openCrop(Void unused) {
        // super reaches AsyncTask's own onPostExecute; calling this.onPostExecute would loop back
        // into openCrop.
        super.onPostExecute(unused);
        try {
            // Exceptions from dismiss are ignored; navigation to the cropper proceeds regardless.
            activity.loadingDialog.dismiss();
        } catch (Exception ignored) {}

        // A photo that could not be opened or decoded leaves nothing to crop.
        if (activity.selectedBitmap == null)
            return;
        Intent intent = new Intent(activity, PhotoCropActivity.class);
        // Request code 35 identifies this launch in the activity's result callback.
        activity.startActivityForResult(intent, 35);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // The Void arguments are only passed through and are never read.
        return loadImage(voids);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        openCrop(aVoid);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Shown before doInBackground starts and dismissed only in openCrop.
        activity.loadingDialog = LoadingDialog.create(activity, "", "");
        // Back cannot close the dialog, so the user waits until decoding finishes.
        activity.loadingDialog.setCancelable(false);
        activity.loadingDialog.show();
    }
}
