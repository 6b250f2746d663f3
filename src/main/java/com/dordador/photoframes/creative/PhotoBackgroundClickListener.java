/*
 * Opens a dialog offering the gallery or the camera as the source of the background photo, shown
 * on a translucent white window. Each option gets its own listener, built from this listener (for
 * access to the activity) and from the dialog.
 */
package com.dordador.photoframes.creative;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.dordador.photoframes.creativeirps.R;

class PhotoBackgroundClickListener implements View.OnClickListener {
    final StartPhotoActivity activity;

    PhotoBackgroundClickListener(StartPhotoActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        final Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.options_photo);
        dialog.setCancelable(true);
        dialog.setTitle(activity.getString(R.string.choose_bgphoto));
        // #77ffffff is white with alpha 0x77, a bit under half opaque.
        Drawable d = new ColorDrawable(Color.parseColor("#77ffffff"));
        dialog.getWindow().setBackgroundDrawable(d);
        dialog.show();
        ImageView gallery = (ImageView) dialog.findViewById(R.id.i_gal);
        ImageView camera = (ImageView) dialog.findViewById(R.id.i_cam);

        gallery.setOnClickListener(new GalleryOptionClickListener(this, dialog));

        camera.setOnClickListener(new CameraOptionClickListener(this, dialog));
    }
}
