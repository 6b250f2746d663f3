/*
 * Shared test helpers. holdTasks and runTasks replace the AsyncTask executor with a list, so a
 * test decides when background work and its main-thread callbacks run. halves and jpeg make images
 * with a known red/blue split. saveDir, sharedFile and failSave check the app's save and share
 * paths. touch and matrix build MotionEvents and read an ImageView's matrix. tasks is static and
 * shared by every test, so holdTasks clears it first.
 */
package com.dordador.photoframes.creative;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.net.Uri;
import android.view.MotionEvent;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Test helpers: AsyncTask work held until the test runs it, test images, touch events. */
class Host {
    /**
     * Static, so it outlives a single test; holdTasks empties it before use.
     */
    static final List<Runnable> tasks = new ArrayList<>();

    /** AsyncTasks started from now on wait in tasks until runTasks. */
    static void holdTasks() {
        tasks.clear();
        // Every task submitted from now on is only appended to tasks and never runs until runTasks
        // takes it.
        ShadowPausedAsyncTask.overrideExecutor(tasks::add);
    }

    /** Runs the held background work and what it posts back, until nothing is left. */
    static void runTasks() {
        do {
            while (!tasks.isEmpty()) tasks.remove(0).run();
            // Idling the main looper delivers onPostExecute and anything else posted, which may
            // queue new tasks; the outer loop repeats until none are left.
            shadowOf(Looper.getMainLooper()).idle();
        } while (!tasks.isEmpty());
    }

    static File saveDir() {
        // The save folder is the app_name string as a folder directly under the external storage
        // root.
        return new File(Environment.getExternalStorageDirectory(),
                RuntimeEnvironment.getApplication().getString(com.dordador.photoframes.creativeirps.R.string.app_name));
    }

    /** A bitmap red on its left half and blue on its right. */
    static Bitmap halves(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        canvas.drawRect(0, 0, width / 2f, height, paint);
        paint.setColor(Color.BLUE);
        // For width 100, red covers x 0 to 50 and blue covers 50 to 100.
        canvas.drawRect(width / 2f, 0, width, height, paint);
        return bitmap;
    }

    static boolean reddish(int color) {
        // Loose thresholds, so a red that has been through JPEG compression still counts: red
        // above 200 and blue below 60.
        return Color.red(color) > 200 && Color.blue(color) < 60;
    }

    /** halves as a JPEG file, with an EXIF orientation (0: none). */
    static File jpeg(File file, int width, int height, int orientation) throws Exception {
        // Creates any missing parent folders; the boolean result is not checked.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality 90 JPEG, so colors come back close to, but not exactly, pure red and blue.
            halves(width, height).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // Orientation 0 writes no EXIF tag at all.
        if (orientation != 0) {
            ExifInterface exif = new ExifInterface(file.getPath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
            // saveAttributes rewrites the JPEG file in place.
            exif.saveAttributes();
        }
        return file;
    }

    /** Whether this process still holds the file open: a link under /proc/self/fd points at it. */
    static boolean isOpen(File file) throws Exception {
        // Relies on /proc/self/fd, which exists only on Linux; elsewhere listFiles returns null.
        for (File fd : new File("/proc/self/fd").listFiles()) {
            // Canonical paths resolve each descriptor link to the file it points at, so the two
            // can be compared.
            if (fd.getCanonicalFile().equals(file.getCanonicalFile())) return true;
        }
        return false;
    }

    /**
     * With a plain file where the save folder goes, Save reports the failure, not a save, and
     * Share starts no chooser.
     */
    static void failSave(Activity activity) throws Exception {
        // A plain file now takes the folder's path, so no directory can be created there.
        saveDir().createNewFile();
        activity.findViewById(com.dordador.photoframes.creativeirps.R.id.btn_save).performClick();
        // The toast must carry exactly this failure text.
        assertEquals("Image could not be saved", ShadowToast.getTextOfLatestToast());
        activity.findViewById(com.dordador.photoframes.creativeirps.R.id.btn_share).performClick();
        // After a failed save, Share must start no activity at all.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /** The values of the view's image matrix. */
    static float[] matrix(ImageView view) {
        float[] values = new float[9];
        // Values come in row-major 3x3 order; constants such as Matrix.MTRANS_X pick out single
        // entries.
        view.getImageMatrix().getValues(values);
        return values;
    }

    /** The file that the activity's last started chooser sends with ACTION_SEND. */
    static File sharedFile(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The outer intent must be a chooser that wraps an ACTION_SEND in EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // Only the path of the stream Uri is kept, which assumes it is a file: URI.
        return new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
    }

    /** A touch event with one pointer a pair of coordinates: x0, y0, x1, y1 ... */
    static MotionEvent touch(int action, float... xy) {
        // Integer division drops an odd trailing value.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            // Each pointer's id equals its index.
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same; meta state, button state, device id, edge flags,
        // source and flags are 0, and both precisions are 1.
        return MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
