package com.dordador.photoframes.creative;

import android.graphics.Typeface;
import android.view.View;

import com.dordador.photoframes.creativeirps.R;

/** Toggles bold text and re-renders the text preview. */
class BoldToggleListener implements View.OnClickListener {
    final TextActivity activity;
    BoldToggleListener(TextActivity activity) { this.activity = activity; }

    /**
     * Flips bold and swaps the button icon together, so the icon always matches the bold state.
     */
    @Override
    public void onClick(View view) {
    /* Bold */
        if (activity.bold) {
            activity.bold = false;
            activity.boldButton.setImageResource(R.drawable.ic_bolds);
        } else {
            activity.bold = true;
            activity.boldButton.setImageResource(R.drawable.ic_boldss);
        }

        // Re-renders after the flip, since the typeface choice below reads the new bold state.
        activity.textView.setText(activity.textInput.getText().toString());
        activity.textView.setTextColor(activity.textColor);
        activity.textView.setTextSize(activity.textSize);

        if (activity.bold) activity.textView.setTypeface(null, Typeface.BOLD); else activity.textView.setTypeface(null, Typeface.NORMAL);
    }
}
