/*
 * Fills a grid of thumbnails from a list of image file paths. getView inflates or reuses a cell
 * and calls loadBitmap for that position's path. loadBitmap asks cancelPotentialWork whether the
 * cell already has a load for the same path; if not, it shows a blank placeholder and starts a
 * BitmapWorkerTask. decodeSampledBitmap decodes files downsampled to a requested size. The get and
 * add helpers wrap a cache bounded to one eighth of the heap.
 */
package com.dordador.photoframes.creative;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.dordador.photoframes.creativeirps.R;

import java.io.File;
import java.io.FileInputStream;
import java.util.ArrayList;

/** Custom grid adapter with async thumbnail loading, caching and cancellation of stale loads. */
public class ThumbnailAdapter extends BaseAdapter {

    Context context = null;
    /**
     * A raw list whose elements getView casts to String paths; any other element type throws
     * ClassCastException.
     */
    ArrayList items = null;
    LayoutInflater inflater = null;

    int thumbWidth = 0, thumbHeight = 0;

    /**
     * A raw LruCache holding a BitmapCache, so entries are weighed in kilobytes.
     */
    private LruCache cache;

    public ThumbnailAdapter(Context context, ArrayList items, int thumbWidth, int thumbHeight) {
        this.context = context;
        this.items = items;

        this.thumbWidth = thumbWidth;
        this.thumbHeight = thumbHeight;

        // maxMemory is in bytes, and dividing by 1024 gives kilobytes to match BitmapCache's
        // sizing, e.g. a 256 MB heap gives 262144 KB and a 32768 KB cache.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);
        final int cacheSize = maxMemory / 8;
        cache = new BitmapCache(this, cacheSize);
    }

    /**
     * Returns 1 when the image already fits. Otherwise it returns the smaller of the rounded
     * height and width ratios, e.g. 4000 wide by 3000 high for 200 by 200 gives ratios 15 and 20,
     * so 15.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int inSampleSize = 1;
        final int height = options.outHeight;
        final int width = options.outWidth;

        // Either side exceeding its request triggers sampling. Taking the minimum keeps the
        // smaller side at or near its requested size, apart from rounding.
        if (height > reqHeight || width > reqWidth) {
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            inSampleSize = Math.min(heightRatio, widthRatio);
        }
        return inSampleSize;
    }

    /**
     * Returns null on any Exception or OutOfMemoryError, such as a missing file or an image too
     * large to decode, so callers must handle a null bitmap.
     */
    public static Bitmap decodeSampledBitmap(File file, int reqWidth, int reqHeight) {
        try {
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // First pass reads only the dimensions; the second opens a new stream because the
            // first has been read through. Each stream is closed after its pass.
            options.inJustDecodeBounds = true;

            try (FileInputStream fis = new FileInputStream(file)) {
                BitmapFactory.decodeStream(fis, null, options);
            }

            // outWidth and outHeight come from the bounds pass. If the file cannot be read as an
            // image, they are -1, and the factor stays 1.
            options.inSampleSize = calculateInSampleSize(options, reqWidth, reqHeight);

            // This must be reset, or the second pass would again return only bounds and no pixels.
            options.inJustDecodeBounds = false;
            try (FileInputStream fis = new FileInputStream(file)) {
                return BitmapFactory.decodeStream(fis, null, options);
            }
        } catch (Exception e) {
        } catch (OutOfMemoryError e) {
        }
        return null;
    }

    /**
     * A null view, or any drawable that is not an AsyncDrawable, yields null.
     */
    static BitmapWorkerTask getBitmapWorkerTask(ImageView imageView) {
        if (imageView != null) {
            final Drawable drawable = imageView.getDrawable();
            if (drawable instanceof AsyncDrawable) {
                final AsyncDrawable asyncDrawable = (AsyncDrawable) drawable;
                return asyncDrawable.getBitmapWorkerTask();
            }
        }
        return null;
    }

    /**
     * Returns true when a new load should start: no task is bound to the view, or the bound task's
     * filePath != the requested one and has been cancelled. Returns false when the bound task
     * already holds this path.
     */
    public static boolean cancelPotentialWork(String filePath, ImageView imageView) {
        final BitmapWorkerTask bitmapWorkerTask = getBitmapWorkerTask(imageView);

        if (bitmapWorkerTask != null) {
            final String bitmapData = bitmapWorkerTask.filePath;

            if (bitmapData != filePath) {

                // cancel(true) may interrupt the old task's thread, so a reused cell stops loading
                // its previous image.
                bitmapWorkerTask.cancel(true);
            } else {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns null on a miss.
     */
    public Bitmap getBitmapFromCache(String key) {
        return (Bitmap) cache.get(key);
    }

    public void addBitmapToCache(String key, Bitmap bitmap) {

        // An existing entry is kept, not replaced, though the get moves it to most recently used.
        // A null key or bitmap makes LruCache throw NullPointerException.
        if (getBitmapFromCache(key) == null) {
            cache.put(key, bitmap);
        }
    }

    public void loadBitmap(String filePath, ImageView imageView) {
        if (cancelPotentialWork(filePath, imageView)) {
            BitmapWorkerTask task = new BitmapWorkerTask(this, imageView);
            // The placeholder replaces the old image at once, so a reused cell does not keep
            // showing the previous path's thumbnail.
            imageView.setImageResource(R.drawable.ic_blank);
            task.execute(filePath);
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change if items are reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // With no cell to reuse, one is inflated, and its ImageView is kept in a ViewHolder tag to
        // spare later findViewById calls.
        if (convertView == null) {
            inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // attachToRoot is false because the grid attaches the cell itself, while parent still
            // supplies the layout params.
            convertView = inflater.inflate(R.layout.grid_single, parent, false);
            viewHolder = new ViewHolder(this);

            viewHolder.imageView = (ImageView) convertView.findViewById(R.id.grid_image);
            convertView.setTag(viewHolder);

        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        String img = (String) items.get(position);
        // This runs on every bind, reuse included, and loadBitmap decides whether the cell's
        // current load can stay.
        loadBitmap(img, viewHolder.imageView);
        return convertView;
    }


}
