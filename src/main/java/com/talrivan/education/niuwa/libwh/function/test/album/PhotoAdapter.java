/*
 * Feeds a photo grid with image paths, always putting a camera cell at index 0 whose item is the
 * marker string "TAKE_PHOTO". Each photo cell loads its image through the shared loader and is
 * bound for multi-select or single-select, depending on the constructor flag. The click listeners
 * change selectedPaths and selectedIndex directly and report through SelectionListener, while the
 * camera cell reports through TakePhotoListener. clearSelection empties the selection and redraws
 * the cells that may show it.
 */
package com.talrivan.education.niuwa.libwh.function.test.album;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.selnedor.android.library.recyclerview.RecyclerBaseAdapter;
import com.selnedor.android.library.view.SmartImageView;
import com.talrivan.education.niuwa.libwh.R;

import java.util.ArrayList;
import java.util.List;

public class PhotoAdapter extends RecyclerBaseAdapter<String> {
    /**
     * Paths currently checked; the click listeners change it directly, and getItemView reads it to
     * restore checks on rebound cells.
     */
    ArrayList<String> selectedPaths = new ArrayList<>();
    private boolean multiSelect;
    SelectionListener selectionListener;
    /**
     * Position of the last tapped cell in single-select, -1 before any tap; used to redraw that
     * cell when another one is picked.
     */
    int selectedIndex = -1;
    TakePhotoListener takePhotoListener;

    public PhotoAdapter(Context context, boolean multiSelect) {
        super(context);
        this.multiSelect = multiSelect;
    }

    @Override
    public View getItemView(int position, View view, ViewGroup parent) {
        // A view without a ViewHolder tag is returned unchanged.
        ViewHolder holder = (ViewHolder) view.getTag();
        if (holder != null) {
            String path = getItem(position);
            if ("TAKE_PHOTO".equals(path)) {
                view = null;
            } else {
                ImageLoader.getInstance(3, ImageLoader.Type.LIFO).loadImage(path, holder.image);

                // Binding first resets the check and the filter. The selectedPaths test below then
                // restores them for paths that are still selected, so a recycled view never shows
                // another path's state.
                if (multiSelect) {
                    bindMultiSelect(holder, path);
                } else {
                    bindSingleSelect(position, holder, path);
                }
                if (selectedPaths.contains(path)) {
                    holder.selectButton.setVisibility(View.VISIBLE);
                    holder.selectButton.setImageResource(R.drawable.icon_check_yes);
                    holder.image.setColorFilter(Color.parseColor("#77000000"));
                }
            }
        }
        return view;
    }

    /**
     * In multi-select, the check keeps the visibility set by the layout and shows the unchecked
     * icon until tapped.
     */
    private void bindMultiSelect(ViewHolder holder, String path) {
        holder.selectButton.setImageResource(R.drawable.icon_check_not);
        holder.image.setColorFilter(null);
        holder.image.setOnClickListener(new MultiSelectClickListener(this, path, holder));
    }

    /**
     * In single-select, the check stays hidden until the cell is tapped, or is restored by
     * getItemView while its path is selected.
     */
    private void bindSingleSelect(int position, ViewHolder holder, String path) {
        holder.image.setImageResource(R.drawable.pic_no);
        holder.selectButton.setVisibility(View.GONE);
        holder.image.setColorFilter(null);
        holder.image.setOnClickListener(new SingleSelectClickListener(this, path, holder, position));
    }

    /**
     * The selection listener is not called here, so callers must reset their own copy themselves.
     */
    public void clearSelection() {
        selectedPaths.clear();
        // In multi-select any cell may be checked, so all are redrawn; in single-select only the
        // last tapped cell is.
        if (multiSelect) {
            notifyDataSetChanged();
        } else if (selectedIndex != -1) {
            notifyItemChanged(selectedIndex);
        }
    }

    @Override
    public View createView(ViewGroup viewGroup, int viewType) {
        View view;
        if (viewType == 0) {
            view = getInflater().inflate(R.layout.item_take_photos_layout, viewGroup, false);
            ViewHolder holder = new ViewHolder();
            view.setTag(holder);
            holder.itemView = view;
            holder.itemView.setOnClickListener(new TakePhotoClickListener(this));
        } else {
            view = getInflater().inflate(R.layout.item_native_photos_layout, viewGroup, false);
            ViewHolder holder = new ViewHolder();
            view.setTag(holder);
            holder.itemView = view;
            holder.image = ((SmartImageView) holder.findView(view, R.id.id_item_image));
            holder.selectButton = ((ImageButton) holder.findView(view, R.id.id_item_select));
        }
        return view;
    }

    @Override
    public int getItemViewType(int position) {
        if ("TAKE_PHOTO".equals(getItem(position))) {
            return 0;
        }
        return 1;
    }

    @Override
    public void setItems(List<String> list) {
        super.setItems(list);
        getItems().add(0, "TAKE_PHOTO");
    }

    public void setSelectionListener(SelectionListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void setTakePhotoListener(TakePhotoListener takePhotoListener) {
        this.takePhotoListener = takePhotoListener;
    }

    public interface TakePhotoListener {
        void onPhotoTaken();
    }

    public interface SelectionListener {
        /**
         * count always equals paths.size(); paths is the adapter's live list.
         */
        void onSelectionChanged(int count, ArrayList<String> paths);
    }

    /**
     * Holds a photo cell's image and check button; on the camera cell both stay null.
     */
    class ViewHolder
            extends RecyclerBaseAdapter.RecyclerItemHolder {
        SmartImageView image;
        ImageButton selectButton;

        private ViewHolder() {}
    }
}
