/*
 * Adapts a plain Boolean success callback to the wider onFileDownloadComplete signature that
 * subclasses implement.
 */
package com.draralia.module.common.download;

import com.lorvavik.util.Callback;

import java.io.File;

/**
 * Callback for a loader's downloadWithDialog: the loader reports only whether the download
 * succeeded, so file, length, path and error code come as null or 0.
 */
public abstract class DownloadCallback implements Callback<Boolean> {

	@Override
	public void execute(Boolean succ) {
		// A null result counts as failure, so subclasses always get a plain boolean.
		onFileDownloadComplete(null, 0L, null, succ != null && succ.booleanValue(), null);
	}

	public abstract void onFileDownloadComplete(File file, long fileLen, String filePath, boolean succ, String errCode);
}
