/*
 * Recycler adapter that draws each item, an int array of key codes, as one keyboard key.
 * createView inflates the key layout with its font and holder once, and getItemView picks the text
 * and background from the first code.
 */
package com.draralia.module.common.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selnedor.android.library.recyclerview.RecyclerBaseAdapter;
import com.selnedor.android.library.recyclerview.RecyclerBaseAdapter.RecyclerItemHolder;
import com.selnedor.android.util.ActivityUtils.TextViewUtil;
import com.talrivan.app.R;
import com.draralia.module.common.handler.ImageHelper;

public class KeyboardAdapter extends RecyclerBaseAdapter<int[]> {
	/**
	 * Holds 0 or 1 after construction, because (int)(2 * Math.random()) truncates a value in [0,
	 * 2).
	 */
	int style = 1;
	public KeyboardAdapter(Context context) {
		super(context);
		randomizeStyle();
	}

	public void randomizeStyle(){
		style = (int) (2 * Math.random());
	}

	@Override
	public View createView(ViewGroup parent, int viewType) {
		View layout = getInflater().inflate(R.layout.item_education_keyboard, null);
		ViewHolder holder = new ViewHolder();
		holder.keyText = (TextView) holder.findView(layout, R.id.tvKeyboard);
		holder.keyText.setTypeface(ImageHelper.getInstance().getTnrFont());
		// The holder is stored as the layout's tag so getItemView can fetch the TextView without
		// another lookup.
		layout.setTag(holder);
		return layout;
	}

	@Override
	public View getItemView(int position, View view, ViewGroup viewGroup) {
		ViewHolder holder = (ViewHolder) view.getTag();
		// Only key[0] is inspected, so every item needs at least one element.
		int[] key = getItem(position);
		// The -5 key shows no text, only the clear icon as its background.
		if (key[0] == -5) {
			holder.keyText.setText(null);
			holder.keyText.setBackgroundResource(R.drawable.icon_input_clear_green_brush);
		} else if (key[0] == 32) {
			holder.keyText.setText(null);
			holder.keyText.setText("|__|");
		} else
			holder.keyText.setText(TextViewUtil.codesToText(key));

		// This runs for every key except the clear key, which keeps its icon background.
		if (key[0] != -5)
			holder.keyText.setBackgroundResource(R.drawable.shape_round_english_train_key_style_2);

		return view;
	}

	private class ViewHolder extends RecyclerItemHolder {
		TextView keyText;
	}
}
