/*
 * Launches a camera app for the background photo and tells it to write the picture to temp/raw.jpg
 * in external storage. That location is also saved in app state. The result returns to the owning
 * activity under request code 15, which rebuilds the same path and imports it. The options dialog
 * is closed whether or not a camera app was found.
 */
package com.dordador.photoframes.creative;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

class CameraOptionClickListener implements View.OnClickListener {
    final PhotoBackgroundClickListener owner;
    private final Dialog dialog;

    CameraOptionClickListener(PhotoBackgroundClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    public void onClick(View v) {
        // Intent is to take a picture with camera and store it in temp file
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        File storagePath = Environment.getExternalStorageDirectory();
        File newFile = new File(storagePath.getAbsolutePath() + "/temp/");
        File file = new File(newFile, "raw.jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        owner.activity.appState.setImageUri(Uri.fromFile(file));

        try {
            intent.putExtra("return-data", true);
            owner.activity.startActivityForResult(intent, 15);
        } catch (ActivityNotFoundException e) {
            // Ignored when no camera app is available
        }
        dialog.cancel();
    }
}
