/*
 * Binds the sliding-menu entries to rows that show an icon and a title. createView inflates a row
 * and stores a ViewHolder as its tag. getItemView reads that tag back, so it works only on views
 * made by createView.
 */
package com.talrivan.education.niuwa.function.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selnedor.android.library.recyclerview.RecyclerBaseAdapter;
import com.talrivan.education.niuwa.R;
import com.talrivan.education.niuwa.function.main.bean.MenuBean;

public class MenuAdapter extends RecyclerBaseAdapter<MenuBean> {

    public MenuAdapter(Context context) {
        super(context);
    }

    @Override
    public View getItemView(int i, View view, ViewGroup viewGroup) {
        ViewHolder h = (ViewHolder) view.getTag();
        MenuBean item = getItem(i);
        h.logoImage.setImageResource(item.getIconRes());
        h.nameText.setText(item.getTitle());
        return view;
    }

    @Override
    public View createView(ViewGroup viewGroup, int i) {

        // Inflating with a null parent drops the row's layout params, so the next line sets full
        // width and content height explicitly.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.main_menu_row, null);
        view.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        ViewHolder holder = new ViewHolder();
        holder.logoImage = (ImageView) view.findViewById(R.id.main_menu_row_logo);
        holder.nameText = (TextView) view.findViewById(R.id.main_menu_row_name);
        view.setTag(holder);
        return view;
    }


    /**
     * Caches the two row views so that binding does not repeat the findViewById lookups.
     */
    private class ViewHolder {

        ImageView logoImage;
        TextView nameText;

    }
}
