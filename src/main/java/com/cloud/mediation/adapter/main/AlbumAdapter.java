/*
 * Adds nothing of its own: all behaviour comes from Adapter, so both classes can be used the same
 * way.
 */
package com.cloud.mediation.adapter.main;

import android.content.Context;

import com.yanzhenjie.album.impl.OnItemClickListener;

/**
 * Grid of the images picked for a skill form; same thumbnails and clicks as {@link Adapter}.
 */
public class AlbumAdapter extends Adapter {

    public AlbumAdapter(Context context, OnItemClickListener itemClickListener) {
        super(context, itemClickListener);
    }
}
