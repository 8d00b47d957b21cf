/*
 * Installs itself as the process-wide uncaught exception handler on construction and keeps
 * whatever handler was set before. On a crash it appends a device and version report to a
 * timestamped file in the log directory and echoes the stack trace to standard error. It then
 * passes the crash on to the earlier handler, if there is one.
 */
package com.draralia.module.common.handler;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.Log;

import com.selnedor.android.cache.LogFileWriter;
import com.selnedor.android.util.AppContextHolder;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("DefaultLocale")
public class CrashLogger implements Thread.UncaughtExceptionHandler {

	Thread.UncaughtExceptionHandler defaultHandler;

	public CrashLogger() {
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		if (defaultHandler != this) {
			Thread.setDefaultUncaughtExceptionHandler(this);
		}
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		try {
			writeCrashLog(thread, ex);
			System.err.println(Log.getStackTraceString(ex));
		} catch (Exception e) {
			// A failure while writing ends this method early, but the finally block still forwards
			// the crash to the earlier handler.
			return;
		} finally {
			if (defaultHandler != null) {
				defaultHandler.uncaughtException(thread, ex);
			}
		}
	}

	@SuppressLint("DefaultLocale")
	private File writeCrashLog(Thread thread, Throwable ex) {

		File crashLogFolder = new File(LogFileWriter.getInstance().getLogDir());
		crashLogFolder.mkdirs();
		File crashLogFile = new File(crashLogFolder.getAbsolutePath() + File.separator + createLogFileName());

		PrintWriter printWriter = null;

		try {
			// The file is opened in append mode, so two crashes in the same second share a file
			// name and both reports land in one file, separated by the dashed line.
			printWriter = new PrintWriter(new FileWriter(crashLogFile, true));
			PackageInfo packageInfo = AppContextHolder.getAppContext().getPackageManager()
					.getPackageInfo(AppContextHolder.getAppContext().getPackageName(), 0);
			// Heap size is maxMemory in whole megabytes, for example 268435456 bytes / 1024 / 1024
			// = 256.
			printWriter.print(String.format(
					"%s\r\n\r\nThread: %d\r\n\r\nMessage: %s\r\n\r\nManufacturer: %s\r\nModel: %s\r\nProduct: %s\r\n\r\nAndroid Version: %s\r\nAPI Level: %d\r\nHeap Size: %sMB\r\n\r\nVersion Code: %s\r\nVersion Name: %s\r\n\r\nStack Trace:\r\n\r\n%s",
					new Date(), thread.getId(), ex.getMessage(), Build.MANUFACTURER, Build.MODEL, Build.PRODUCT,
					Build.VERSION.RELEASE, Build.VERSION.SDK_INT, Runtime.getRuntime().maxMemory() / 1024 / 1024,
					packageInfo.versionCode, packageInfo.versionName, Log.getStackTraceString(ex)));
			printWriter.print("\n\n---------------------------------------------------------------------------\n\n");

		} catch (Throwable t) {
			t.printStackTrace();
			// Any Throwable here, including a failed package lookup, returns null; the finally
			// block still closes the writer.
			return null;
		} finally {
			if (printWriter != null) {
				printWriter.close();
			}
		}
		return crashLogFile;
	}

	// The ".ready.txt" suffix marks the log as pending upload.
	@SuppressLint("SimpleDateFormat")
	private String createLogFileName() {
		String timestamp = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss").format(new Date());
		return timestamp + ".ready.txt";
	}

}
