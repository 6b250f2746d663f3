/*
 * Renders the text-editing layout, text included, into a bitmap, shows it in touchImage, and
 * closes the popup panel.
 */
package com.dordador.photoframes.creative;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

class PreviewClickListener implements View.OnClickListener {
    final TextActivity activity;
    PreviewClickListener(TextActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View v) {
        // ARGB_8888 keeps transparency. The size comes from drawTextLayout's current layout, and
        // both sides must be above zero or createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(activity.drawTextLayout.getWidth(),
                activity.drawTextLayout.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        activity.drawTextLayout.draw(canvas);
        activity.touchImage.setImageBitmap(bitmap);
        activity.popupLayout.setVisibility(View.INVISIBLE);
    }
}
