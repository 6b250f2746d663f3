/*
 * ThumbnailAdapter.loadBitmap sets a placeholder and calls execute. onPreExecute then swaps in an
 * AsyncDrawable that points back at this task. doInBackground reads the adapter's cache or decodes
 * and caches the file. onPostExecute shows the result only if the view still belongs to this task.
 * filePath is set on the worker thread and read by cancelPotentialWork, which uses it to decide
 * whether a newer request for the same view asks for the same path.
 */
package com.dordador.photoframes.creative;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.File;
import java.lang.ref.WeakReference;

/** Loads one thumbnail off the UI thread, from the adapter's cache or by a sampled decode. */
class BitmapWorkerTask extends AsyncTask<String, Void, Bitmap> {
    final ThumbnailAdapter adapter;
    /**
     * The reference is weak, so the pending task does not keep a scrolled-away or destroyed view
     * alive; onPostExecute checks it for null.
     */
    private final WeakReference<ImageView> imageViewReference;
    /**
     * Assigned at the start of doInBackground, so it stays null until the task has actually begun
     * running.
     */
    String filePath;

    BitmapWorkerTask(ThumbnailAdapter adapter, ImageView imageView) {
        this.adapter = adapter;
        this.imageViewReference = new WeakReference<ImageView>(imageView);
    }

    /**
     * Runs inside execute, right after loadBitmap has set the placeholder: the placeholder is
     * wrapped in an AsyncDrawable, so a later load into the same view finds and cancels this task.
     */
    @Override
    protected void onPreExecute() {
        ImageView imageView = imageViewReference.get();
        // The cast assumes loadBitmap left a BitmapDrawable in the view; any other drawable type
        // would throw ClassCastException here.
        imageView.setImageDrawable(new AsyncDrawable(imageView.getResources(),
                ((BitmapDrawable) imageView.getDrawable()).getBitmap(), this));
    }

    @Override
    protected Bitmap doInBackground(String... params) {
        // Only the first argument is read, so execute must be given the file path.
        filePath = params[0];
        Bitmap bitmap = adapter.getBitmapFromCache(filePath);
        if (bitmap == null) {
            bitmap = ThumbnailAdapter.decodeSampledBitmap(new File(filePath), adapter.thumbWidth, adapter.thumbHeight);
            // decodeSampledBitmap gives null for a file it cannot decode; the placeholder stays.
            if (bitmap != null)
                adapter.addBitmapToCache(filePath, bitmap);
        }
        return bitmap;
    }

    /** Not called once cancelled; a view since handed to another task is left to that task. */
    @Override
    protected void onPostExecute(Bitmap bitmap) {
        ImageView imageView = imageViewReference.get();
        if (bitmap != null && imageView != null && ThumbnailAdapter.getBitmapWorkerTask(imageView) == this)
            imageView.setImageBitmap(bitmap);
    }
}
