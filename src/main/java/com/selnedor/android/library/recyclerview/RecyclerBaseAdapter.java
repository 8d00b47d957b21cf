/*
 * Feeds a RecyclerView from a list of T, leaving subclasses to build item views in createView and
 * fill them in getItemView. Creation goes through createHolder, which wraps the view in a
 * RecyclerViewHolder. Binding goes through bindHolder, which hooks up clicks and tags the view
 * with its holder so AdapterClickListener can find it again through getViewHolder. Exceptions from
 * either subclass hook are logged with FatalLog instead of propagating, so a failing item shows as
 * a blank or partly filled row.
 */
package com.selnedor.android.library.recyclerview;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.selnedor.android.ResourceIds;
import com.selnedor.android.h.activity.BaseNavActivity;
import com.lorvavik.util.FatalLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Base RecyclerView Adapter
 */
public abstract class RecyclerBaseAdapter<T> extends RecyclerView.Adapter {

    private Context context;
    LayoutInflater inflater;
    AdapterView.OnItemClickListener onItemClickListener;

    /**
     * Read directly by classes in this package and replaced wholesale by setItems; getItemCount
     * and getItem read it on every call.
     */
    List<T> items = new ArrayList<>();
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((RecyclerViewHolder) holder, position);
    }

    public RecyclerBaseAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public Context getContext() {
        return context;
    }

    public LayoutInflater getInflater() {
        return inflater;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public List<T> getItems() {
        return items;
    }

    /**
     * Keeps a reference to the caller's list, so later changes to that list show once the adapter
     * is notified; null becomes an empty list. Nothing is notified here.
     */
    public void setItems(List<T> items) {
        if (items != null) {
            this.items = items;
        } else {
            this.items = new ArrayList<>();
        }
    }


    public int getItemCount() {
        return items.size();
    }

    public T getItem(int position) {
        return items.get(position);
    }


    @Override
    public long getItemId(int position) {
        // Item ids are just positions, so an id does not follow its item when the list is
        // reordered.
        return position;
    }

    public RecyclerViewHolder createHolder(ViewGroup parent, int viewType) {
        RecyclerViewHolder holder;
        try {
            holder = newViewHolder(createView(parent, viewType), parent);
        } catch (Exception e) {
            FatalLog.logFatal(e);
            // A blank View stands in so the RecyclerView still gets a holder instead of an
            // exception.
            holder = newViewHolder(new View(getContext()), parent);
        }
        return holder;
    }

    public void bindHolder(RecyclerViewHolder holder, int position) {
        // Item views are reused, so the listener is attached only once per view; a listener
        // already set by createView keeps the adapter's listener from being attached.
        if (!holder.itemView.hasOnClickListeners()) {
            holder.itemView.setOnClickListener(new AdapterClickListener(this));
        }
        // AdapterClickListener reads the holder tag on click and asks the holder for the
        // position it shows then.
        holder.itemView.setTag(ResourceIds.IdRes.BaseRecyclerAdapter_holder, holder);
        try {
            // The holder's view is passed as convertView and the return value is discarded, so
            // subclasses have to fill that view in place.
            getItemView(position, holder.itemView, holder.parent);
        } catch (Exception e) {
            FatalLog.logFatal(e);
        }
    }

    public RecyclerView.ViewHolder getViewHolder(View view) {
        Object holder = view.getTag(ResourceIds.IdRes.BaseRecyclerAdapter_holder);
        return (RecyclerView.ViewHolder) holder;
    }

    protected RecyclerViewHolder newViewHolder(View view, ViewGroup parent) {
        return new RecyclerViewHolder(view, parent);
    }

    public FragmentManager getFragmentManager() {
        // Works only when the adapter's context is a BaseNavActivity; any other context throws
        // ClassCastException.
        return ((BaseNavActivity) getContext()).getSupportFragmentManager();
    }

    public static class RecyclerViewHolder extends RecyclerView.ViewHolder {
        public RecyclerViewHolder(View itemView, ViewGroup parent) {
            super(itemView);
            this.parent = parent;
            // Every item view ends up with MarginLayoutParams: existing margin params are copied,
            // and anything else is replaced by MATCH_PARENT width, WRAP_CONTENT height and no
            // margins.
            ViewGroup.MarginLayoutParams wrapLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            if (itemView.getLayoutParams() != null && itemView.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams source = (ViewGroup.MarginLayoutParams) itemView.getLayoutParams();
                wrapLayoutParams.width = source.width;
                wrapLayoutParams.height = source.height;
                wrapLayoutParams.setMargins(source.leftMargin, source.topMargin, source.rightMargin, source.bottomMargin);
            }
            itemView.setLayoutParams(wrapLayoutParams);
        }

        public ViewGroup parent;
    }

    public static class RecyclerItemHolder {
        protected RecyclerItemHolder() {
        }

        @SuppressWarnings("unchecked")
        public <T extends View> T findView(View view, int id) {
            return (T) view.findViewById(id);
        }

        public View itemView;
    }

    public abstract View getItemView(int position, View convertView, ViewGroup parent);

    public abstract View createView(ViewGroup parent, int viewType);
}
