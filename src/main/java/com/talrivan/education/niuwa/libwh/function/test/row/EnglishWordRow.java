/*
 * Inflates a word row and caches its root layout, word and meaning views in a holder kept as the
 * view's tag. getView only records that holder as the current one and sets no text. getRootView
 * exposes the root layout of whichever holder getView saw last, so it returns null until getView
 * has run at least once.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.selnedor.android.library.row.BaseRow;
import com.talrivan.education.niuwa.libwh.R;

public class EnglishWordRow extends BaseRow<String> {

    /**
     * Overwritten on every getView call, so it follows the most recently bound view, not a fixed
     * one.
     */
    private EnglishWordHolder currentHolder;

    public EnglishWordRow(Context context, String data, int layout) {
        super(context, data, layout);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        currentHolder = (EnglishWordHolder) convertView.getTag();
        return null;
    }

    @Override
    public View createView(ViewGroup parent, int viewType) {
        View view = getInflater().inflate(R.layout.row_english_word, null, false);
        EnglishWordHolder holder = new EnglishWordHolder();
        view.setTag(holder);
        holder.rootView = view;
        holder.rootLayout = holder.findView(view, R.id.ll_root);
        holder.wordView = holder.findView(view, R.id.tv_word);
        holder.meaningView = holder.findView(view, R.id.tv_mean);
        return view;
    }

    public View getRootView(){
        if(currentHolder != null ){
            return currentHolder.rootLayout;
        }
        return null;
    }

    class EnglishWordHolder extends ViewHolder {
        private View rootLayout;
        private TextView wordView;
        private TextView meaningView;
    }

}
