/*
 * Shows picked photos in a grid followed by one extra tile for taking a new photo. The count is
 * the items plus one, and the position equal to the item count is view type 0, the take-photo
 * tile, while every earlier position is a photo tile of type 1. Photo tiles get delete and preview
 * click listeners when bound; the take-photo tile gets its listener once in createView. Deletions
 * and take-photo taps reach the optional PigaiPhotoListener.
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

public class PigaiPhotoGridAdapter extends RecyclerBaseAdapter<PathUrlBean> {


    /**
     * May be null; the click listeners check it before calling.
     */
    PigaiPhotoListener listener;

    public PigaiPhotoGridAdapter(Context context) {
        super(context);
    }

    @Override
    public View getItemView(final int position, View view, ViewGroup parent) {
        PigaiPhotoGridHolder holder = (PigaiPhotoGridHolder) view.getTag();

        if (holder != null) {
            // A position past the last photo is the take-photo tile, which has no item to bind;
            // view becomes null and is returned as such.
            if (position > getItems().size() - 1) {
                view = null;
            } else {
                final PathUrlBean item = getItem(position);
                ImageHelper.getInstance().loadPathImage(holder.image, item,
                        new BitmapSize(192, 192));

                holder.deleteButton.setOnClickListener(new PigaiDeleteClickListener(this, item));
                holder.image.setOnClickListener(new PigaiPreviewClickListener(this, position));
            }
        }
        return view;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        View view;
        if (viewType == 0) {
            view = getInflater().inflate(R.layout.row_take_photos_pigai, parent, false);
            PigaiPhotoGridHolder holder = new PigaiPhotoGridHolder();
            view.setTag(holder);

            holder.itemView = view;
            // The take-photo tile binds to no item, so its click listener is set once here.
            holder.itemView.setOnClickListener(new PigaiTakePhotoClickListener(this));
        } else {
            view = getInflater().inflate(R.layout.row_native_photos_layout, parent, false);
            PigaiPhotoGridHolder holder = new PigaiPhotoGridHolder();
            view.setTag(holder);

            holder.itemView = view;
            holder.image = (SmartImageView) holder.findView(view, R.id.siv_show_photo);
            holder.deleteButton = (ImageView) holder.findView(view, R.id.iv_delete);
        }
        return view;
    }

    @Override
    public int getItemCount() {
        // With three photos the count is four: positions 0 to 2 are photos and position 3 takes a
        // photo.
        return super.getItemCount() + 1;
    }

    private class PigaiPhotoGridHolder extends RecyclerItemHolder {
        private SmartImageView image;
        private ImageView deleteButton;
    }

    @Override
    public int getItemViewType(int position) {
        return position == getItems().size() ? 0 : 1;
    }

    public void setListener(PigaiPhotoListener listener) {
        this.listener = listener;
    }

    public interface PigaiPhotoListener {
        void onTakePhotoClick();

        void onPhotoDeleted();
    }
}
