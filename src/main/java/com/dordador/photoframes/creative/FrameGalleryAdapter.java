/*
 * Feeds the frame-picker Gallery from the activity's thumbDrawables resource array. The count is
 * the array length, and each position becomes a wrap-content ImageView of that thumbnail.
 */
package com.dordador.photoframes.creative;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * Gallery adapter over thumbDrawables; items and ids are the positions themselves.
 */
public class FrameGalleryAdapter extends BaseAdapter {

    private Context context;
    private int backgroundRes;
    final FinaleActivity activity;

    public FrameGalleryAdapter(FinaleActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
    }

    @Override
    public int getCount() {
        return activity.thumbDrawables.length;
    }

    @Override
    public Object getItem(int i) {
        // The position serves as both item and id, so callers index the frame arrays with it
        // directly.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        // No convertView recycling: a new ImageView is built on every call.
        ImageView imageview = new ImageView(context);
        // An index past thumbDrawables.length would throw ArrayIndexOutOfBoundsException, and
        // getCount keeps the Gallery within range.
        imageview.setImageResource(activity.thumbDrawables[i]);
        imageview.setLayoutParams(new Gallery.LayoutParams(Gallery.LayoutParams.WRAP_CONTENT,
                Gallery.LayoutParams.WRAP_CONTENT));
        imageview.setBackgroundResource(backgroundRes);
        return imageview;
    }
}
