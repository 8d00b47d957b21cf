/*
 * Mutable data for one round-icon item: label text, image URI, unread badge value, unread resource
 * id, click listener and an optional icon size. The two constructors differ only in that the
 * shorter one leaves unReadRes at 0. valueIconSize returns this so it can be chained after
 * construction.
 */
package com.draralia.module.common.model.bean;

import android.view.View;

import com.talrivan.corefeature.education.datamodel.bean.CGSize;

public class RoundIconRowData {
	String text;
	String imageUri;
	View.OnClickListener clkListener;

	CGSize iconSize;
	public RoundIconRowData valueIconSize(CGSize iconSize){
		this.iconSize = iconSize;
		return this;
	}
	public CGSize getIconSize(){
		return iconSize;
	}
	public RoundIconRowData(){

	}
	public RoundIconRowData(String text, String imageUri, String unRead, int unReadRes, View.OnClickListener clkListener) {
		this.text = text;
		this.imageUri = imageUri;
		this.unRead = unRead;
		this.unReadRes = unReadRes;
		this.clkListener = clkListener;
	}
	public RoundIconRowData(String text, String imageUri, String unRead, View.OnClickListener clkListener) {
		this.text = text;
		this.imageUri = imageUri;
		this.unRead = unRead;
		this.clkListener = clkListener;
	}
	/**
	 * RoundIconGridRow reads this value for the badge. Null hides it, an integer above 0 shows as
	 * a count, 0 stays hidden, and any non-integer text is shown as-is.
	 */
	String unRead;

	int unReadRes;
	public String getUnRead() {
		return unRead;
	}
	public int getUnReadRes() {
		return unReadRes;
	}

	public void setUnReadRes(int unReadRes) {
		this.unReadRes = unReadRes;
	}
	public void setUnRead(String unRead) {
		this.unRead = unRead;
	}

	public String getImageUri() {
		return imageUri;
	}

	public void setImageUri(String imageUri) {
		this.imageUri = imageUri;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public View.OnClickListener getClkListener() {
		return clkListener;
	}

	public void setClkListener(View.OnClickListener clkListener) {
		this.clkListener = clkListener;
	}
}
