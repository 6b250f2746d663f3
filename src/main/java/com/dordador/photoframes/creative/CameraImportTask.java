/*
 * Runs a camera import as three steps on StartPhotoActivity's own fields. onPreExecute puts up a
 * LoadingDialog. doInBackground delegates to loadImage, which decodes activity.filePath through
 * loadScaledBitmap and stores the result on the activity and in appState. onPostExecute delegates
 * to openCrop. filePath must be set before execute is called.
 */
package com.dordador.photoframes.creative;

import android.content.Intent;
import android.os.AsyncTask;

/**
 * Decodes the picked photo in the background, then opens PhotoCropActivity.
 */
class CameraImportTask extends AsyncTask<Void, Void, Void> {
    final StartPhotoActivity activity;
    CameraImportTask(StartPhotoActivity activity) { this.activity = activity; }

    protected Void loadImage(Void... params) {
        activity.selectedBitmap = activity.loadScaledBitmap(activity.filePath);
        // The crop intent carries no extras, so the bitmap is handed on through appState.
        activity.appState.setPreviewBitmap(activity.selectedBitmap);
        return null;
    }

    protected void openCrop(Void unused) {
        // super reaches AsyncTask's own onPostExecute; calling this.onPostExecute instead would
        // loop straight back into openCrop.
        super.onPostExecute(unused);
        try {
            // Any dismiss failure is swallowed so the crop screen still opens.
            activity.loadingDialog.dismiss();
        } catch (Exception ignored) {

        }

        // A photo that could not be opened or decoded leaves nothing to crop.
        if (activity.selectedBitmap == null)
            return;
        Intent intent = new Intent(activity, PhotoCropActivity.class);
        // The crop result returns to the activity with request code 35.
        activity.startActivityForResult(intent, 35);
    }

    @Override
    protected Void doInBackground(Void... voids) {
        return loadImage(voids);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        openCrop(aVoid);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The title and message are empty; the dialog is kept on the activity so that openCrop can
        // dismiss it later.
        activity.loadingDialog = LoadingDialog.create(activity, "", "");
        // Non-cancelable so the user cannot dismiss the dialog while decoding.
        activity.loadingDialog.setCancelable(false);
        activity.loadingDialog.show();
    }
}
