package com.dordador.photoframes.creative;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

class FullDisplayShareListener implements View.OnClickListener {
    final FullDisplay display;
    FullDisplayShareListener(FullDisplay display) { this.display = display; }

    @Override
    public void onClick(View v) {
        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("image/*");
        // filePath is read at click time, so the intent carries whatever file the display holds at
        // that moment.
        sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(display.filePath)));
        // Wrapped in a chooser, so a picker is shown even when a default app exists; the
        // ACTION_SEND travels inside it as EXTRA_INTENT.
        display.startActivity(Intent.createChooser(sharingIntent, "Share image using"));
    }
}
