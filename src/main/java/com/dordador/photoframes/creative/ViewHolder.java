/*
 * Plain mutable holder with no logic of its own; imageView starts null and is assigned by whoever
 * fills the holder.
 */
package com.dordador.photoframes.creative;

import android.widget.ImageView;

/** Holds a grid cell's ImageView, kept in the cell's tag so recycled cells skip findViewById. */
class ViewHolder {
    final ThumbnailAdapter adapter;
    ImageView imageView;
    ViewHolder(ThumbnailAdapter adapter) { this.adapter = adapter; }
}
