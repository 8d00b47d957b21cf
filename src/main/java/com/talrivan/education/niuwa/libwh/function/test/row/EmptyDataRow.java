/*
 * Shows one hint row whose text is a Spannable. createView inflates a fixed layout and stores a
 * holder as the view tag, and getView casts that tag back to fill in the text. Links inside the
 * spannable are clickable, and a non-zero emptyColor recolors the hint once, when the view is
 * created.
 */
package com.talrivan.education.niuwa.libwh.function.test.row;

import android.content.Context;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnedor.android.library.row.BaseRow;
import com.selnedor.android.util.ViewUtil;
import com.lorvavik.util.CommonUtil;
import com.talrivan.education.niuwa.libwh.R;

public class EmptyDataRow extends BaseRow<Spannable> {
    /**
     * Zero keeps the layout's own text color; any other value is applied in createView.
     */
    int emptyColor;
    public EmptyDataRow(Context context, Spannable data, int emptyColor, int layoutid) {
        super(context,data,layoutid);
        this.emptyColor = emptyColor;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        EmptyDataHolder holder = (EmptyDataHolder) view.getTag();
        // An empty spannable leaves the TextView's current text in place, such as the layout's
        // default hint.
        if(!CommonUtil.isEmptyObject(getData())){
            holder.hintView.setText(getData());
        }
        return null;
    }
    @Override
    public View createView(ViewGroup parent, int viewType) {
        View convertView = getInflater().inflate(R.layout.row_recite_book_empty_data, null);
        EmptyDataHolder holder = new EmptyDataHolder();
        holder.rootView = convertView;
        convertView.setTag(holder);
        holder.hintView = (TextView) holder.findView( convertView, R.id.tv_add_word);
        // LinkMovementMethod is what makes ClickableSpan ranges in the data respond to taps.
        holder.hintView.setMovementMethod(LinkMovementMethod.getInstance());
        if(emptyColor !=0){
            ViewUtil.getInstance().setColors(holder.hintView, -1, emptyColor);
        }
        return convertView;
    }
    class EmptyDataHolder extends BaseRow.ViewHolder {
         TextView hintView;
    }
}
