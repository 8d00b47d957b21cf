/*
 * A Parcelable pair of strings. The Parcel constructor and writeToParcel must read and write url
 * then path in the same order, and CREATOR rebuilds single instances and arrays from a parcel.
 */
package com.draralia.module.common.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One image for the zoom pager: a remote url (shown first when set) and a local path. Parcelable,
 * so a list of them travels in an Intent or a fragment's arguments.
 */
public class ZoomImageBean implements Parcelable {
	String url;
	String path;

	public ZoomImageBean(String url, String path) {
		this.url = url;
		this.path = path;
	}

	protected ZoomImageBean(Parcel in) {
		url = in.readString();
		path = in.readString();
	}

	public String getUrl() {
		return url;
	}

	public String getPath() {
		return path;
	}

	@Override
	public int describeContents() {
		// No file descriptors are held, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Order matters: swapping these two writes would swap url and path on the receiving side.
		dest.writeString(url);
		dest.writeString(path);
	}

	public static final Creator<ZoomImageBean> CREATOR = new Creator<ZoomImageBean>() {
		@Override
		public ZoomImageBean createFromParcel(Parcel in) {
			return new ZoomImageBean(in);
		}

		@Override
		public ZoomImageBean[] newArray(int size) {
			return new ZoomImageBean[size];
		}
	};
}
