package com.dordador.photoframes.creative;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dordador.photoframes.creativeirps.R;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }


    /**
     * Creates the loading dialog with the custom layout, centered on screen.
     * The title and message are not displayed.
     */
    public static LoadingDialog create(Context context, String title, String message) {
        LoadingDialog dialog = null;

        // Both branches build the same Theme_Panel dialog, so title and message do not change the
        // result.
        if ((title.length() == 0) || (title == null))
            dialog = new LoadingDialog(context, android.R.style.Theme_Panel);
        else
            dialog = new LoadingDialog(context, android.R.style.Theme_Panel);

        // This layout must contain loadingImageView, which onWindowFocusChanged looks up.
        dialog.setContentView(R.layout.custome_dialog);

        WindowManager.LayoutParams wlmp = dialog.getWindow().getAttributes();
        wlmp.gravity = Gravity.CENTER;

        return dialog;
    }

    /**
     * Starts the loading animation when the dialog window's focus changes.
     */
    @Override
    public void onWindowFocusChanged(boolean windowFocused) {
        // Called on focus gain and loss alike.
        ImageView logoImage = (ImageView) (findViewById(R.id.loadingImageView));
        // Throws ClassCastException unless that view's background is an AnimationDrawable.
        AnimationDrawable frameAnimation = (AnimationDrawable) logoImage.getBackground();
        frameAnimation.start();
    }
}
