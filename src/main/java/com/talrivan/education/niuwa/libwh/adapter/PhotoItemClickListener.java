/*
 * Opens the preview of every item of a PhotoGridAdapter, starting at the position captured when
 * the tile was bound.
 */
package com.talrivan.education.niuwa.libwh.adapter;

import android.view.View;

class PhotoItemClickListener implements View.OnClickListener {
    final PhotoGridAdapter adapter;
    final int position;

    PhotoItemClickListener(PhotoGridAdapter photoGridAdapter, int position) {
        this.adapter = photoGridAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.showPreview(adapter.getItems(), position);

    }
}
