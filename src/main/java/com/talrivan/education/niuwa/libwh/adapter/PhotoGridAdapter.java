/*
 * Shows up to four PathUrlBean photos in a grid and opens a zoomable dialog over all of them when
 * one is tapped. createView inflates a tile and tags it with its holder; getItemView loads the
 * image at 192 by 192 and attaches a PhotoItemClickListener for the bound position, which calls
 * showPreview with the full item list.
 */
package com.talrivan.education.niuwa.libwh.adapter;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.ViewGroup;

import com.selnedor.android.cache.LogFileWriter;
import com.selnedor.android.library.recyclerview.RecyclerBaseAdapter;
import com.selnedor.android.library.view.SmartImageView;
import com.selnedor.android.library.xutils.bitmap.core.BitmapSize;
import com.selnedor.android.util.ActivityUtils;
import com.lorvavik.client.crypto.CryptoHelper;
import com.lorvavik.util.CommonUtil;
import com.talrivan.corefeature.education.client.UserDataManager;
import com.talrivan.corefeature.education.datamodel.bean.PathUrlBean;
import com.talrivan.education.niuwa.libwh.R;
import com.draralia.module.common.dialog.ZoomImageDialog;
import com.draralia.module.common.handler.ImageHelper;
import com.draralia.module.common.model.bean.ZoomImageBean;

import java.util.ArrayList;
import java.util.List;

public class PhotoGridAdapter extends RecyclerBaseAdapter<PathUrlBean> {

	/**
	 * Used only to show the preview dialog.
	 */
	FragmentManager fragmentManager;

	public PhotoGridAdapter(Context context,FragmentManager fragmentManager) {
		super(context);
		this.fragmentManager=fragmentManager;
	}

	@Override
	public View getItemView(final int position, View view, ViewGroup parent) {
		// The holder was attached as the tag in createView.
		PhotoViewHolder holder = (PhotoViewHolder) view.getTag();

		final PathUrlBean item = getItem(position);

		ImageHelper.getInstance().loadPathImage(holder.image, item,
				new BitmapSize(192, 192));

		// The position is captured at bind time and becomes the preview's starting index.
		holder.itemView.setOnClickListener(new PhotoItemClickListener(this, position));
		return null;
	}

	@Override
	public View createView(ViewGroup parent, int viewType) {
		View view;

		view = getInflater().inflate(R.layout.item_photo_layout, parent, false);
		PhotoViewHolder holder = new PhotoViewHolder();
		view.setTag(holder);

		holder.itemView = view;
		holder.image = (SmartImageView) holder.findView(view, R.id.siv_main);

		return view;
	}

	@Override
	public int getItemCount() {
		// Caps the grid at four tiles: six items show the first four, three items show three; the
		// preview still covers every item.
		return getItems().size()<=4?getItems().size():4;
	}
	private class PhotoViewHolder extends RecyclerItemHolder {
		private SmartImageView image;

	}

	/**
	 * Builds one ZoomImageBean per item with a local path or a remote URL, labelled 第1张, 第2张 and
	 * so on, and opens the dialog at pos.
	 */
	void showPreview(List<PathUrlBean> list,int pos){
		ArrayList<ZoomImageBean> images=new ArrayList<ZoomImageBean>();
		ArrayList<String> names=new ArrayList<String>();

		for (int i=0;i<list.size();i++){

			PathUrlBean p=list.get(i);
			String url=null;
			String path=p.getPath();
			// A non-empty local file of non-zero length keeps its path with no URL; otherwise a
			// non-empty URL is tried.
			if(!CommonUtil.isEmptyObject(path)&&ActivityUtils.fileHelper.fileExists(path)&&ActivityUtils.fileHelper.getFileLength(path)>0){

			}else if(!CommonUtil.isEmptyObject(p.getUrl())){
				// prefer the cached copy of the remote image
				path = LogFileWriter.getInstance().getCacheDir() + CryptoHelper.encodeText(p.getUrl());

				// An existing cached file gives its path with no URL; if not, the full URL is
				// built from the base URL and the path falls back to the item's own.
				if (ActivityUtils.fileHelper.fileExists(path)) {

				} else {
					url= UserDataManager.getInstance().getBaseUrl()+p.getUrl();
					path=p.getPath();
				}
			}
			images.add(new ZoomImageBean(url,path));
			names.add("第"+(i+1)+"张");
		}

		ZoomImageDialog.newInstance(images, names, pos).show(fragmentManager, null);
	}
}
