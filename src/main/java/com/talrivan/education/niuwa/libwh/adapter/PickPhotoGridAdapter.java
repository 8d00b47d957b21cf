/*
 * Recycler adapter that shows picked photos as a grid followed by one extra take-photo cell.
 * getItemCount adds that cell, and getItemViewType marks index items.size() as type 0. createView
 * inflates the matching layout and stores a PhotoGridHolder as the view's tag, and getItemView
 * then binds a photo into that holder. Clicks go to small listener classes that receive this
 * adapter, and the PhotoListener set through setListener is the outward hook for taking and
 * deleting photos.
 */
package com.talrivan.education.niuwa.libwh.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selnedor.android.library.recyclerview.RecyclerBaseAdapter;
import com.selnedor.android.library.view.SmartImageView;
import com.selnedor.android.library.xutils.bitmap.core.BitmapSize;
import com.talrivan.corefeature.education.datamodel.bean.PathUrlBean;
import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.handler.ImageHelper;

/**
 * Photo grid with a trailing "take photo" tile; each photo cell has delete and zoom actions.
 */
public class PickPhotoGridAdapter extends RecyclerBaseAdapter<PathUrlBean> {


    /**
     * Package-private and set only through setListener; it is null until that call.
     */
    PhotoListener listener;

    public PickPhotoGridAdapter(Context context) {
        super(context);
    }

    @Override
    public View getItemView(final int position, View convertView, ViewGroup parent) {
        // Every view built by createView carries a PhotoGridHolder tag, so no view lookup is
        // repeated here.
        PhotoGridHolder holder = (PhotoGridHolder) convertView.getTag();

        if (holder != null) {
            // The trailing tile position has no data item and is skipped.
            if (position > getItems().size() - 1) {
                convertView = null;
            } else {
                final PathUrlBean item = getItem(position);
                ImageHelper.getInstance().loadPathImage(holder.image, item,
                        new BitmapSize(192, 192));

                // Delete is tied to the item object, so it stays correct after reordering or
                // removal.
                holder.deleteButton.setOnClickListener(new PhotoDeleteClickListener(this, item));
                // Zoom, unlike delete, captures the position at bind time; a cell bound at
                // position 2 keeps passing 2 until it is bound again.
                holder.image.setOnClickListener(new ZoomImageClickListener(this, position));
            }
        }
        return convertView;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        View view;
        // Type 0 is the take-photo tile, which only reacts to taps on the whole cell.
        if (viewType == 0) {
            view = getInflater().inflate(R.layout.row_take_photos_layout, parent, false);
            PhotoGridHolder holder = new PhotoGridHolder();
            view.setTag(holder);

            holder.itemView = view;
            holder.itemView.setOnClickListener(new PhotoActionClickListener(this));
        } else {
            view = getInflater().inflate(R.layout.row_native_photos_layout, parent, false);
            PhotoGridHolder holder = new PhotoGridHolder();
            // Both branches tag the view with a holder, which getItemView relies on when it reads
            // the tag.
            view.setTag(holder);

            holder.itemView = view;
            // Only the photo layout sets image and deleteButton, so both stay null in the
            // take-photo cell's holder.
            holder.image = (SmartImageView) holder.findView(view, R.id.siv_show_photo);
            holder.deleteButton = (ImageView) holder.findView(view, R.id.iv_delete);
        }
        return view;
    }

    /**
     * With 3 photos the grid has 4 cells: indices 0 to 2 are photos and index 3 is the tile.
     */
    @Override
    public int getItemCount() {
        // The extra cell is the take-photo tile, which is present even when there are no photos.
        return super.getItemCount() + 1;
    }

    /**
     * Adds the photo image and delete button to the base holder's itemView.
     */
    private class PhotoGridHolder extends RecyclerItemHolder {
        private SmartImageView image;
        private ImageView deleteButton;
    }

    @Override
    public int getItemViewType(int position) {
        // The cell at index data.size() is the tile; all other cells are photos.
        return position == getItems().size() ? 0 : 1;
    }

    /**
     * Replaces the receiver for take-photo and delete events; passing null clears it.
     */
    public void setListener(PhotoListener listener) {
        this.listener = listener;
    }

    /**
     * Receiver for the take-photo tap and for photo removal events.
     */
    public interface PhotoListener {
        void onTakePhotoClick();

        void onPhotoDeleted();
    }
}
