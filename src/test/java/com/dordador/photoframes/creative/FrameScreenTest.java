/*
 * Robolectric tests for FinaleActivity, where the photo is placed over a chosen frame. They cover
 * dragging and pinching the photo, the frame strip and its startup-interstitial gate, saving a
 * JPEG behind the exit interstitial, sharing, and the failed-save path. Each test starts from a
 * fresh FinaleActivity whose preview bitmap is a 100x100 Host.halves image, placed both in
 * appState and in editView.
 */
package com.dordador.photoframes.creative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;

import com.dordador.photoframes.creativeirps.R;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FrameScreenTest {
    FinaleActivity finale;

    @Before
    public void setUp() {
        finale = Robolectric.buildActivity(FinaleActivity.class).setup().get();
        finale.appState.setPreviewBitmap(Host.halves(100, 100));
        // editView is filled from appState by hand so that the touch tests have a bitmap to move.
        finale.editView.setImageBitmap(finale.appState.getPreviewBitmap());
    }

    private float[] matrix() {
        return Host.matrix(finale.editView);
    }

    private void touch(int action, float... xy) {
        finale.editView.dispatchTouchEvent(Host.touch(action, xy));
    }

    @Test
    public void dragMovesAndPinchScalesThePhoto() {
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        touch(MotionEvent.ACTION_MOVE, 40, 30);
        // Moving from 10,10 to 40,30 must translate the matrix by 30 in x and 20 in y.
        assertEquals(30f, matrix()[Matrix.MTRANS_X], 0.01f);
        assertEquals(20f, matrix()[Matrix.MTRANS_Y], 0.01f);
        touch(MotionEvent.ACTION_UP, 40, 30);

        touch(MotionEvent.ACTION_DOWN, 100, 100);
        // Pointer 1 goes down 100 px from pointer 0; the move spreads them to 200 px apart, so the
        // expected scale is 200/100 = 2.
        touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100);
        touch(MotionEvent.ACTION_MOVE, 50, 100, 250, 100);
        assertEquals(2f, matrix()[Matrix.MSCALE_X], 0.01f);
    }

    @Test
    public void liftedFingerEndsTheDrag() {
        touch(MotionEvent.ACTION_DOWN, 10, 10);
        touch(MotionEvent.ACTION_UP, 10, 10);
        touch(MotionEvent.ACTION_MOVE, 60, 60);
        // The move after ACTION_UP must be ignored, so x translation stays 0.
        assertEquals(0f, matrix()[Matrix.MTRANS_X], 0.01f);
    }

    @Test
    public void framesStripTogglesAndPicksTheFrame() {
        View strip = finale.thumbGallery;
        // The strip starts INVISIBLE; the first toggle also marks the startup ad as shown.
        assertEquals(View.INVISIBLE, strip.getVisibility());
        finale.findViewById(R.id.btn_addbg).performClick();
        assertTrue(finale.appState.isStartupAdShown());
        assertEquals(View.VISIBLE, strip.getVisibility());
        finale.findViewById(R.id.btn_addbg).performClick();
        assertEquals(View.INVISIBLE, strip.getVisibility());

        // Position 6 picks drawable k7; a new FinaleActivity also shows k7, so the choice survives
        // across instances.
        finale.thumbGallery.performItemClick(null, 6, 6);
        assertEquals(R.drawable.k7, shadowOf(finale.mainImage.getDrawable()).getCreatedFromResId());
        FinaleActivity again = Robolectric.buildActivity(FinaleActivity.class).setup().get();
        assertEquals(R.drawable.k7, shadowOf(again.mainImage.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void saveWritesTheComposedJpegAfterTheInterstitialOnce() {
        finale.findViewById(R.id.btn_save).performClick();
        // The first save marks the exit ad as shown.
        assertTrue(finale.appState.isExitAdShown());
        File first = finale.savedFile;
        // The JPEG goes to Host.saveDir and must match canvasLayout's size, so it is the layout
        // that is rendered.
        assertEquals(Host.saveDir(), first.getParentFile());
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // A bounds-only decode reads the type and size without allocating pixels.
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(first.getPath(), bounds);
        assertEquals("image/jpeg", bounds.outMimeType);
        assertEquals(finale.canvasLayout.getWidth(), bounds.outWidth);
        assertEquals(finale.canvasLayout.getHeight(), bounds.outHeight);

        // After the file is deleted, a second save must write it again rather than rely on the
        // earlier one.
        first.delete();
        finale.findViewById(R.id.btn_save).performClick();
        assertTrue(finale.savedFile.exists());
    }

    @Test
    public void failedSaveIsNeitherReportedNorShared() throws Exception {
        // The assertions live in Host.failSave, which shares them with other screens.
        Host.failSave(finale);
    }

    @Test
    public void shareSendsTheSavedFileThroughAChooser() {
        finale.findViewById(R.id.btn_share).performClick();
        // Share works without an earlier save click; the file it sends must exist on disk.
        assertTrue(Host.sharedFile(finale).isFile());
    }

    @Test
    public void gatesGoStraightOnWithoutALoadedInterstitial() {
        // Neither interstitial is loaded, so save and the frame strip go ahead at once and neither
        // ad is marked shown.
        finale.exitAd = new InterstitialAd(finale);
        finale.startupAd = new InterstitialAd(finale);
        finale.findViewById(R.id.btn_save).performClick();
        assertTrue(finale.savedFile.exists());
        assertFalse(finale.appState.isExitAdShown());
        finale.findViewById(R.id.btn_addbg).performClick();
        assertEquals(View.VISIBLE, finale.thumbGallery.getVisibility());
        assertFalse(finale.appState.isStartupAdShown());
    }
}
