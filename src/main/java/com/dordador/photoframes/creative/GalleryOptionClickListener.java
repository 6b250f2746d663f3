/*
 * Handles the gallery choice in the photo-source dialog. It starts an ACTION_PICK over
 * external-storage images from the activity owned by PhotoBackgroundClickListener, then closes the
 * dialog.
 */
package com.dordador.photoframes.creative;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

class GalleryOptionClickListener implements View.OnClickListener {
    final PhotoBackgroundClickListener owner;
    /**
     * The dialog this option belongs to; cancel runs the dialog's cancel listener, if one is set,
     * before dismissing it.
     */
    private final Dialog dialog;

    GalleryOptionClickListener(PhotoBackgroundClickListener owner, Dialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    /**
     * Asks the gallery for an image; StartPhotoActivity handles request code 25.
     */
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        owner.activity.startActivityForResult(intent, 25);
        dialog.cancel();
    }
}
