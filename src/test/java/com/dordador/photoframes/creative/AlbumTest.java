/*
 * Robolectric tests for the saved-images album and the full-screen viewer. They cover
 * SavedActivity's thumbnail grid, FullDisplay's show, share, delete and back, the sample-size math
 * of both decoders, cancelling a stale thumbnail load, and BitmapCache's size accounting. setUp
 * holds all AsyncTask work, so each test decides when background loads run; test images are
 * written with Host.jpeg under Host.saveDir.
 */
package com.dordador.photoframes.creative;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.GridView;
import android.widget.ImageView;

import com.dordador.photoframes.creativeirps.R;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {

    @Before
    public void setUp() {
        // Held before any activity is built, so loads started during setup wait for Host.runTasks.
        Host.holdTasks();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    private FullDisplay show(File file) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FullDisplay.class).putExtra("filepath", file.getPath());
        // setup drives create, start and resume; runTasks then finishes any background work they
        // started, so the image is in place when show returns.
        FullDisplay display = Robolectric.buildActivity(FullDisplay.class, intent).setup().get();
        Host.runTasks();
        return display;
    }

    private static String className(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void savedFilesBecomeCellsWithThumbnails() throws Exception {
        // The two files differ in size; each cell must end with a decoded bitmap at least 300
        // wide, so no thumbnail drops below that.
        File first = Host.jpeg(new File(Host.saveDir(), "image1.jpg"), 400, 400, 0);
        Host.jpeg(new File(Host.saveDir(), "image2.jpg"), 300, 300, 0);
        SavedActivity album = Robolectric.buildActivity(SavedActivity.class).setup().get();
        Host.runTasks();
        // Checks that decoding closed the saved file and left no descriptor open on it.
        assertFalse(Host.isOpen(first));
        GridView grid = album.findViewById(R.id.gridview);
        assertEquals(2, grid.getChildCount());
        for (int i = 0; i < 2; i++) {
            ImageView cell = grid.getChildAt(i).findViewById(R.id.grid_image);
            // An AsyncDrawable still in the cell would mean its load never completed.
            assertFalse(cell.getDrawable() instanceof AsyncDrawable);
            assertTrue(((BitmapDrawable) cell.getDrawable()).getBitmap().getWidth() >= 300);
        }
        // Clicking position 1 must open FullDisplay with the path at index 1 of savedPaths.
        grid.performItemClick(grid.getChildAt(1), 1, 1);
        Intent open = shadowOf(album).getNextStartedActivity();
        assertEquals(FullDisplay.class.getName(), className(open));
        assertEquals(album.savedPaths.get(1), open.getStringExtra("filepath"));
    }

    @Test
    public void emptyAlbumSaysNothingIsSaved() {
        Robolectric.buildActivity(SavedActivity.class).setup();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.not_saved), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fullViewShowsSharesDeletesAndGoesBack() throws Exception {
        File file = Host.jpeg(new File(Host.saveDir(), "image3.jpg"), 200, 100, 0);
        FullDisplay display = show(file);
        // The width is still 200, so the viewer did not sample this small file down.
        assertEquals(200, ((BitmapDrawable) display.displayView.getDrawable()).getBitmap().getWidth());

        display.findViewById(R.id.share).performClick();
        assertEquals(file, Host.sharedFile(display));

        display.findViewById(R.id.del).performClick();
        assertFalse(file.exists());
        assertEquals(SavedActivity.class.getName(), className(shadowOf(display).getNextStartedActivity()));
        assertTrue(display.isFinishing());

        FullDisplay other = show(Host.jpeg(new File(Host.saveDir(), "image4.jpg"), 20, 20, 0));
        // Back returns by starting SavedActivity again, not just by finishing.
        other.onBackPressed();
        assertEquals(SavedActivity.class.getName(), className(shadowOf(other).getNextStartedActivity()));
    }

    @Test
    public void deleteGoesStraightOnWithoutALoadedInterstitial() throws Exception {
        File file = Host.jpeg(new File(Host.saveDir(), "image5.jpg"), 20, 20, 0);
        FullDisplay display = show(file);
        // A fresh InterstitialAd has nothing loaded, so delete must go ahead without waiting on
        // it.
        display.interstitialAd = new InterstitialAd(display);
        display.findViewById(R.id.del).performClick();
        assertFalse(file.exists());
        assertTrue(display.isFinishing());
    }

    @Test
    public void sampleSizesRoundTakeTheSmallerRatioAndKeepFittingImages() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.outWidth = 4000;
        options.outHeight = 3000;
        // 4000/200 is 20 and 3000/200 is 15; the smaller ratio, 15, is expected, and it is not
        // rounded to a power of two.
        assertEquals(15, ThumbnailAdapter.calculateInSampleSize(options, 200, 200));
        // 4000/1000 is 4 and 3000/1000 is 3, so the smaller ratio 3 is expected.
        assertEquals(3, FullDisplay.calculateInSampleSize(options, 1000, 1000));
        options.outWidth = 250;
        options.outHeight = 250;
        // 250/200 is 1.25, which rounds to 1, so no sampling happens.
        assertEquals(1, ThumbnailAdapter.calculateInSampleSize(options, 200, 200));
        assertEquals(1, FullDisplay.calculateInSampleSize(options, 300, 300));
        // A missing file makes both decoders return null rather than throw.
        assertNull(ThumbnailAdapter.decodeSampledBitmap(new File("/missing.jpg"), 10, 10));
        assertNull(FullDisplay.decodeSampledBitmap(new File("/missing.jpg"), 10, 10));
    }

    @Test
    public void newLoadCancelsAStaleOneButNotTheSamePath() {
        // Empty path list and 10x10 thumbnails; only loadBitmap and cancelPotentialWork are
        // exercised.
        ThumbnailAdapter adapter = new ThumbnailAdapter(RuntimeEnvironment.getApplication(), new ArrayList<String>(), 10, 10);
        ImageView cell = new ImageView(RuntimeEnvironment.getApplication());
        String path = "/a.jpg";
        adapter.loadBitmap(path, cell);
        // Tasks are held, so this task has been created and set on the cell but has not run.
        BitmapWorkerTask task = ((AsyncDrawable) cell.getDrawable()).getBitmapWorkerTask();
        // Set here because doInBackground, which normally assigns it, has not run.
        task.filePath = path;
        // The same path returns false and leaves the task alone; a different path cancels the task
        // and returns true.
        assertFalse(ThumbnailAdapter.cancelPotentialWork(path, cell));
        assertFalse(task.isCancelled());
        assertTrue(ThumbnailAdapter.cancelPotentialWork("/b.jpg", cell));
        assertTrue(task.isCancelled());
    }

    @Test
    public void cacheChargesBitmapsInKilobytes() {
        // The first argument is null and the capacity is 100, counted in kilobytes.
        BitmapCache cache = new BitmapCache(null, 100);
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        cache.put("a", bitmap);
        // 64 x 64 pixels x 4 bytes is 16384 bytes, which the cache counts as 16.
        assertEquals(16, cache.size());
        assertSame(bitmap, cache.get("a"));
    }
}
