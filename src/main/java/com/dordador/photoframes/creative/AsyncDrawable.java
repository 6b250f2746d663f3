/*
 * Lets ThumbnailAdapter learn, from an ImageView's current drawable, which BitmapWorkerTask owns
 * that view. BitmapWorkerTask.onPreExecute installs it, and getBitmapWorkerTask reads the task
 * back.
 */
package com.dordador.photoframes.creative;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import java.lang.ref.WeakReference;

/** Placeholder drawable that binds its ImageView to the task loading that view's thumbnail. */
class AsyncDrawable extends BitmapDrawable {
    /**
     * The reference is weak, so it does not by itself keep a task reachable; getBitmapWorkerTask
     * returns null once the task has been collected.
     */
    private final WeakReference<BitmapWorkerTask> taskReference;

    AsyncDrawable(Resources res, Bitmap placeholder, BitmapWorkerTask task) {
        super(res, placeholder);
        taskReference = new WeakReference<BitmapWorkerTask>(task);
    }

    BitmapWorkerTask getBitmapWorkerTask() {
        return taskReference.get();
    }
}
