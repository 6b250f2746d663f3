/*
 * Saves the framed image through saveImage(false) and offers the saved file to other apps through
 * an ACTION_SEND chooser.
 */
package com.dordador.photoframes.creative;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

class ShareClickListener implements View.OnClickListener {
    final FinaleActivity activity;
    ShareClickListener(FinaleActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {

        File imageFile = activity.saveImage(false);
        // A null file stops here, so no chooser opens.
        if (imageFile == null)
            return;
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        Uri imageUri = Uri.fromFile(imageFile);
        sharingIntent.setType("image/*");
        sharingIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        activity.startActivity(Intent.createChooser(sharingIntent, "Share image using"));
    }
}
