/*
 * Flattens the framed canvas layout into a bitmap, stores it in the shared app state, and opens
 * TextActivity.
 */
package com.dordador.photoframes.creative;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

class EditClickListener implements View.OnClickListener {
    final FinaleActivity activity;
    EditClickListener(FinaleActivity activity) { this.activity = activity; }

    @Override
    public void onClick(View view) {

        // The bitmap is sized from the laid-out view. createBitmap throws IllegalArgumentException
        // if width or height is zero, e.g. before layout.
        Bitmap bitmap = Bitmap.createBitmap(activity.canvasLayout.getWidth(),
                activity.canvasLayout.getHeight(), Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(bitmap);
        // draw renders the view and all its children into the bitmap.
        activity.canvasLayout.draw(canvas);
        activity.appState.setFramedBitmap(bitmap);

        Intent intent = new Intent(activity, TextActivity.class);
        activity.startActivity(intent);
    }
}
