/*
 * Exercises TextActivity. In its popup the user types text and sets its size, bold style and
 * colour. The yes button renders that text into touchImage, an overlay that can then be dragged.
 * The tests also cover saving the result as a file and sharing it, which goes through an
 * interstitial ad. Sharing records in appState whether the ad was shown. With the InterstitialAd
 * stub, show closes at once, so that flag can be read right after the click.
 */
package com.dordador.photoframes.creative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import com.dordador.photoframes.creativeirps.R;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;


@RunWith(RobolectricTestRunner.class)
public class TextScreenTest {
    TextActivity text;

    @Before
    public void setUp() {
        text = Robolectric.buildActivity(TextActivity.class).setup().get();
    }

    @Test
    public void popupStylesTheTextAndPutsItIntoTheOverlay() {
        text.textInput.setText("Hello");
        SeekBar size = text.findViewById(R.id.text_seekbar);
        size.setProgress(30);
        // The test calls onStopTrackingTouch itself, as a finger lift would, so the text view is
        // updated with the new size of 30.
        shadowOf(size).getOnSeekBarChangeListener().onStopTrackingTouch(size);
        assertEquals("Hello", text.textView.getText().toString());
        assertEquals(30f, text.textView.getTextSize(), 0.01f);

        text.findViewById(R.id.btn_bold).performClick();
        assertEquals(Typeface.BOLD, text.textView.getTypeface().getStyle());

        // The colour the picker opens with; pressing its positive button then confirms red as it
        // is.
        text.textColor = Color.RED;
        text.findViewById(R.id.btn_addcolor).performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The main looper is idled before the colour is read, so any work the dialog posted has
        // run.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.RED, text.textView.getCurrentTextColor());

        text.findViewById(R.id.btn_yes).performClick();
        assertEquals(View.INVISIBLE, text.popupLayout.getVisibility());
        // Yes hides the popup and draws the overlay bitmap as wide as drawTextLayout.
        assertEquals(text.drawTextLayout.getWidth(),
                ((BitmapDrawable) text.touchImage.getDrawable()).getBitmap().getWidth());

        // The text button reopens the popup, and no closes it again without a new render.
        text.findViewById(R.id.btn_text).performClick();
        assertEquals(View.VISIBLE, text.popupLayout.getVisibility());
        text.findViewById(R.id.btn_no).performClick();
        assertEquals(View.INVISIBLE, text.popupLayout.getVisibility());
    }

    @Test
    public void dragMovesTheOverlay() {
        // Yes is pressed first so the overlay holds a bitmap before it is dragged.
        text.findViewById(R.id.btn_yes).performClick();
        text.touchImage.dispatchTouchEvent(Host.touch(MotionEvent.ACTION_DOWN, 5, 5));
        // Down at (5, 5) and a move to (25, 45) give a translation of 20 by 40, so the overlay
        // follows the finger's change, not its position.
        text.touchImage.dispatchTouchEvent(Host.touch(MotionEvent.ACTION_MOVE, 25, 45));
        float[] values = Host.matrix(text.touchImage);
        assertEquals(20f, values[Matrix.MTRANS_X], 0.01f);
        assertEquals(40f, values[Matrix.MTRANS_Y], 0.01f);
    }

    @Test
    public void saveWritesAJpegAndShareGoesThroughTheInterstitialOnce() {
        text.findViewById(R.id.btn_save).performClick();
        assertTrue(text.savedFile.isFile());
        // The saved file lands in the directory that Host.saveDir names.
        assertEquals(Host.saveDir(), text.savedFile.getParentFile());

        // Shared twice, to check that after the ad has been shown the flag stays set and the file
        // is still written.
        for (int click = 0; click < 2; click++) {
            text.findViewById(R.id.btn_share).performClick();
            assertTrue(text.appState.isTextAdShown());
            assertTrue(Host.sharedFile(text).isFile());
        }
    }

    @Test
    public void failedSaveIsNeitherReportedNorShared() throws Exception {
        Host.failSave(text);
    }

    @Test
    public void shareGoesStraightOnWithoutALoadedInterstitial() {
        // A new InterstitialAd with no loadAd call reports not loaded, so share skips the ad and
        // leaves the flag unset.
        text.interstitialAd = new InterstitialAd(text);
        text.findViewById(R.id.btn_share).performClick();
        assertFalse(text.appState.isTextAdShown());
        assertTrue(Host.sharedFile(text).isFile());
    }
}
