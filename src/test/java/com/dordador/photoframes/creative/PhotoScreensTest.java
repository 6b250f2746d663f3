/*
 * Exercises the photo screen, StartPhotoActivity, under Robolectric: picking a source from the
 * add-background dialog, importing and scaling the chosen JPEG, sending it to the crop screen with
 * request 35, changing it with the effect bars, and leaving for FinaleActivity with a snapshot.
 * Screens hand bitmaps to each other through photo.appState's preview bitmap, so a test sets it
 * before it builds PhotoCropActivity or replays a crop result. Started intents are read from the
 * activity's shadow, and each read takes that entry away.
 */
package com.dordador.photoframes.creative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.SeekBar;

import com.dordador.photoframes.creativeirps.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PhotoScreensTest {
    /**
     * A fresh photo screen for each test, taken through setup() so it is created, started and
     * resumed before any click.
     */
    StartPhotoActivity photo;

    @Before
    public void setUp() {
        // Called before the activity exists, so import work waits until a test calls
        // Host.runTasks; this is what lets the gallery test see the loading dialog still open.
        Host.holdTasks();
        photo = Robolectric.buildActivity(StartPhotoActivity.class).setup().get();
    }

    /**
     * Opens the source dialog with the add-background button and taps the given option. It then
     * checks that the dialog closed and that a screen was started for the expected request code,
     * and returns that intent so the caller can check it and answer it. Gallery uses 25 and camera
     * uses 15.
     */
    private Intent pickSource(int option, int requestCode) {
        photo.findViewById(R.id.btn_addbg).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(option).performClick();
        assertFalse(dialog.isShowing());
        // Taking this entry off the shadow leaves the crop request as the next entry that
        // cropRequest reads.
        ShadowActivity.IntentForResult source = shadowOf(photo).getNextStartedActivityForResult();
        assertEquals(requestCode, source.requestCode);
        return source.intent;
    }

    /** The crop screen that the photo screen asked for with request 35. */
    private Intent cropRequest() {
        // Fails when the import ended without starting the crop screen, as in the missing-file
        // test.
        ShadowActivity.IntentForResult crop = shadowOf(photo).getNextStartedActivityForResult();
        assertEquals(35, crop.requestCode);
        assertEquals(PhotoCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        return crop.intent;
    }

    /**
     * Skips the import: it puts the bitmap where the crop screen would leave it and replays a
     * successful crop result, so the photo screen shows it as its background.
     */
    private void showPhoto(Bitmap bitmap) {
        photo.appState.setPreviewBitmap(bitmap);
        photo.onActivityResult(35, Activity.RESULT_OK, null);
    }

    @Test
    public void galleryPhotoIsScaledTurnedUprightAndCropped() throws Exception {
        Intent pick = pickSource(R.id.i_gal, 25);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        // The unturned image is red on its left, as the 100x60 check below shows. A clockwise
        // quarter turn moves that red to the top, and the check at (100, 20) reads it there.
        File file = Host.jpeg(new File(Environment.getExternalStorageDirectory(), "pic.jpg"), 1200, 800,
                ExifInterface.ORIENTATION_ROTATE_90);
        // Answers the pick with a file URI. The screen opens a loading dialog and leaves the
        // decoding to the held work.
        shadowOf(photo).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading instanceof LoadingDialog && loading.isShowing());
        // Only after the held work runs does the dialog close and the crop request appear.
        Host.runTasks();
        assertFalse(loading.isShowing());
        cropRequest();
        // 1200 px against a 470 px screen: scale 4, so 300x200, then turned a quarter: 200x300.
        Bitmap bitmap = photo.appState.getPreviewBitmap();
        assertEquals(200, bitmap.getWidth());
        assertEquals(300, bitmap.getHeight());
        assertTrue(Host.reddish(bitmap.getPixel(100, 20)));
    }

    @Test
    public void missingPhotoEndsTheImportWithoutACrop() {
        Intent pick = pickSource(R.id.i_gal, 25);
        File missing = new File(Environment.getExternalStorageDirectory(), "gone.jpg");
        shadowOf(photo).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(missing)));
        Dialog loading = ShadowDialog.getLatestDialog();
        Host.runTasks();
        assertFalse(loading.isShowing());
        // A file that cannot be read ends the import quietly: the dialog has closed, no crop
        // screen was requested, and selectedBitmap is still null.
        assertNull(shadowOf(photo).getNextStartedActivityForResult());
        assertNull(photo.selectedBitmap);
    }

    @Test
    public void cameraPhotoComesFromTempRawJpg() throws Exception {
        // The camera answers with null data, so the screen must read back the file it named in
        // EXTRA_OUTPUT, temp/raw.jpg on external storage.
        Intent capture = pickSource(R.id.i_cam, 15);
        File raw = new File(Environment.getExternalStorageDirectory(), "temp/raw.jpg");
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        assertEquals(Uri.fromFile(raw), capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        // Writes the picture the camera would have taken, with orientation 0, ExifInterface's
        // undefined value, so no turn is applied.
        Host.jpeg(raw, 100, 60, 0);
        shadowOf(photo).receiveResult(capture, Activity.RESULT_OK, null);
        Host.runTasks();
        cropRequest();
        // At 100 px the picture is already narrower than the 470 px limit, so its width is kept.
        assertEquals(100, photo.selectedBitmap.getWidth());
    }

    @Test
    public void cropReturnsSquareRotatesAndCancels() {
        showPhoto(Host.halves(300, 200));
        PhotoCropActivity crop = Robolectric.buildActivity(PhotoCropActivity.class).setup().get();
        // Done, with the crop frame left where it opened, returns RESULT_OK and replaces the
        // preview bitmap with a square.
        crop.findViewById(R.id.btn_done).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        assertTrue(crop.isFinishing());
        Bitmap square = photo.appState.getPreviewBitmap();
        assertEquals(square.getWidth(), square.getHeight());
        // The left edge at mid-height reads red, so the square was cut from the picture, which is
        // red on its left.
        assertTrue(Host.reddish(square.getPixel(5, square.getHeight() / 2)));
        // Replaying the crop result makes the photo screen show that very bitmap object, not a
        // copy.
        photo.onActivityResult(35, Activity.RESULT_OK, null);
        assertSame(square, ((BitmapDrawable) photo.backgroundImage.getDrawable()).getBitmap());

        // The preview is reset because the first crop replaced it with the square.
        photo.appState.setPreviewBitmap(Host.halves(300, 200));
        PhotoCropActivity turned = Robolectric.buildActivity(PhotoCropActivity.class).setup().get();
        turned.findViewById(R.id.rotate).performClick();
        turned.findViewById(R.id.btn_done).performClick();
        // A quarter turn clockwise brings the red left half to the top.
        Bitmap upright = photo.appState.getPreviewBitmap();
        assertTrue(Host.reddish(upright.getPixel(upright.getWidth() / 2, 5)));
        // The bottom edge must not be red; a counter-clockwise turn would have moved the red half
        // there.
        assertFalse(Host.reddish(upright.getPixel(upright.getWidth() / 2, upright.getHeight() - 5)));

        PhotoCropActivity cancelled = Robolectric.buildActivity(PhotoCropActivity.class).setup().get();
        // Cancel still finishes the screen, but with RESULT_CANCELED.
        cancelled.findViewById(R.id.btn_cancel).performClick();
        assertTrue(cancelled.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cancelled).getResultCode());
    }

    @Test
    public void effectsChangeThePhotoAndReopenWhereLeft() {
        // A flat 4x4 gray at 100 in every channel, so one pixel shows the effect of each bar.
        Bitmap gray = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        gray.eraseColor(Color.rgb(100, 100, 100));
        showPhoto(gray);
        photo.findViewById(R.id.btn_effect).performClick();
        // Progress 102 of 255 gives alpha 102/255 = 0.4.
        photo.opacitySeekBar.setProgress(102);
        assertEquals(0.4f, photo.backgroundImage.getAlpha(), 0.001f);
        photo.brightnessSeekBar.setProgress(177);
        // Each bar change redraws the background bitmap, which shown() reads back.
        assertEquals(150, Color.red(shown()));
        photo.contrastSeekBar.setProgress(128);
        // Green is read here, but the gray has equal channels, so any channel would do.
        assertEquals(150, Color.green(shown()));
        // Dismissing and reopening checks that the dialog opens each bar at its last progress, not
        // at a default.
        ShadowDialog.getLatestDialog().dismiss();

        photo.findViewById(R.id.btn_effect).performClick();
        Dialog again = ShadowDialog.getLatestDialog();
        assertEquals(102, ((SeekBar) again.findViewById(R.id.seekbar_opacity)).getProgress());
        assertEquals(177, ((SeekBar) again.findViewById(R.id.seekbar_brightness)).getProgress());
        assertEquals(128, ((SeekBar) again.findViewById(R.id.contrastr_brightness)).getProgress());
    }

    /**
     * Pixel (1, 1) of the bitmap the background view is showing now; any pixel of the even test
     * bitmap would give the same value.
     */
    private int shown() {
        return ((BitmapDrawable) photo.backgroundImage.getDrawable()).getBitmap().getPixel(1, 1);
    }

    @Test
    public void doneOpensFrameScreenWithSnapshotUnderSelectedFrame() {
        // The photo is red all over, so the middle of the snapshot is red wherever the photo sits
        // in the layer.
        Bitmap red = Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        showPhoto(red);
        photo.findViewById(R.id.btn_done).performClick();
        // FinaleActivity is started only after the held work runs, and the photo screen finishes
        // itself.
        Host.runTasks();
        Intent next = shadowOf(photo).getNextStartedActivity();
        assertEquals(FinaleActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(photo.isFinishing());
        Bitmap snapshot = photo.appState.getPreviewBitmap();
        // The snapshot is as wide as imageLayer, so it captures the whole layer and not only the
        // photo.
        assertEquals(photo.imageLayer.getWidth(), snapshot.getWidth());
        assertTrue(Host.reddish(snapshot.getPixel(snapshot.getWidth() / 2, snapshot.getHeight() / 2)));

        // This is set after the snapshot because FinaleActivity reads the index when it is
        // created. Index 4 gives drawable k5.
        photo.appState.setSelectedIndex(4);
        // Built from the intent the photo screen sent, so it receives exactly the extras of a real
        // launch.
        FinaleActivity finale = Robolectric.buildActivity(FinaleActivity.class, next).setup().get();
        // The frame screen edits the same snapshot object that appState holds.
        assertSame(snapshot, ((BitmapDrawable) finale.editView.getDrawable()).getBitmap());
        assertEquals(R.drawable.k5, shadowOf(finale.mainImage.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void scaledLoadKeepsSmallPhotosAndFollowsEveryExifTurn() throws Exception {
        File dir = Environment.getExternalStorageDirectory();
        // The red of Host.jpeg lies on the left, so (10, 30) of the unturned picture reads red.
        Bitmap small = photo.loadScaledBitmap(Host.jpeg(new File(dir, "a.jpg"), 100, 60, 0).getPath());
        assertEquals(100, small.getWidth());
        assertTrue(Host.reddish(small.getPixel(10, 30)));
        // 1000 px: log(470/1000)/log(0.5) = 1.09, so scale 4 and 250x150, then turned half round.
        Bitmap half = photo.loadScaledBitmap(Host.jpeg(new File(dir, "b.jpg"), 1000, 600,
                ExifInterface.ORIENTATION_ROTATE_180).getPath());
        assertEquals(250, half.getWidth());
        // The half turn moves the red from the left to the right, so (10, 75) is not red.
        assertFalse(Host.reddish(half.getPixel(10, 75)));
        Bitmap back = photo.loadScaledBitmap(Host.jpeg(new File(dir, "c.jpg"), 100, 60,
                ExifInterface.ORIENTATION_ROTATE_270).getPath());
        // A 270 turn swaps the sides, so 100x60 becomes 60 wide and 100 high. The red left side
        // ends up at the bottom, where (30, 90) reads it.
        assertEquals(60, back.getWidth());
        assertTrue(Host.reddish(back.getPixel(30, 90)));
    }

    @Test
    public void pathFromUriNeedsAUriAndFallsBackToItsPath() {
        // A null URI gives null rather than an exception.
        assertNull(photo.getPathFromUri(null));
        // For a file URI the plain file path comes back unchanged.
        assertEquals("/sdcard/x.jpg", photo.getPathFromUri(Uri.fromFile(new File("/sdcard/x.jpg"))));
    }
}
