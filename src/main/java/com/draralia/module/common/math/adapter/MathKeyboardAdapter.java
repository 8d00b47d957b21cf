/*
 * Renders math keyboard keys in a recycler adapter where each item is an int[] of key codes.
 * createView inflates the key layout and stores a KeyboardKeyHolder in the view tag. getItemView
 * reads that tag back, so it only works on views made by createView. The first code decides the
 * key's label and background.
 */
package com.draralia.module.common.math.adapter;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnedor.android.library.recyclerview.RecyclerBaseAdapter;
import com.selnedor.android.util.ActivityUtils;
import com.talrivan.app.R;

public class MathKeyboardAdapter extends RecyclerBaseAdapter<int[]> {

    public MathKeyboardAdapter(Context context) {
        super(context);
    }

    @Override
    public View getItemView(int i, View view, ViewGroup viewGroup) {

        KeyboardKeyHolder keyboardKeyHolder = (KeyboardKeyHolder) view.getTag();
        int[] codes = getItem(i);

        // The empty case is checked first so that codes[0] is never read on an empty array; it
        // gets the text of no codes and the normal key background.
        if (codes.length == 0) {
            keyboardKeyHolder.label.setText(ActivityUtils.TextViewUtil.codesToString(codes));
            keyboardKeyHolder.label.setBackgroundResource(R.drawable.bg_math_key);
        }else if (codes[0] == Keyboard.KEYCODE_DELETE) {
            keyboardKeyHolder.label.setText(null);
            keyboardKeyHolder.label.setBackgroundResource(R.drawable.icon_input_clear_green_brush);
        } else if (codes[0] == 32) {
            // space key: no label
            keyboardKeyHolder.label.setText(null);
        } else {
            keyboardKeyHolder.label.setText(ActivityUtils.TextViewUtil.codesToString(codes));
            keyboardKeyHolder.label.setBackgroundResource(R.drawable.bg_math_key);
        }
        return view;
    }

    private class KeyboardKeyHolder extends RecyclerBaseAdapter.RecyclerItemHolder{
        TextView label;
    }

    @Override
    public View createView(ViewGroup viewGroup, int i) {
        View itemView = getInflater().inflate(R.layout.item_education_math_keyboard, null);

        KeyboardKeyHolder keyboardKeyHolder = new KeyboardKeyHolder();
        keyboardKeyHolder.label = (TextView)keyboardKeyHolder.findView(itemView, R.id.tvKeyboard);

        // getItemView recovers the holder from this tag instead of looking the label up again.
        itemView.setTag(keyboardKeyHolder);
        return itemView;
    }
}
