/*
 * Defines the view contract each row implements: createView builds a fresh view, getView refills a
 * recycled one, and obtainView picks between them.
 */
package com.selnedor.android.library.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 标准 Row 实现
 */

public abstract class RowTemplate<T> extends DensityUtils<T> {
    public RowTemplate(Context context, T data, int viewType) {
        super(context, data, viewType);
    }

    public static class ViewHolder {
        public View rootView;

        protected ViewHolder() {
        }

        /**
         * The cast is unchecked; the caller's target type decides T, so a wrong type fails at the
         * assignment.
         */
        public <T extends View> T findView(View parent, int viewId) {
            return (T) parent.findViewById(viewId);
        }

        public ViewGroup asViewGroup() {
            return (ViewGroup) this.rootView;
        }
    }

    public View obtainView(View convertView, int position, Context appContext) {
        View view;
        if (convertView == null) {
            // With no recycled view, createView is called with a null parent and type 0.
            view = createView(null, 0);
        } else {
            view = getView(position, convertView, null);
        }
        return view;
    }

    public View getItemView() {
        return null;
    }

    public abstract View getView(int position, View convertView, ViewGroup parent);

    public abstract View createView(ViewGroup parent, int viewType);
}
